/*
 * Passes a click on the attached view to the activity's incident submission.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

class IncidentClickListener implements View.OnClickListener
{
    final IncidentActivity activity;

    IncidentClickListener(IncidentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.submitIncident();
    }
}
