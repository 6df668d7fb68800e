/*
 * Holds a file path, its length as display text and an added-at time. All three are set once in
 * the constructor and only read afterwards, since there are no setters.
 */
package com.sytatec.diary.entity;

/**
 * One audio block of the audio list: its file, its length as shown and the time the block
 * was added, which the list sorts by.
 */
public class AudioItem {
    private String path;
    private String durationText;
    private long addedTime;

    public AudioItem(String path, String durationText, long addedTime) {
        this.path = path;
        this.durationText = durationText;
        this.addedTime = addedTime;
    }

    public String getPath() {
        return path;
    }

    public String getDurationText() {
        return durationText;
    }

    public long getAddedTime() {
        return addedTime;
    }
}
