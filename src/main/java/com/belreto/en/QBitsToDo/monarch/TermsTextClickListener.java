/*
 * Opens the terms document when its view is tapped, by handing a fixed document address to the
 * settings fragment's goToUrl.
 */
package com.belreto.en.QBitsToDo.monarch;

import android.view.View;

final class TermsTextClickListener implements View.OnClickListener {
    final SettFragment fragment;

    TermsTextClickListener(SettFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.goToUrl("https://docs.example/legal/terms.pdf");
    }
}
