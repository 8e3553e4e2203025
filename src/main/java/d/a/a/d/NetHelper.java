package d.a.a.d;

import java.io.File;

/**
 * Creates the cache directory that MyApplication.ensureCacheDir finds missing.
 */
public final class NetHelper {

    /**
     * Creates the directory and its missing parents; true when it was created.
     */
    public static boolean mkdirs(File dir) {
        return dir.mkdirs();
    }
}
