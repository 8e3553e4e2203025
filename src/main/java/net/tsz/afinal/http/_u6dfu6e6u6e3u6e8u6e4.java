package net.tsz.afinal.http;

/**
 * The call MyApplication.ensureCacheDir makes on a cache path that already exists. Nothing in this
 * build needs to touch an existing cache directory, so it does nothing.
 */
public final class _u6dfu6e6u6e3u6e8u6e4 {

    /**
     * Does nothing (see the class comment).
     */
    public static void _۟ۥۣۨۥ(String path) {
    }
}
