package app.util;

import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The device id and the time stamp that requests carry, and the display form of the times that
 * replies store. The callers name the same job in several ways; those names hand on to one method.
 */
public class DeviceUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** Numbers from here on are milliseconds (as seconds they would lie past the year 5000). */
    private static final long MILLIS_FROM = 100_000_000_000L;

    /**
     * A stable id of this device: the MD5 of its build facts, 32 hex digits, so it is the same on
     * every start and fits in a URL.
     */
    public static String getDeviceId() {
        return Md5Util.md5(Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT);
    }

    /**
     * The current time in seconds since 1970, as text.
     */
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String getStamp() {
        return timestamp();
    }

    public static String getTimestamp() {
        return timestamp();
    }

    public static String requestStamp() {
        return timestamp();
    }

    /**
     * A stored time as text to show and parse: a number (seconds or milliseconds since 1970) is
     * written as yyyy-MM-dd HH:mm:ss in local time, any other text is kept, and no text gives
     * fallback.
     */
    public static String decodeTime(String value, String fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        String text = value.trim();
        if (!text.matches("\\d{1,18}")) {
            return value;
        }
        long time = Long.parseLong(text);
        if (time < MILLIS_FROM) {
            time *= 1000;
        }
        return new SimpleDateFormat(TIME_PATTERN, Locale.US).format(new Date(time));
    }

    public static String getValue(String value, String fallback) {
        return decodeTime(value, fallback);
    }

    public static String decodeChars(String value, String fallback) {
        return decodeTime(value, fallback);
    }

    public static String decode(String value, String fallback) {
        return decodeTime(value, fallback);
    }

    public static String decrypt(String value, String fallback) {
        return decodeTime(value, fallback);
    }

    public static String formatExpireTime(String value, String fallback) {
        return decodeTime(value, fallback);
    }
}
