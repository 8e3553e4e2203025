package net.tsz.afinal;

/**
 * The guard of MyApplication.runApplyReflectedFlag.
 */
public final class _u6dfu6e6u6e6u6e6u6e1 {

    /**
     * Positive, so the reflective step runs.
     */
    public static int _ۨۨۢۡ() {
        return 1;
    }
}
