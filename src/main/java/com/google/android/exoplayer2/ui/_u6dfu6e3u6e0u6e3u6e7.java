package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the application's shared preferences.
 */
public final class _u6dfu6e3u6e0u6e3u6e7 {

    /**
     * Context.getSharedPreferences(name, mode).
     */
    public static SharedPreferences _۟ۢۡ۠۠(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
