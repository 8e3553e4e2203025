package com.aliyun.player.source;

/**
 * A seed of MyApplication.getDbValue.
 */
public final class _u6e8u6dfu6e4u6df {

    /**
     * Zero: with LogHelper.getSeed it leaves the resource id that onCreate resolves unchanged.
     */
    public static Object _ۤۨۨۧ() {
        return 0;
    }
}
