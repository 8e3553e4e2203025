package com.google.android.exoplayer2.device;

/**
 * The guard of MyApplication.runOnAppReady.
 */
public final class AppReadyGuard {

    /**
     * Negative, so runOnAppReady calls onAppReady.
     */
    public static int check() {
        // Only the sign matters to runOnAppReady, so keep this below zero.
        return -1;
    }
}
