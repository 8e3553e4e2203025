package net.tsz.afinal.bitmap.download;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the bitmap format images are decoded to.
 */
public final class _u6dfu6e1u6e2u6e5u6e6 {

    /**
     * Sets the bitmap config.
     */
    public static DisplayImageOptions.Builder _۟ۦۡ۠ۧ(DisplayImageOptions.Builder builder, Bitmap.Config config) {
        return builder.bitmapConfig(config);
    }
}
