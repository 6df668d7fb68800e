/*
 * Plain holder of a diary row: a nullable id and four strings, read and written through getters
 * and setters. It has a no-argument constructor and one that sets every field.
 */
package com.sytatec.diary.entity;

/**
 * One diary as the home tab lists it (FocusModelDao). content holds the day it belongs to
 * (DateFormatUtils.formatDate), date the timer key (formatDotTimestamp) and mood "0".."7".
 */
public class Diary {
    /**
     * A boxed Long, so it stays null until set by setId or the full constructor.
     */
    private Long id;
    private String title;
    private String content;
    private String date;
    private String mood;

    /**
     * Leaves every field null for the caller to fill through the setters.
     */
    public Diary() {
    }

    public Diary(Long id, String title, String content, String date, String mood) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.mood = mood;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }
}
