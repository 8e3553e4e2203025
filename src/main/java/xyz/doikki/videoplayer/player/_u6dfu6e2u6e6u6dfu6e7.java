package xyz.doikki.videoplayer.player;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the disk cache.
 */
public final class _u6dfu6e2u6e6u6dfu6e7 {

    /**
     * Sets the disk cache.
     */
    public static ImageLoaderConfiguration.Builder _۟ۡۦۧۥ(ImageLoaderConfiguration.Builder builder, DiskCache cache) {
        return builder.diskCache(cache);
    }
}
