/*
 * Closes the soft keyboard when the user presses Enter or the IME Done action in a text field.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class DoneActionListener implements TextView.OnEditorActionListener
{
    final IncidentActivity activity;

    DoneActionListener(IncidentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // A hardware Enter arrives with a non-null KeyEvent; the IME Done button may arrive with a
        // null event and is matched by actionId.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            InputMethodManager manager =(InputMethodManager) v.getContext().
                    getSystemService(activity.getApplicationContext().INPUT_METHOD_SERVICE);
            // getSystemService can return null, so the keyboard is hidden only when a manager
            // exists.
            if(manager != null)
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // Returning true consumes the action; false lets the default editor handling run.
            return true;
        }
        return false;
    }
}
