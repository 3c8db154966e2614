/*
 * Maps the option chosen in an AlarmActivity's repeat radio group to a label stored in the
 * activity's repeatLabel and a number stored in the static DateFormatter.recurrenceType. The
 * mapping is 1 for sinrepet, 2 for diario, 3 for semanal, 4 for mensual and 5 for anual. Because
 * recurrenceType is static, the last choice stays in effect everywhere until something sets it
 * again.
 */
package com.belreto.en.QBitsToDo.ui;

import android.widget.RadioGroup;

import com.belreto.en.QBitsToDo.utils.DateFormatter;
import com.belreto.qbitsapp.todo.monarchleaders.R;

class RepeatCheckListener implements  RadioGroup.OnCheckedChangeListener
{
    final AlarmActivity activity;

    RepeatCheckListener(AlarmActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // checkedId is the RadioButton selected

        switch(checkedId)
        {

            case R.id.sinrepet:
                this.activity.repeatLabel=this.activity.getString(R.string.sinrepeticion);
                DateFormatter.recurrenceType= 1;
                break;
            case R.id.diario:
                this.activity.repeatLabel=this.activity.getString(R.string.diario);
                DateFormatter.recurrenceType= 2;
                break;
            case R.id.semanal:
                this.activity.repeatLabel=this.activity.getString(R.string.semanal);
                DateFormatter.recurrenceType= 3;
                break;
            case R.id.mensual:
                this.activity.repeatLabel=this.activity.getString(R.string.mensual);
                DateFormatter.recurrenceType= 4;
                break;
            case R.id.anual:
                this.activity.repeatLabel=this.activity.getString(R.string.anual);
                DateFormatter.recurrenceType= 5;
                break;
            // Any other id, such as -1 when the group's check is cleared, falls back to the
            // sinrepet label and type 1.
            default:
                this.activity.repeatLabel=this.activity.getString(R.string.sinrepeticion);
                DateFormatter.recurrenceType= 1;
        }


    }
}
