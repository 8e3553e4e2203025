package com.google.android.exoplayer2.device;

/**
 * Class lookup for MyApplication.applyReflectedFlag, and the guard of runOnAppReady.
 */
public final class _u6dfu6e4u6e0u6dfu6e0 {

    /**
     * Class.forName(name).
     */
    public static Class<?> _۟۠ۥۡۦ(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /**
     * Negative, so runOnAppReady calls onAppReady.
     */
    public static int _۟ۤۦ۠ۤ() {
        return -1;
    }
}
