package b.b.a.b;

import android.os.Build;

import java.io.File;

/**
 * The platform version and the path text of a storage root.
 */
public final class VersionUtils {

    /**
     * The absolute path of the directory, the first part of MyApplication.buildInfo.
     */
    public static String describe(File dir) {
        return dir.getAbsolutePath();
    }

    /**
     * The API level of the platform the app runs on.
     */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
