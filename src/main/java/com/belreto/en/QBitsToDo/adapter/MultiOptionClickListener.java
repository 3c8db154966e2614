package com.belreto.en.QBitsToDo.adapter;

import android.content.Intent;
import android.view.View;

/**
 * Returns the options written so far (extra "options", as "[a,b]") to the screen that asked for
 * them.
 */
class MultiOptionClickListener implements View.OnClickListener {
    final MultiOptionsAdapter adapter;

    MultiOptionClickListener(MultiOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("options", adapter.getOptions());
        OptionClickListener.finishWith(v.getContext(), data);
    }
}
