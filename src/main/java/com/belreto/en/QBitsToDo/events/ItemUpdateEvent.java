package com.belreto.en.QBitsToDo.events;

/**
 * Removes the recipient at position from a list: listType 0 is the To list, 1 the CC list.
 */
public class ItemUpdateEvent {

    private final int listType;
    private final int position;

    public ItemUpdateEvent(int listType, int position) {
        this.listType = listType;
        this.position = position;
    }

    public int getListType() {
        return listType;
    }

    public int getPosition() {
        return position;
    }
}
