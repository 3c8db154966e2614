package com.belreto.en.QBitsToDo.waiter.model;

/**
 * A menu item as the waiter's list shows it.
 */
public class WaiterItem {
    private String id;
    private String name;
}
