/*
 * Click listener that asks SettFragment to open a fixed terms document address through goToUrl on
 * each click.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class TermsClickListener implements View.OnClickListener {
    final SettFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.goToUrl("https://company.example/legal/terms.pdf");
    }

    TermsClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }
}
