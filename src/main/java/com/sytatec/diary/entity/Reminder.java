/*
 * Plain data holder with a nullable Long id, two strings and a boolean flag. FreeNumberBeanDao
 * fills it from a row through the four-argument constructor or the setters, and writes it back
 * through the getters.
 */
package com.sytatec.diary.entity;

/**
 * The per-phone record kept at sign-in (FreeNumberBeanDao): title the phone, content its count.
 */
public class Reminder {
    /**
     * Null until the row is inserted; FreeNumberBeanDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    private String title;
    private String content;
    private boolean enabled;

    public Reminder() {
    }

    public Reminder(Long id, String title, String content, boolean enabled) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.enabled = enabled;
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

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
