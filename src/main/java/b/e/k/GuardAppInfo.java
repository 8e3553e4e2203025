package b.e.k;

/**
 * The guard of MyApplication.getAppInfo.
 */
public final class GuardAppInfo {

    /**
     * Zero, so getAppInfo returns the recorded ApplicationInfo.
     */
    public static int check() {
        return 0;
    }
}
