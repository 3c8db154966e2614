package com.belreto.en.QBitsToDo.model;

/**
 * A child entry of the drawer menu: a category with its icon and activity count. The custom flag
 * and custom id the menu passes are not read.
 */
public class ChildOptionModel {

    private final String title;
    private final int icon;
    private final long count;
    private final String id;

    public ChildOptionModel(String title, int icon, long count, String id, boolean custom, String customId) {
        this.title = title;
        this.icon = icon;
        this.count = count;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public long getCount() {
        return count;
    }

    public String getId() {
        return id;
    }
}
