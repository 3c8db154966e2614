package com.belreto.en.QBitsToDo.school.model;

/**
 * One kind of attachment of a school list: its id, name, note type id (for the icon) and how many
 * files it holds.
 */
public class AdjutoItem {
    private String id;
    private String name;
    private String typeId;
    private int count;

    public AdjutoItem(String id, String name, String typeId, int count) {
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTypeId() {
        return typeId;
    }

    public int getCount() {
        return count;
    }
}
