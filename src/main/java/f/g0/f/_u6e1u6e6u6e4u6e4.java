package f.g0.f;

/**
 * The guard of MyApplication.runEnsureCacheDir.
 */
public final class _u6e1u6e6u6e4u6e4 {

    /**
     * Zero, so the cache directory is prepared.
     */
    public static int _ۣۤۨۢ() {
        return 0;
    }
}
