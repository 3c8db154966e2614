package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One news entry of the full news list.
 */
public class NewsItem {
    private String title;
    private String url;
}
