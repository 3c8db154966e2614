/*
 * Holds a theme's images split into header, footer and background lists, each handed back by its
 * getter as the same list object, or null if never filled.
 */
package com.belreto.en.QBitsToDo.temas.events;

import com.belreto.en.QBitsToDo.model.ThemeImage;
import java.util.List;

/**
 * The header, footer and background images of a theme.
 */
public class ThemeImagesResponse {
    private List<ThemeImage> headers;
    private List<ThemeImage> footers;
    private List<ThemeImage> backgrounds;

    public List<ThemeImage> getHeaders() {
        return headers;
    }

    public List<ThemeImage> getFooters() {
        return footers;
    }

    public List<ThemeImage> getBackgrounds() {
        return backgrounds;
    }
}
