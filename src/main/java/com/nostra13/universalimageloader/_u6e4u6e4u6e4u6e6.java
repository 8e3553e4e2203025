package com.nostra13.universalimageloader;

import android.content.Context;

import app.security.AppGuard;

/**
 * The package check MyApplication.onCreate makes first.
 */
public final class _u6e4u6e4u6e4u6e6 {

    /**
     * True when the package has been tampered with (AppGuard.isTampered).
     */
    public static boolean ۦۥۢۦ(Context context) {
        return AppGuard.isTampered(context);
    }
}
