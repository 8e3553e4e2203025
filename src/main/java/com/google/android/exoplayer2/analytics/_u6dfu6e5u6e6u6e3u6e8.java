package com.google.android.exoplayer2.analytics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A step of the display options builder: the image shown when loading fails.
 */
public final class _u6dfu6e5u6e6u6e3u6e8 {

    /**
     * Sets the image shown on failure.
     */
    public static DisplayImageOptions.Builder ۥۢۤۥ(DisplayImageOptions.Builder builder, int resId) {
        return builder.showImageOnFail(resId);
    }
}
