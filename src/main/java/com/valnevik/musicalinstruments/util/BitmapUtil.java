package com.valnevik.musicalinstruments.util;

import android.graphics.Bitmap;

import com.valnevik.musicalinstruments.MiApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class BitmapUtil {

    /**
     * PNG bytes of the bitmap, e.g. for a WeChat share thumbnail; recycle frees the bitmap after.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The file that holds the map snapshot of a location message while it is being sent.
     */
    public static String getLocationBitmapPath() {
        return new File(MiApplication.getContext().getCacheDir(), "location_snapshot.png").getPath();
    }
}
