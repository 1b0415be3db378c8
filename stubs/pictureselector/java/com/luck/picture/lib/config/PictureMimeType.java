/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (the 2.x library is not served): the media
 * kind a gallery is opened for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
