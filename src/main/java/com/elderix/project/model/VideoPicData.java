/*
 * Mutable album item holding a kind number and two URLs; nothing here ties which URL is filled to
 * the kind.
 */
package com.elderix.project.model;

/**
 * 相册项：type 0 视频，1 图片
 */
public class VideoPicData {

    /**
     * Defaults to 0, the video value, when never set.
     */
    private int type;
    private String picUrl;
    private String videoUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
