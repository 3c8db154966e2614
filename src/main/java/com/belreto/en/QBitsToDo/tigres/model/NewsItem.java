/*
 * Holds the title, link, message text and picture link of one news entry, each a string read back
 * through its getter.
 */
package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One news entry of the full news list.
 */
public class NewsItem {
    private String title;
    private String url;
    private String message;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
