package com.nostra13.universalimageloader.cache.memory.impl;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The last step of the image loader's configuration builder.
 */
public final class _u6dfu6e0u6e2u6e5u6e8 {

    /**
     * Builds the configuration.
     */
    public static ImageLoaderConfiguration _۟ۧ۠۟ۦ(ImageLoaderConfiguration.Builder builder) {
        return builder.build();
    }
}
