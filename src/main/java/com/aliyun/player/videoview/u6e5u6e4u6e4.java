package com.aliyun.player.videoview;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Gives the image loader.
 */
public final class u6e5u6e4u6e4 {

    /**
     * ImageLoader.getInstance().
     */
    public static ImageLoader _۟ۡۤۨ۠() {
        return ImageLoader.getInstance();
    }
}
