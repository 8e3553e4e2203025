package app.util;

import android.content.Context;

import java.io.File;

/**
 * Deletes stored files: one file or folder, or everything in the app's caches.
 */
public class FileUtils {

    /**
     * Deletes the file, or the folder with all it holds.
     */
    public static void deleteFile(File file) {
        deleteContents(file);
        file.delete();
    }

    /**
     * Deletes everything in the internal and external cache folders; the folders stay.
     */
    public static void clearAppCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
