package app.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes stored files: one file or folder, or everything in the app's caches.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with all it holds. True when nothing of it is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /**
     * Deletes everything in the internal and external cache folders; the folders stay.
     */
    public static void clearAppCache(Context context) {
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    private static void clearFolder(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
