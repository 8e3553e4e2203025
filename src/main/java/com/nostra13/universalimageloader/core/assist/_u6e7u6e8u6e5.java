package com.nostra13.universalimageloader.core.assist;

/**
 * The guard of MyApplication.getNetworkReceiver.
 */
public final class _u6e7u6e8u6e5 {

    /**
     * Zero, so the network receiver is returned.
     */
    public static int _۟۟ۥۣۣ() {
        return 0;
    }
}
