package com.belreto.en.QBitsToDo.model;

/**
 * One attachment type offered for picking: its name and icon.
 */
public class AttachmentOption {
    private String name;
    private int iconRes;

    public AttachmentOption(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
