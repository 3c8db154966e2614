/*
 * Passes a click on the attached view to the activity's image change routine.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;

class ChangeImageClickListener implements View.OnClickListener
{
    final VisitasActivity activity;

    ChangeImageClickListener(VisitasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.changeImage();
    }
}
