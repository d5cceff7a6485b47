/*
 * Read-only announcement data: every field has a getter but no setter or constructor parameter, so
 * values arrive by means outside this class and otherwise stay null or 0.
 */
package com.elderix.tutuyue.bean;

/**
 * 公告
 */
public class GGNews {

    private int announcement_id;
    private String title;
    private String body;
    private String title_pic;
    private long createtime;

    public int getAnnouncement_id() {
        return announcement_id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public long getCreatetime() {
        return createtime;
    }
}
