package com.aliyun.liveshift;

/**
 * The guard of MyApplication.getDataReceiver.
 */
public final class _u6e1u6e2u6e0u6e8 {

    /**
     * Positive, so the data receiver is returned.
     */
    public static int ۥۢۨ۟() {
        return 1;
    }
}
