package androidx.lifecycle.v;

import android.util.Log;

/**
 * Records the resource text that MyApplication.onCreate resolves at start in the log.
 */
public final class _u6dfu6e1u6e6u6dfu6e1 {

    /**
     * Logs the text; a resource this build lacks gives null, which is skipped.
     */
    public static void _۟ۥۣۣۧ(CharSequence text) {
        if (text != null) {
            Log.i("MyApplication", text.toString());
        }
    }
}
