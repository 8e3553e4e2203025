package androidx.core.content;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the memory cache switch.
 */
public final class _u6e0u6e5u6e3u6e3 {

    /**
     * Sets whether images are kept in memory.
     */
    public static DisplayImageOptions.Builder _۟ۦۧ۟ۧ(DisplayImageOptions.Builder builder, boolean cache) {
        return builder.cacheInMemory(cache);
    }
}
