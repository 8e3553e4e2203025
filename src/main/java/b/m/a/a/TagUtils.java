package b.m.a.a;

import android.os.Environment;

import java.io.File;

/**
 * The storage root that MyApplication.buildInfo starts from.
 */
public final class TagUtils {

    /**
     * The shared external storage directory.
     */
    public static File getRef() {
        return Environment.getExternalStorageDirectory();
    }
}
