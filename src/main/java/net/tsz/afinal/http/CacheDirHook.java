package net.tsz.afinal.http;

/**
 * The call MyApplication.ensureCacheDir makes on a cache path that already exists. Nothing in this
 * build needs to touch an existing cache directory, so it does nothing.
 */
public final class CacheDirHook {

    /**
     * Does nothing (see the class comment).
     */
    public static void onExisting(String path) {
    }
}
