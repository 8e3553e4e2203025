package f.g0.f;

/**
 * The guard of MyApplication.runEnsureCacheDir.
 */
public final class CacheDirGuard {

    /**
     * Zero, so the cache directory is prepared.
     */
    public static int check() {
        // A constant zero, so every start prepares the cache directory.
        return 0;
    }
}
