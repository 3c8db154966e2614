package com.belreto.en.QBitsToDo.school.adapters;

import android.view.View;

import com.belreto.en.QBitsToDo.contactos.Contact;
import com.belreto.en.QBitsToDo.school.listeners.SelectionCallback;

/**
 * Tells the host screen (a SelectionCallback) which contact was picked, by its chat address.
 */
class SingleSelectListener implements View.OnClickListener {
    final StudentSingleSelectionAdapter adapter;
    final Contact contact;

    SingleSelectListener(StudentSingleSelectionAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        ((SelectionCallback) v.getContext()).onSelected(contact.getJid());
    }
}
