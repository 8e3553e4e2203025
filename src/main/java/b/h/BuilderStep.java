package b.h;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the memory cache size.
 */
public final class BuilderStep {

    /**
     * Sets the memory cache size in bytes.
     */
    public static ImageLoaderConfiguration.Builder setSize(ImageLoaderConfiguration.Builder builder, int bytes) {
        return builder.memoryCacheSize(bytes);
    }
}
