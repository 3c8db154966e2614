/*
 * Hides the payment fields of a BottomsheetdialogPayFragment and retitles it as a request when its
 * request option is checked; otherwise the click changes nothing. It reads requestOption and
 * titleView straight from the fragment, so both must be set before the first click.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

class PaymentHideClickListener implements View.OnClickListener {
    final BottomsheetdialogPayFragment fragment;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final TextView label;

    PaymentHideClickListener(BottomsheetdialogPayFragment fragment, LinearLayout firstLayout, LinearLayout secondLayout, TextView label) {
        this.fragment = fragment;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (fragment.requestOption.isChecked()) {
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            label.setVisibility(View.GONE);
            fragment.titleView.setText(R.string.title_pedir);
        }
    }
}
