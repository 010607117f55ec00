// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the media kinds passed to openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }
}
