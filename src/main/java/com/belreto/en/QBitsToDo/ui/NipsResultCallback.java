/*
 * Turns the API's NIPs response into a selectable list dialog shown over PermisosActivity. A
 * failure only shows the error text in a toast. On success each NetworkItem value becomes a
 * ContactItem, and the names of the activity's selected contacts are copied onto the first
 * entries. The list is then shown in a RecyclerView inside a dialog: its cancel button just closes
 * it, and its accept button hands control to CancelClickListener.
 */
package com.belreto.en.QBitsToDo.ui;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;

import com.belreto.en.QBitsToDo.contactos.model.ContactItem;
import com.belreto.en.QBitsToDo.network.ApiClient;
import com.belreto.en.QBitsToDo.network.NetworkItem;
import com.belreto.en.QBitsToDo.qbits.adapters.AdapterShowTemps;
import com.belreto.qbitsapp.todo.monarchleaders.R;

import java.util.ArrayList;

class NipsResultCallback implements ApiClient.ResponseCallback {

    final PermisosActivity activity;

    NipsResultCallback(PermisosActivity permisos) {
        this.activity = permisos;
    }

    @Override
    public void onFailed(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object data) {
        // data must be an ArrayList of NetworkItem; any other type fails the cast.
        ArrayList<NetworkItem> listaquotes = (ArrayList<NetworkItem>) data;
        ArrayList<ContactItem> lista = new ArrayList<>();
        for (NetworkItem item : listaquotes) {
            String nombre = item.getValue();
            lista.add(new ContactItem("", nombre));
        }
        // Names are overwritten by index, so selected contact i renames list entry i. The response
        // must hold at least as many items as selectedContacts.
        for (int i = 0; i < activity.selectedContacts.size(); i++) {
            lista.get(i).setName(activity.selectedContacts.get(i).getName());
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.activity_ubicaciones);
        RecyclerView rvContacts = (RecyclerView) dialog.findViewById(R.id.list);
        TextView titlemessage = (TextView) dialog.findViewById(R.id.title_dialog);
        String populate;
        populate = activity.getApplicationContext().getResources().getString(R.string.nips);
        titlemessage.setText(populate);
        AdapterShowTemps adapter = new AdapterShowTemps(lista, new MultiSelector(), activity.getApplicationContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        rvContacts.setLayoutManager(layoutManager);
        rvContacts.setItemAnimator(new DefaultItemAnimator());
        rvContacts.addItemDecoration(new SpacingItemDecoration(activity));
        rvContacts.setAdapter(adapter);

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        // DismissClickListener closes PickUpActivity's options dialog; this one closes the list dialog.
        cancel.setOnClickListener(v -> dialog.dismiss());

        Button aceptar = (Button) dialog.findViewById(R.id.aceptar);
        // CancelClickListener receives this callback so that, after closing the dialog, it can
        // reach activity.selectedContacts and finishWithResult.
        aceptar.setOnClickListener(new CancelClickListener(this, dialog));

        dialog.show();
    }
}
