package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The shared in-memory cache of decoded backgrounds, keyed by path. It holds up to an eighth of the
 * heap and drops the least recently used bitmaps beyond that.
 */
public class BitmapCache {

    private static final BitmapCache INSTANCE = new BitmapCache();

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // In KB, the unit that sizeOf returns. For example, a 256 MB heap gives 262144 KB / 8 =
        // 32768 KB. maxMemory is Long.MAX_VALUE when the heap has no limit, so the value is capped
        // to fit an int.
        int maxKb = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // In KB to match maxSize, and at least 1 so that tiny bitmaps still count. A
                // 1920x1080 ARGB_8888 bitmap is 8294400 bytes, or 8100 KB.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static BitmapCache getInstance() {
        return INSTANCE;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    /**
     * Keeps the bitmap under key; a null bitmap (a file that did not decode) is skipped.
     */
    public void put(String key, Bitmap bitmap) {
        if (bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
