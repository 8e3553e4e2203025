package com.aliyun.liveshift;

/**
 * The guard of MyApplication.getDataReceiver.
 */
public final class DataReceiverGuard {

    /**
     * Positive, so the data receiver is returned.
     */
    public static int check() {
        return 1;
    }
}
