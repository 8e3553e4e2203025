package com.google.android.exoplayer2.metadata.scte35;

/**
 * Ends the process; MyApplication.onCreate calls it when a tamper or environment check holds.
 */
public final class _u6dfu6e1u6e7u6e2u6e8 {

    /**
     * Kills the process with the given id.
     */
    public static void _۟ۦ۟ۢۡ(int pid) {
        android.os.Process.killProcess(pid);
    }
}
