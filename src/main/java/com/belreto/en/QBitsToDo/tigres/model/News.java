package com.belreto.en.QBitsToDo.tigres.model;

/**
 * A news entry or banner of the home screen. Banners carry in newsId the news type that
 * getNews loads (656 icons, 657 news); news entries carry their type in newsLevel.
 */
public class News extends ListItem {
    private Integer newsId;
    private String postUrl;
    private int newsLevel;
    private String newsTitle;

    public Integer getNewsId() {
        return newsId;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public int getNewsLevel() {
        return newsLevel;
    }

    public String getNewsTitle() {
        return newsTitle;
    }
}
