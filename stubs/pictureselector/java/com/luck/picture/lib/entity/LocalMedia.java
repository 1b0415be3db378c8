/*
 * Stand-in for PictureSelector 2.x's LocalMedia (the 2.x library is not served): a picked file.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    /**
     * Unlike the library's LocalMedia, duration and pictureType have no getters here.
     */
    private long duration;
    private int mimeType;
    private String pictureType;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public int getMimeType() {
        return mimeType;
    }
}
