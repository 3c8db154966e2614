package com.belreto.en.QBitsToDo.tigres.model;

/**
 * One post of a video or social feed: its title, link, time (ms since the epoch) and, for tweets,
 * the tweet's text and picture.
 */
public class TweetItem {
    private String title;
    private String url;
    private long timestamp;
    private Data data;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Data getData() {
        return data;
    }

    /** The tweet's own content. */
    public static class Data {
        private String text;
        private String imageUrl;

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
