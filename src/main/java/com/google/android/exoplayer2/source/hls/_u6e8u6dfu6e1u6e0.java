package com.google.android.exoplayer2.source.hls;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Looks up the application's ApplicationInfo.
 */
public final class _u6e8u6dfu6e1u6e0 {

    /**
     * PackageManager.getApplicationInfo(packageName, flags).
     */
    public static ApplicationInfo _۟ۢۨ۟ۦ(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return pm.getApplicationInfo(packageName, flags);
    }
}
