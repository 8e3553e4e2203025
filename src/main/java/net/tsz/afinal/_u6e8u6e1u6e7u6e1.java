package net.tsz.afinal;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the most files the disk cache keeps.
 */
public final class _u6e8u6e1u6e7u6e1 {

    /**
     * Sets the disk cache file count.
     */
    public static ImageLoaderConfiguration.Builder _ۣۣۣ۟ۦ(ImageLoaderConfiguration.Builder builder, int count) {
        return builder.diskCacheFileCount(count);
    }
}
