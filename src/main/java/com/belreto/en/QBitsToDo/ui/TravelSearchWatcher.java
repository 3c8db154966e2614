/*
 * Enables or disables the travel search button as the search text changes.
 */
package com.belreto.en.QBitsToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class TravelSearchWatcher implements TextWatcher
{
    final TravelActivity activity;

    TravelSearchWatcher(TravelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Empty text always disables the button. searchText keeps the last non-empty value,
        // because it is not cleared here.
        if (s.toString().isEmpty())
        {
            activity.searchButton.setEnabled(false);
        }
        else
        {
            activity.searchText = s.toString();
            // While the activity is busy the button stays disabled, even with text present.
            if (!activity.busy)
            {
                activity.searchButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
