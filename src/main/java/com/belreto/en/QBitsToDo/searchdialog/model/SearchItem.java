package com.belreto.en.QBitsToDo.searchdialog.model;

/**
 * One entry of the search dialog: the activity it stands for and the text shown for it.
 */
public class SearchItem {
    private final String id;
    private final String title;

    public SearchItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return title;
    }
}
