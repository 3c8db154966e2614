package com.belreto.en.QBitsToDo.model;

/**
 * One image of a theme.
 */
public class ThemeImage {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
