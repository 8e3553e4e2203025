package com.garmerio.video.vod.detail;

/**
 * The guard of MyApplication.getDbValue.
 */
public final class DetailHelper {

    /**
     * Positive, so getDbValue reads its value.
     */
    public static int getFlag() {
        return 1;
    }
}
