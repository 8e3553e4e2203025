package com.google.gson;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The guard of MyApplication.getScrambledChars and the package label lookup.
 */
public final class _u6dfu6e6u6e0u6e4u6e1 {

    /**
     * Zero, so getScrambledChars returns its table.
     */
    public static int _ۣۣۨ۠() {
        return 0;
    }

    /**
     * The application's label.
     */
    public static CharSequence _ۨ۟ۢۥ(ApplicationInfo info, PackageManager pm) {
        return info.loadLabel(pm);
    }
}
