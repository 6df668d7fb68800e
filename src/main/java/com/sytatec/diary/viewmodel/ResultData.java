/*
 * Mutable holder for one record with an id, title, content, date and location, all settable
 * through plain getters and setters.
 */
package com.sytatec.diary.viewmodel;

public class ResultData {
    /**
     * Boxed Long, so the id can be null, which it is after the no-argument constructor until setId
     * is called.
     */
    private Long id;
    private String title;
    private String content;
    /**
     * Kept as text; no format is checked or parsed here.
     */
    private String date;
    private String location;

    public ResultData(Long id, String title, String content, String date, String location) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.location = location;
    }

    /**
     * Leaves every field null, so callers must not assume any getter returns a value.
     */
    public ResultData() {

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
