package f.g0.m;

import java.io.File;

/**
 * The check MyApplication.ensureCacheDir makes before it creates the directory.
 */
public final class _u6dfu6e0u6e4u6e2 {

    /**
     * True when the file or directory exists.
     */
    public static boolean _۟۠۠۟ۤ(File file) {
        return file.exists();
    }
}
