package com.garmerio.video.view;

import android.graphics.Bitmap;

import app.util.BitmapUtils;

/**
 * Blurs the detail screen's poster into its backdrop.
 */
public class BlurUtils {

    /**
     * A blurred copy of the bitmap, by BitmapUtils.transform; the bitmap itself stays as it is. No
     * bitmap gives null.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        return BitmapUtils.transform(bitmap, radius, false);
    }
}
