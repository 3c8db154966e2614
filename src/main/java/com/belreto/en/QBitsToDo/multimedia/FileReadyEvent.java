package com.belreto.en.QBitsToDo.multimedia;

/**
 * The file of the note at position is on the device. type tells what to do with it (32 or
 * 256); path is the downloaded file, or null when it was already there.
 */
public class FileReadyEvent {

    public final int type;
    public final String noteId;
    public final int position;
    public final String path;

    public FileReadyEvent(int type, String noteId, int position, String path) {
        this.type = type;
        this.noteId = noteId;
        this.position = position;
        this.path = path;
    }

    public FileReadyEvent(int type, String noteId, int position) {
        this(type, noteId, position, null);
    }
}
