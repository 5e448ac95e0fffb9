/*
 * Mutable holder for one notification's title, message and image URL, filled through setters
 * before DatabaseHandler.insertValue stores it and read back from the lists getAll returns.
 */
package com.android.crecket.database;

/**
 * One saved notification row of save_notification.
 */
public class NotificationValue {
    private int id;
    private String title;
    private String message;
    private String imageUrl;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Kept as given; the database test round-trips a full https URL unchanged through insert and
     * getAll.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
