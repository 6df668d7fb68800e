/*
 * Immutable value holding three strings fixed at construction; with no setters, a changed video
 * needs a new object.
 */
package com.sytatec.diary.entity;

/**
 * A video of the media store as the video picker lists it: its file path, the line shown under
 * it and its length as text.
 */
public class VideoItem {
    private String path;
    private String title;
    private String duration;

    /**
     * Stores the arguments as given, nulls included.
     */
    public VideoItem(String path, String title, String duration) {
        this.path = path;
        this.title = title;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }
}
