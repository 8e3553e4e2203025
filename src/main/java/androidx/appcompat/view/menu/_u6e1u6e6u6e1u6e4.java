package androidx.appcompat.view.menu;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;

/**
 * A step of the image loader's configuration builder: the image decoder.
 */
public final class _u6e1u6e6u6e1u6e4 {

    /**
     * Sets the image decoder.
     */
    public static ImageLoaderConfiguration.Builder _ۡۦۧۢ(ImageLoaderConfiguration.Builder builder, ImageDecoder decoder) {
        return builder.imageDecoder(decoder);
    }
}
