package com.umeng.a.a.a.a;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * A step of the image loader's configuration builder: the downloader images are fetched with.
 */
public final class _u6dfu6e0u6e7u6e8u6df {

    /**
     * Sets the image downloader.
     */
    public static ImageLoaderConfiguration.Builder _ۣۤۦۢ(ImageLoaderConfiguration.Builder builder,
            ImageDownloader downloader) {
        return builder.imageDownloader(downloader);
    }
}
