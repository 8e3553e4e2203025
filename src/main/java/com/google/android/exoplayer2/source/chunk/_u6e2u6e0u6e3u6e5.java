package com.google.android.exoplayer2.source.chunk;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the disk cache switch.
 */
public final class _u6e2u6e0u6e3u6e5 {

    /**
     * Sets whether images are kept on disk.
     */
    public static DisplayImageOptions.Builder _ۣ۠ۦۣ(DisplayImageOptions.Builder builder, boolean cache) {
        return builder.cacheOnDisk(cache);
    }
}
