/*
 * Dialog result listener that goes back from MonarchAttachmentsActivity only when the dialog
 * reports a positive result; the response text is ignored.
 */
package com.belreto.en.QBitsToDo.monarch;

import com.belreto.en.QBitsToDo.utils.DialogUtils;

class BackOnSuccessListener implements DialogUtils.DialogResultListener {

    final MonarchAttachmentsActivity activity;

    BackOnSuccessListener(MonarchAttachmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean result, String response) {
        if(result){
            activity.onBackPressed();
        }
    }
}
