package b.j.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A step of the image loader's configuration builder: the display options used by default.
 */
public final class ClientFactory {

    /**
     * Sets the default display options.
     */
    public static ImageLoaderConfiguration.Builder setOptions(ImageLoaderConfiguration.Builder builder,
            DisplayImageOptions options) {
        return builder.defaultDisplayImageOptions(options);
    }
}
