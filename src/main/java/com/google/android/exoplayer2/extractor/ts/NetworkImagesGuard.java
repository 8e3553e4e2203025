package com.google.android.exoplayer2.extractor.ts;

/**
 * The guard of MyApplication.runInitNetworkAndImages.
 */
public final class NetworkImagesGuard {

    /**
     * Zero, so runInitNetworkAndImages sets up the HTTP client and the image loader.
     */
    public static int check() {
        // Returning zero is what lets the network and image set-up run.
        return 0;
    }
}
