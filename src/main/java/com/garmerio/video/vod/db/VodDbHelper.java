package com.garmerio.video.vod.db;

/**
 * Reads the int value of a stored number; MyApplication.getDbValue goes through it.
 */
public final class VodDbHelper {

    /**
     * The number's int value.
     */
    public static int readValue(Object value) {
        return ((Number) value).intValue();
    }
}
