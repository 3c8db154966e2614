package com.belreto.en.QBitsToDo.audio;

import java.io.File;

/** Result of an audio recording: the recorded file, or what went wrong. */
public interface AudioResultListener {

    void onSuccess(File mediaFile);

    void onFailure(Exception e);
}
