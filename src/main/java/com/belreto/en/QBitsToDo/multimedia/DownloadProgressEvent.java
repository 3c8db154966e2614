/*
 * Carries one progress step of a note's download to MultimediaGridActivity, which passes all three
 * fields to the grid adapter's updateProgress.
 */
package com.belreto.en.QBitsToDo.multimedia;

/**
 * Download progress of a note's file.
 */
public class DownloadProgressEvent {

    public final String noteId;
    public final int progress;
    public final boolean downloading;

    public DownloadProgressEvent(String noteId, int progress, boolean downloading) {
        this.noteId = noteId;
        this.progress = progress;
        this.downloading = downloading;
    }
}
