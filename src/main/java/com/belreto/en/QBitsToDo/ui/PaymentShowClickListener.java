/*
 * Counterpart of PaymentHideClickListener. When the fragment's pay option is checked, it shows
 * both layouts and the label again and sets the pay title; otherwise the click does nothing. It
 * reads payOption and titleView from the fragment, so both must be set before the first click.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.monarchleaders.R;

class PaymentShowClickListener implements View.OnClickListener {
    final BottomsheetdialogPayFragment fragment;
    final LinearLayout firstLayout;
    final LinearLayout secondLayout;
    final TextView label;

    PaymentShowClickListener(BottomsheetdialogPayFragment fragment, LinearLayout firstLayout, LinearLayout secondLayout, TextView label) {
        this.fragment = fragment;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        if (fragment.payOption.isChecked()) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            fragment.titleView.setText(R.string.title_pay);
        }
    }
}
