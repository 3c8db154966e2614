package com.belreto.en.QBitsToDo.profile.model;

/**
 * The account (company) the signed-in user acts for.
 */
public class Account {
    private final String id;
    private final String name;

    public Account(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
