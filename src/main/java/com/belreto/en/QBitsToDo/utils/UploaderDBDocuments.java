package com.belreto.en.QBitsToDo.utils;

import android.content.Context;

/** Uploads the documents database's backup zip, as UploaderDB does the main one. */
public class UploaderDBDocuments extends UploaderDB {

    public UploaderDBDocuments(Context context) {
        super(context);
    }
}
