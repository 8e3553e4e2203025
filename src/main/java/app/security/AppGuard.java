package app.security;

import android.content.Context;
import android.util.Base64;

import com.yhyingshi.vip.R;

import java.nio.charset.StandardCharsets;

/**
 * Checks of the app's own package (its name and label against the app name recorded at start),
 * the key CommonUtils signs with, and the reply encoding of the server: standard Base64 of the
 * UTF-8 JSON text.
 */
public final class AppGuard {

    /** The package the app is built as: that of its R class. */
    private static final String PACKAGE_NAME = R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));

    /** The app name recorded by init, or by the first verifyAppName; null until then. */
    public static volatile String appName;

    private AppGuard() {
    }

    /** Records the app name that later checks compare the package's label with. */
    public static void init(String name) {
        appName = name;
    }

    /**
     * Records the name when none is recorded yet; returns whether the name is the recorded one.
     */
    public static boolean verifyAppName(String name) {
        // Without init, the first name checked becomes the reference. A null name records nothing,
        // and the method then returns false.
        if (appName == null) {
            appName = name;
        }
        return appName != null && appName.equals(name);
    }

    /**
     * The same as verifyAppName, including recording the name when none is recorded yet.
     */
    public static boolean checkAppName(String name) {
        return verifyAppName(name);
    }

    /**
     * The same as verifyAppName, including recording the name when none is recorded yet.
     */
    public static boolean verify(String name) {
        return verifyAppName(name);
    }

    /**
     * True when the context's package is not the app's own, or when a name is recorded and the
     * package's label differs from it.
     */
    public static boolean isTampered(Context context) {
        // No context counts as not tampered.
        if (context == null) {
            return false;
        }
        // This compares the running application id with R's package. A build whose application id
        // differs from its namespace is therefore always reported as tampered.
        if (!PACKAGE_NAME.equals(context.getPackageName())) {
            return true;
        }
        String recorded = appName;
        // Until a name is recorded, only the package is checked.
        if (recorded == null) {
            return false;
        }
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return !recorded.equals(String.valueOf(label));
    }

    public static boolean isBlocked(Context context) {
        return isTampered(context);
    }

    public static boolean isUnsafe(Context context) {
        return isTampered(context);
    }

    public static boolean shouldTerminate(Context context) {
        return isTampered(context);
    }

    public static boolean isRepackaged(Context context) {
        return isTampered(context);
    }

    /** The recorded app name, or fallback when none is recorded. */
    public static String getLabel(String fallback) {
        String recorded = appName;
        return recorded != null ? recorded : fallback;
    }

    /** The fixed, non-secret key that request signatures start with: the app's package name. */
    public static String getSignKey() {
        return PACKAGE_NAME;
    }

    /**
     * The JSON text of a server reply; null when the reply is null or not Base64 (checked first, as
     * android.util.Base64 skips characters outside its alphabet).
     */
    public static String decode(String reply) {
        // Rejected before decoding: a length that is not a multiple of 4 (a 7-character reply,
        // say), any character outside the standard alphabet, and '=' anywhere but the last two
        // places.
        if (reply == null || reply.length() % 4 != 0 || !reply.matches("[A-Za-z0-9+/]*={0,2}")) {
            return null;
        }
        // new String replaces byte sequences that are not valid UTF-8 with U+FFFD rather than
        // failing.
        return new String(Base64.decode(reply, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String decrypt(String reply) {
        return decode(reply);
    }

    public static String decryptData(String reply) {
        return decode(reply);
    }

    public static String decryptResponse(String reply) {
        return decode(reply);
    }

    public static String decodeContent(String reply) {
        return decode(reply);
    }

    public static String decodeResult(String reply) {
        return decode(reply);
    }

    public static String decodeStatus(String reply) {
        return decode(reply);
    }

    /** The reply body for a JSON text: the inverse of decode, used by the stand-in server. */
    public static String encode(String json) {
        // NO_WRAP leaves out line breaks, so the output always passes decode's pattern.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
