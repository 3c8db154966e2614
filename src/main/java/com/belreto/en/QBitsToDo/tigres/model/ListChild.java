/*
 * Holds one monarch entry read from JSON: each field is a string filled by its key, and the
 * getters hand the values back unchanged.
 */
package com.belreto.en.QBitsToDo.tigres.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a monarch group, in one language.
 */
public class ListChild {
    private String id;
    private String name;
    private String image;
    private String uuid;
    private String language;
    private String header;
    private String url;
    /**
     * The JSON key abstract is a Java keyword, so it is mapped onto abstractText and read back
     * through getAbstract.
     */
    @SerializedName("abstract")
    private String abstractText;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLanguage() {
        return language;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public String getAbstract() {
        return abstractText;
    }
}
