/*
 * Plain holder of a diary with its blocks: a nullable id, five strings and a list of MediaItem,
 * filled through getters and setters or the full constructor. The list is kept by reference, so
 * later changes to it show in this object.
 */
package com.sytatec.diary.entity;

import java.util.List;

/**
 * A diary with its blocks (DiaryDetailBeanDao). title holds the time it was written, content the
 * diary's title, date its day, weather the timer key it shares with its Diary, mood "0".."7";
 * attachments are stored in one text column through MediaItemListConverter.
 */
public class DiaryDetail {
    /**
     * Null until set, since it is a boxed Long.
     */
    private Long id;
    private String title;
    private String content;
    private String date;
    private String weather;
    private String mood;
    /**
     * Null unless set; MediaItemListConverter stores a null list as null and an empty one as an
     * empty array, so the two stay distinct.
     */
    private List<MediaItem> attachments;

    public DiaryDetail() {
    }

    /**
     * Takes the attachments list as given, without copying it.
     */
    public DiaryDetail(Long id, String title, String content, String date, String weather, String mood, List<MediaItem> attachments) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.weather = weather;
        this.mood = mood;
        this.attachments = attachments;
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

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public List<MediaItem> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MediaItem> attachments) {
        this.attachments = attachments;
    }
}
