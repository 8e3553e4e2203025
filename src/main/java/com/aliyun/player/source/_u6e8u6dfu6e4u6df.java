package com.aliyun.player.source;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The error report, the image loader's init and a seed of MyApplication.getDbValue.
 */
public final class _u6e8u6dfu6e4u6df {

    /**
     * Logs the type of the error. Not its message: that may hold a name the code hides.
     */
    public static void _۠ۨۡۥ(Throwable error) {
        Log.w("MyApplication", error.getClass().getName());
    }

    /**
     * Initialises the image loader with the configuration.
     */
    public static void _ۣ۟۟ۤ۟(ImageLoader loader, ImageLoaderConfiguration config) {
        loader.init(config);
    }

    /**
     * Zero: with LogHelper.getSeed it leaves the resource id that onCreate resolves unchanged.
     */
    public static Object _ۤۨۨۧ() {
        return 0;
    }
}
