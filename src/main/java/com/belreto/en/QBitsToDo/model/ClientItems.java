package com.belreto.en.QBitsToDo.model;

/**
 * One entry of the client list: its title and avatar image address.
 */
public class ClientItems {
    private String title;
    private String image;

    public ClientItems(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
