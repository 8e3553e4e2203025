package com.google.android.exoplayer2.text.subrip;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * A step of the image loader's configuration builder: the order queued tasks run in.
 */
public final class _u6dfu6e0u6e3u6e2u6e4 {

    /**
     * Sets the task processing order.
     */
    public static ImageLoaderConfiguration.Builder _۟ۡۨۥ۟(ImageLoaderConfiguration.Builder builder,
            QueueProcessingType type) {
        return builder.tasksProcessingOrder(type);
    }
}
