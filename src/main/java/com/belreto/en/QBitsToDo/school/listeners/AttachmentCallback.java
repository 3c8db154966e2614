package com.belreto.en.QBitsToDo.school.listeners;

/**
 * Told which row (by position) of an attachment list was tapped.
 */
public interface AttachmentCallback {
    void onAttachment(int position);
}
