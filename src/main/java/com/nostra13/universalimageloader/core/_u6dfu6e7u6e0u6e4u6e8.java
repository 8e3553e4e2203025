package com.nostra13.universalimageloader.core;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the priority of its threads.
 */
public final class _u6dfu6e7u6e0u6e4u6e8 {

    /**
     * Sets the thread priority.
     */
    public static ImageLoaderConfiguration.Builder _ۢ۟ۧۥ(ImageLoaderConfiguration.Builder builder, int priority) {
        return builder.threadPriority(priority);
    }
}
