package net.tsz.afinal.http;

import java.io.File;

/**
 * The call MyApplication.ensureCacheDir makes on a cache path that already exists.
 */
public final class _u6dfu6e6u6e3u6e8u6e4 {

    /**
     * True when the existing path is a directory (and not a file in its place).
     */
    public static boolean _۟ۥۣۨۥ(String path) {
        return new File(path).isDirectory();
    }
}
