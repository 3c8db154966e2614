/*
 * Holds one category row for a list: its id, name, icon name and a count, all set through setters
 * after the empty constructor.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A category with the number of its enabled activities.
 */
public class CategoryItem {

    private String id;
    private String name;
    private String icon;
    /**
     * count is a long that starts at 0; selected starts false and changes only through its setter.
     */
    private long count;
    private boolean selected;

    public CategoryItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
