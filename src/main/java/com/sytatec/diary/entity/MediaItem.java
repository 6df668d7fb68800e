/*
 * Mutable holder of one block's four strings and one long, filled only through setters, as
 * MediaItemListConverter does when it reads each JSON object.
 */
package com.sytatec.diary.entity;

/**
 * One block of a diary. path holds the block's kind (text, image, audio or video), type the
 * file's path, name the text of a text block, thumbnail the audio length as text, and duration
 * the time the block was added, which identifies it.
 */
public class MediaItem {
    private String path;
    private String name;
    private String type;
    private String thumbnail;
    /**
     * A long, so it defaults to 0 when never set; the converter writes it on every save and reads
     * a missing value back as 0.
     */
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
