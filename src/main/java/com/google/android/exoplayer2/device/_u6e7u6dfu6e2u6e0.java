package com.google.android.exoplayer2.device;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the disk cache size.
 */
public final class _u6e7u6dfu6e2u6e0 {

    /**
     * Sets the disk cache size in bytes.
     */
    public static ImageLoaderConfiguration.Builder _ۤۥۤۧ(ImageLoaderConfiguration.Builder builder, int bytes) {
        return builder.diskCacheSize(bytes);
    }
}
