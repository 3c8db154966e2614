package com.belreto.en.QBitsToDo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

/**
 * Returns the tapped option (extras "position" and "option") to the screen that asked for it.
 */
class OptionClickListener implements View.OnClickListener {
    final OptionsAdapter adapter;
    final OptionsAdapter.OptionsViewHolder holder;

    OptionClickListener(OptionsAdapter adapter, OptionsAdapter.OptionsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra("position", holder.position);
        data.putExtra("option", OptionsAdapter.listOptions[holder.position]);
        finishWith(v.getContext(), data);
    }

    /** Hands data back as RESULT_OK and closes the screen that shows the list. */
    static void finishWith(Context context, Intent data) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setResult(Activity.RESULT_OK, data);
            ((Activity) context).finish();
        }
    }
}
