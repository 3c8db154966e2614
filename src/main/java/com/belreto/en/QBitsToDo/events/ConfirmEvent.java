package com.belreto.en.QBitsToDo.events;

/**
 * The user confirmed removing the row at position of a contact list. label is the list type
 * the list was built with (0 To, 1 CC), so this is delivered as an ItemUpdateEvent; text is
 * the row's text.
 */
public class ConfirmEvent extends ItemUpdateEvent {

    public final String text;

    public ConfirmEvent(int position, String text, int label) {
        super(label, position);
        this.text = text;
    }
}
