package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One entry of a news list: its title, image, link and background.
 */
public class ListItem {
    private String title;
    private String imageUrl;
    private String url;
    private String background;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getBackground() {
        return background;
    }
}
