// Stand-in for PictureSelector's LocalMedia: a picked file; its cut and compressed paths are the file itself.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }
}
