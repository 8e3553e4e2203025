package com.garmerio.video.vod.player.controller;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: how disk cache files are named.
 */
public final class ControllerHelper {

    /**
     * Sets the disk cache's file name generator.
     */
    public static ImageLoaderConfiguration.Builder setNameGenerator(ImageLoaderConfiguration.Builder builder,
            FileNameGenerator generator) {
        return builder.diskCacheFileNameGenerator(generator);
    }
}
