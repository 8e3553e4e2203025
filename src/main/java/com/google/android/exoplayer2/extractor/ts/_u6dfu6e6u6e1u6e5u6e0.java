package com.google.android.exoplayer2.extractor.ts;

/**
 * The guard of MyApplication.runInitNetworkAndImages.
 */
public final class _u6dfu6e6u6e1u6e5u6e0 {

    /**
     * Zero, so runInitNetworkAndImages sets up the HTTP client and the image loader.
     */
    public static int _۟۠ۧۦۣ() {
        return 0;
    }
}
