package com.nostra13.universalimageloader.core.assist;

/**
 * The guard of MyApplication.getNetworkReceiver.
 */
public final class NetworkReceiverGuard {

    /**
     * Zero, so the network receiver is returned.
     */
    public static int check() {
        // A constant zero, so the receiver is returned on every call.
        return 0;
    }
}
