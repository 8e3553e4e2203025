package b.f.a;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * The root directory of the image loader's disk cache.
 */
public final class FileHelper {

    /**
     * The app's cache directory as universal-image-loader chooses it (external when it may write
     * there, internal otherwise).
     */
    public static File getCacheRoot(Context context) {
        return StorageUtils.getCacheDirectory(context);
    }
}
