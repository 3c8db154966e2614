package com.belreto.en.QBitsToDo.model;

/**
 * A device control (door, gate) the user can open remotely. identifier is the physical device:
 * several controls can share it. A favorite comes first in the widget; a default one is opened
 * without asking.
 */
public class Device implements java.io.Serializable {

    private String id;
    private String identifier;
    private String name;
    private boolean favorite;
    private boolean isDefault;

    public Device() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
