package b.e.j;

import android.content.Context;

/**
 * Text helpers of MyApplication's start.
 */
public final class AppUtils {

    /**
     * Appends text to builder and returns builder.
     */
    public static StringBuilder append(StringBuilder builder, String text) {
        return builder.append(text);
    }

    /**
     * The text of a string resource (the number fixed in onCreate's code is pinned to app_name by
     * res/values/public.xml).
     */
    public static String resolve(Context context, int resId) {
        return context.getString(resId);
    }
}
