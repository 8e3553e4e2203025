package com.makeramen.roundedimageview;

import android.content.Context;

/**
 * A start-up hook of MyApplication.onCreate, called with the application just before the image
 * loader is set up. Nothing in this build needs it, so it does nothing.
 */
public final class ImageLoaderHook {

    /**
     * Does nothing (see the class comment).
     */
    public static void prepare(Context context) {
    }
}
