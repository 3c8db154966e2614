/*
 * A mutable row that pairs a tag's id, code and name with a count, filled through setters after
 * the no-argument constructor.
 */
package com.belreto.en.QBitsToDo.model;

/**
 * A tag with the number of the day's activities that carry it.
 */
public class TagRow {

    private String tagId;
    private String code;
    private String name;
    /**
     * count is a boxed Long, so it is null until set, and unboxing it without a null check throws
     * NullPointerException.
     */
    private Long count;

    public TagRow() {
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
