/*
 * Lists equipment kinds by name and builds the pick dialogs for them. All computer and vehicle
 * equipment is read from the local database once, in the constructor, and kept in two lists that
 * the getters expose. Each dialog shows one check box per item, and ticking writes the item's
 * selected flag at once, so the getters see the ticks. Taps on a row go to EquipmentPickListener
 * with the row's position.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.QBitsToDo.data.local.LocalDatabase;
import com.belreto.en.QBitsToDo.model.ComputerEquipment;
import com.belreto.en.QBitsToDo.model.VehicleEquipment;

import java.util.List;

/**
 * The equipment kinds of a visit (computers, vehicles). A row opens a dialog where the user ticks
 * the items of that kind that go along; AddEquipmentVisitActivity saves the ticked ones.
 */
public class AddEquipmentVisitAdapter extends RecyclerView.Adapter<AddEquipmentVisitAdapter.EquipmentViewHolder> {
    final List<String> items;
    final Context context;
    List<ComputerEquipment> equipoComputoList;
    List<VehicleEquipment> equipoVehiculoList;

    /**
     * The activity serves as the context for every dialog and view built here; the two equipment
     * lists are not reloaded later by this adapter.
     */
    AddEquipmentVisitAdapter(List<String> items, AddEquipmentVisitActivity activity) {
        this.items = items;
        this.context = activity;
        equipoComputoList = LocalDatabase.computerEquipmentDao().getAll();
        equipoVehiculoList = LocalDatabase.vehicleEquipmentDao().getAll();
    }

    public List<ComputerEquipment> getEquipoComputoList() {
        return equipoComputoList;
    }

    public List<VehicleEquipment> getEquipoVehiculoList() {
        return equipoVehiculoList;
    }

    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in pixels and text size in sp, the units these calls use by default.
        row.setPadding(32, 32, 32, 32);
        row.setTextSize(18);
        // RecyclerView.LayoutParams make the row span the list's full width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new EquipmentViewHolder(row, this);
    }

    @Override
    public void onBindViewHolder(EquipmentViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // The listener is rebuilt on each bind, so it always carries the position of the row's
        // current item.
        holder.itemView.setOnClickListener(new EquipmentPickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void dialogComputo() {
        LinearLayout list = dialogList();
        for (final ComputerEquipment item : equipoComputoList) {
            CheckBox box = new CheckBox(context);
            box.setText(item.getBrand() + " " + item.getModel() + " " + item.getSerialNumber());
            // Each check box starts from the item's stored flag, so reopening the dialog shows
            // earlier ticks.
            box.setChecked(item.isSelected());
            // The item is captured per loop pass, so each box writes only to its own item.
            box.setOnCheckedChangeListener((button, checked) -> item.setSelected(checked));
            list.addView(box);
        }
        Dialog dialog = new Dialog(context);
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new AddEquipmentCloseListener(this, dialog));
        Button accept = new Button(context);
        accept.setText(android.R.string.ok);
        accept.setOnClickListener(new AddEquipmentDismissListener(this, dialog));
        show(dialog, list, close, accept);
    }

    void dialogVehiculo() {
        LinearLayout list = dialogList();
        for (final VehicleEquipment item : equipoVehiculoList) {
            CheckBox box = new CheckBox(context);
            // Vehicles are labelled with the license plate where computers show the serial number.
            box.setText(item.getBrand() + " " + item.getModel() + " " + item.getLicensePlate());
            box.setChecked(item.isSelected());
            box.setOnCheckedChangeListener((button, checked) -> item.setSelected(checked));
            list.addView(box);
        }
        Dialog dialog = new Dialog(context);
        Button close = new Button(context);
        close.setText(android.R.string.cancel);
        // The vehicle dialog's buttons use HideDialogListener and DismissDialogListener, unlike
        // the computer dialog's listeners.
        close.setOnClickListener(new HideDialogListener(this, dialog));
        Button accept = new Button(context);
        accept.setText(android.R.string.ok);
        accept.setOnClickListener(new DismissDialogListener(this, dialog));
        show(dialog, list, close, accept);
    }

    private LinearLayout dialogList() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(32, 32, 32, 32);
        return list;
    }

    /**
     * The buttons go after the check boxes, cancel then OK, all in one vertical list that becomes
     * the dialog's content.
     */
    private void show(Dialog dialog, LinearLayout list, Button close, Button accept) {
        list.addView(close);
        list.addView(accept);
        dialog.setContentView(list);
        dialog.show();
    }

    /**
     * Carries a reference to its adapter, handed in when the row is created.
     */
    public static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        final AddEquipmentVisitAdapter adapter;

        EquipmentViewHolder(View itemView, AddEquipmentVisitAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }
    }
}
