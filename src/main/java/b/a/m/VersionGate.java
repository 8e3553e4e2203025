package b.a.m;

/**
 * The guard of MyApplication.getAppVersionInfo.
 */
public final class VersionGate {

    /**
     * Negative, so getAppVersionInfo returns the recorded version text.
     */
    public static int check() {
        return -1;
    }
}
