/*
 * Holds one system notice: a boxed Long record id, then user, time, title, text, a skip id and a
 * command as strings. Instances are built whole through the seven-argument constructor or empty
 * and filled by setters, and no method checks or converts a value.
 */
package com.elderix.tutuyue.bean;

public class SystemNews {

    private Long _id;
    private String userId;
    private String time;
    private String title;
    private String content;
    private String skipId;
    private String cmd;

    /**
     * Arguments follow field order, so swapping two adjacent String parameters still compiles but
     * stores the values in the wrong fields.
     */
    public SystemNews(Long _id, String userId, String time, String title, String content, String skipId, String cmd) {
        this._id = _id;
        this.userId = userId;
        this.time = time;
        this.title = title;
        this.content = content;
        this.skipId = skipId;
        this.cmd = cmd;
    }

    /**
     * Leaves every field null.
     */
    public SystemNews() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipId() {
        return this.skipId;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public String getCmd() {
        return this.cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
