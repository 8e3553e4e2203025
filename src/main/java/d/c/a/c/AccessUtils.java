package d.c.a.c;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Field;

/**
 * A reflected field's access flag and the thread count step of the image loader's configuration.
 */
public final class AccessUtils {

    /**
     * Field.setAccessible(flag).
     */
    public static void setAccessible(Field field, boolean flag) {
        field.setAccessible(flag);
    }

    /**
     * Sets the size of the image loader's thread pool.
     */
    public static ImageLoaderConfiguration.Builder setCount(ImageLoaderConfiguration.Builder builder, int threads) {
        return builder.threadPoolSize(threads);
    }
}
