package com.garmerio.video.vod.db;

/**
 * Reads the int value of a stored number; MyApplication.getDbValue goes through it.
 */
public final class VodDbHelper {

    /**
     * The number's int value, 0 for anything that is not a number.
     */
    public static int readValue(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
