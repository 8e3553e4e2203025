package net.tsz.afinal;

/**
 * The guard of MyApplication.runApplyReflectedFlag.
 */
public final class ReflectedFlagGuard {

    /**
     * Positive, so the reflective step runs.
     */
    public static int check() {
        // Any positive value lets the reflective step run, so keep it above zero.
        return 1;
    }
}
