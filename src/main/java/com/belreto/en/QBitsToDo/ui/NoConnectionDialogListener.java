/*
 * Handles the buttons of a dialog opened from a group row. Button 1 checks the network again and
 * warns with a long toast if there is still no connection.
 */
package com.belreto.en.QBitsToDo.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class NoConnectionDialogListener implements DialogInterface.OnClickListener
{
    final GroupsAdapter.GroupViewHolder holder;

    NoConnectionDialogListener(GroupsAdapter.GroupViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // Button index 0 closes the dialog with no further action.
        case 0:
            break;

        case 1:
            if (!AppUtils.isNetworkAvailable(holder.context))
            {
                // The toast uses the application singleton as its context, and the text comes from
                // the row's context.
                Toast.makeText(ApplicationSingleton.getInstance(),
                        holder.context.getString(R.string.checkconection), Toast.LENGTH_LONG).show();
            }
            break;
        }
    }
}
