package com.google.android.exoplayer2.device;

/**
 * The guard of MyApplication.runOnAppReady.
 */
public final class _u6dfu6e4u6e0u6dfu6e0 {

    /**
     * Negative, so runOnAppReady calls onAppReady.
     */
    public static int _۟ۤۦ۠ۤ() {
        return -1;
    }
}
