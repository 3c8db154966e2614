package com.belreto.en.QBitsToDo.model;

/**
 * One tag of the task list's tag strip: its code, name, whether it is the tag shown, its
 * activity count and its id.
 */
public class TagModel {

    private final String code;
    private final String name;
    private boolean selected;
    private long count;
    private final String tagId;

    public TagModel(String code, String name, boolean selected, long count, String tagId) {
        this.code = code;
        this.name = name;
        this.selected = selected;
        this.count = count;
        this.tagId = tagId;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getTagId() {
        return tagId;
    }
}
