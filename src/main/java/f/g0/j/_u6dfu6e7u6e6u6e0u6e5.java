package f.g0.j;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The last step of the display options builder.
 */
public final class _u6dfu6e7u6e6u6e0u6e5 {

    /**
     * Builds the options.
     */
    public static DisplayImageOptions _ۢۡۤ۠(DisplayImageOptions.Builder builder) {
        return builder.build();
    }
}
