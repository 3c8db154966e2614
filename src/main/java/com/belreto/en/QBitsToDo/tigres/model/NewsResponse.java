package com.belreto.en.QBitsToDo.tigres.model;

/**
 * The news of one entry.
 */
public class NewsResponse {
    private String title;
    private String body;
}
