/*
 * Opens the equipment picker for one slot of the visit equipment list.
 */
package com.belreto.en.QBitsToDo.ui;

import android.view.View;
import android.widget.Toast;

class EquipmentPickListener implements View.OnClickListener
{
    final AddEquipmentVisitAdapter.EquipmentViewHolder holder;

    final int type;

    EquipmentPickListener(AddEquipmentVisitAdapter.EquipmentViewHolder holder, int type)
    {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View v)
    {
        // A type of 0 selects the computer equipment list. Any other value selects the vehicle
        // list.
        if (type == 0)
        {
            // An empty list shows a short toast in place of the picker dialog, so the dialog never
            // opens with no entries.
            if (holder.adapter.equipoComputoList.size() > 0)
            {
                holder.adapter.dialogComputo();
            }
            else
            {
                Toast.makeText(holder.adapter.context, "Sin Equipo", Toast.LENGTH_SHORT).show();
            }
        }
        else if (holder.adapter.equipoVehiculoList.size() > 0)
        {
            holder.adapter.dialogVehiculo();
        }
        else
        {
            Toast.makeText(holder.adapter.context, "Sin vehiculos", Toast.LENGTH_SHORT).show();
        }
    }
}
