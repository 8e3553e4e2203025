package b.d;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the EXIF orientation switch.
 */
public final class ConfigHelper {

    /**
     * Sets whether an image's EXIF orientation is applied.
     */
    public static DisplayImageOptions.Builder setOption(DisplayImageOptions.Builder builder, boolean consider) {
        return builder.considerExifParams(consider);
    }
}
