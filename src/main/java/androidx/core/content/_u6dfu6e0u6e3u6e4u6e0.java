package androidx.core.content;

import android.content.Context;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The package name lookup and the memory cache step of the image loader's configuration.
 */
public final class _u6dfu6e0u6e3u6e4u6e0 {

    /**
     * The context's package name.
     */
    public static String _۟ۡۧۧۦ(Context context) {
        return context.getPackageName();
    }

    /**
     * Sets the memory cache.
     */
    public static ImageLoaderConfiguration.Builder _ۣ۟ۤۡ۠(ImageLoaderConfiguration.Builder builder,
            MemoryCache cache) {
        return builder.memoryCache(cache);
    }
}
