/*
 * Describes one top drawer entry as a Parent of the expandable RecyclerView library, which reads
 * the entry's children through getChildList and its starting state through isInitiallyExpanded.
 */
package com.belreto.en.QBitsToDo.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * A top entry of the drawer menu: title, icon, tint, count badge, the section it opens and its
 * child entries.
 */
public class MenuOptionModel implements Parent<ChildOptionModel> {

    private String title;
    private int icon;
    private int color;
    private long count;
    private int section;
    /**
     * Starts as an empty list, so getChildList returns an empty list rather than null until
     * setChilds replaces it.
     */
    private List<ChildOptionModel> childs = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getColor() {
        return color;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setChilds(List<ChildOptionModel> childs) {
        this.childs = childs;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes the list changes this
     * entry's children.
     */
    @Override
    public List<ChildOptionModel> getChildList() {
        return childs;
    }

    /**
     * Every entry starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
