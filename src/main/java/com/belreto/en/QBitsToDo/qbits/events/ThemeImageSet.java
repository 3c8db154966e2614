/*
 * Wraps a ThemeImagesResponse in a private final field that only the constructor sets and
 * getResponse returns unchanged; null is accepted.
 */
package com.belreto.en.QBitsToDo.qbits.events;

import com.belreto.en.QBitsToDo.temas.events.ThemeImagesResponse;

/**
 * The images of a theme to download.
 */
public class ThemeImageSet {

    private final ThemeImagesResponse response;

    public ThemeImageSet(ThemeImagesResponse response) {
        this.response = response;
    }

    public ThemeImagesResponse getResponse() {
        return response;
    }
}
