// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the builder chain the app calls. It
// opens PictureSelectorActivity and reads back the list that activity returns. Options that a
// plain list picker has no use for (camera, previews, sounds, crop overlay looks, recording) are
// accepted and ignored.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_MAX = "max";
    static final String EXTRA_MIN = "min";
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_COMPRESS = "compress";
    static final String EXTRA_THUMB_W = "thumbW";
    static final String EXTRA_THUMB_H = "thumbH";
    static final String EXTRA_GIF = "gif";
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_VIDEO_MAX = "videoMax";
    static final String EXTRA_VIDEO_MIN = "videoMin";
    static final String EXTRA_RATIO_X = "ratioX";
    static final String EXTRA_RATIO_Y = "ratioY";
    static final String EXTRA_QUALITY = "quality";
    static final String EXTRA_RESULT = "result";

    private final Activity activity;
    private final Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return list == null ? new ArrayList<LocalMedia>() : list;
    }

    public PictureSelector openGallery(int mimeType) {
        intent.putExtra(EXTRA_TYPE, mimeType);
        return this;
    }

    public PictureSelector maxSelectNum(int n) {
        intent.putExtra(EXTRA_MAX, n);
        return this;
    }

    public PictureSelector minSelectNum(int n) {
        intent.putExtra(EXTRA_MIN, n);
        return this;
    }

    public PictureSelector selectionMode(int mode) {
        intent.putExtra(EXTRA_MODE, mode);
        return this;
    }

    public PictureSelector enableCrop(boolean crop) {
        intent.putExtra(EXTRA_CROP, crop);
        return this;
    }

    public PictureSelector compress(boolean compress) {
        intent.putExtra(EXTRA_COMPRESS, compress);
        return this;
    }

    /**
     * Besides sizing the Glide load, the stub uses these numbers as the fixed size of every row's
     * thumbnail view. The real library's grid cells take their size from the column count.
     */
    public PictureSelector glideOverride(int width, int height) {
        intent.putExtra(EXTRA_THUMB_W, width).putExtra(EXTRA_THUMB_H, height);
        return this;
    }

    public PictureSelector isGif(boolean gif) {
        intent.putExtra(EXTRA_GIF, gif);
        return this;
    }

    public PictureSelector selectionMedia(List<LocalMedia> selected) {
        intent.putExtra(EXTRA_SELECTED, new ArrayList<>(selected));
        return this;
    }

    public PictureSelector videoMaxSecond(int seconds) {
        intent.putExtra(EXTRA_VIDEO_MAX, seconds);
        return this;
    }

    public PictureSelector videoMinSecond(int seconds) {
        intent.putExtra(EXTRA_VIDEO_MIN, seconds);
        return this;
    }

    public PictureSelector withAspectRatio(int x, int y) {
        intent.putExtra(EXTRA_RATIO_X, x).putExtra(EXTRA_RATIO_Y, y);
        return this;
    }

    public PictureSelector cropCompressQuality(int quality) {
        intent.putExtra(EXTRA_QUALITY, quality);
        return this;
    }

    public PictureSelector previewImage(boolean ignored) {
        return this;
    }

    public PictureSelector previewVideo(boolean ignored) {
        return this;
    }

    public PictureSelector isCamera(boolean ignored) {
        return this;
    }

    public PictureSelector openClickSound(boolean ignored) {
        return this;
    }

    public PictureSelector videoQuality(int ignored) {
        return this;
    }

    public PictureSelector recordVideoSecond(int ignored) {
        return this;
    }

    public PictureSelector freeStyleCropEnabled(boolean ignored) {
        return this;
    }

    public PictureSelector circleDimmedLayer(boolean ignored) {
        return this;
    }

    public PictureSelector showCropFrame(boolean ignored) {
        return this;
    }

    public PictureSelector showCropGrid(boolean ignored) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
