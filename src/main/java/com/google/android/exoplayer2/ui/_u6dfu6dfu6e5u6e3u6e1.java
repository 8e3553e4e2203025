package com.google.android.exoplayer2.ui;

import android.content.SharedPreferences;

import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.garmerio.video.application.MyApplication;

/**
 * The crash screen's configuration step and the shared preferences MyApplication keeps.
 */
public final class _u6dfu6dfu6e5u6e3u6e1 {

    /**
     * Applies the crash screen configuration built in MyApplication.onCreate.
     */
    public static void _۟ۡۧ۠۠(CaocConfig.Builder builder) {
        builder.apply();
    }

    /**
     * The preferences onCreate opened (null before onCreate has run).
     */
    public static SharedPreferences _ۣۣۣ۟۠() {
        return MyApplication.sharedPreferences;
    }
}
