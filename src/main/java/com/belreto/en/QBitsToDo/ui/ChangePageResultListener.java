/*
 * Acts on the answer to the change-page confirmation. On acceptance it stores activity.currentPage
 * as the selected page and closes the activity, and a rejection changes nothing.
 */
package com.belreto.en.QBitsToDo.ui;

import com.belreto.en.QBitsToDo.application.AppPreferences;
import com.belreto.en.QBitsToDo.utils.DialogUtils;

class ChangePageResultListener implements DialogUtils.DialogResultListener {

    final ChangePageActivity activity;

    ChangePageResultListener(ChangePageActivity change) {
        this.activity = change;
    }


    @Override
    public void resultDialog(boolean correct, String data) {
        if (correct) {
            // Page 6 also writes default title settings when the first stored title value is
            // empty. A stored non-empty value is left as it is.
            if (activity.currentPage == 6) {
                int pages = 6;
                AppPreferences.setPageSelected(pages);
                String[] datos = AppPreferences.getTitleSettings();
                if (datos[0].equals("") || datos[0].isEmpty()) {
                    AppPreferences.setTitleSettings("Inmobiliaria", "2", "F0B7B49D-B7BB-4715-9122-B2764F61403C");
                }
                activity.finish();
            } else {
                AppPreferences.setPageSelected(activity.currentPage);
                activity.finish();
            }
        }
    }
}
