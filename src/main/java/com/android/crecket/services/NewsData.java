/*
 * Serializable so that it can travel as an intent extra. The four-argument constructor carries a
 * news item's id and title; the two-argument one leaves newsId and title null. toString prints all
 * four fields, each in quotes.
 */
package com.android.crecket.services;

import java.io.Serializable;

/**
 * What a notification hands to MainActivity under "data": its type and notification id, and for
 * type 1 the news item's id and title.
 */
public class NewsData implements Serializable {
    private String newsId;
    private int type;
    private String title;
    private int notificationId;

    public NewsData(String newsId, int type, String title, int notificationId) {
        this.newsId = newsId;
        this.type = type;
        this.title = title;
        this.notificationId = notificationId;
    }

    /**
     * Used for notifications without a news item, e.g. NewsData(2, 456) in the tests; getNewsId
     * and getTitle then return null.
     */
    public NewsData(int type, int notificationId) {
        this.type = type;
        this.notificationId = notificationId;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Override
    public String toString() {
        return "NewsData{" +
                "newsId = '" + newsId + '\'' +
                ",type = '" + type + '\'' +
                ",title = '" + title + '\'' +
                ",notificationId = '" + notificationId + '\'' +
                "}";
    }
}
