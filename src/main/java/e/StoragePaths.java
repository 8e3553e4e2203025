package e;

import com.garmerio.video.application.MyApplication;

/**
 * The directory that MyApplication.ensureCacheDir prepares.
 */
public final class StoragePaths {

    /**
     * MyApplication.buildInfo, the directory that downloads (an update APK) are saved in.
     */
    public static String getCacheDirPath() {
        // The static field is read on every call, so a later change to buildInfo shows here.
        return MyApplication.buildInfo;
    }
}
