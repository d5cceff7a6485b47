/*
 * Records one flag choosing photo or video; the only constructor requires it, and setVideo can
 * change it later.
 */
package com.elderix.tutuyue.bean;

public class DynamicBean {

    private boolean isVideo;//false:照片 true:视频

    public DynamicBean(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

}
