package androidx.lifecycle.v;

import app.security.AppGuard;

/**
 * Records the app name that MyApplication.onCreate resolves at start.
 */
public final class _u6dfu6e1u6e6u6dfu6e1 {

    /**
     * AppGuard.init(name): the name later package checks and the home screen's label use.
     */
    public static void _۟ۥۣۣۧ(String name) {
        AppGuard.init(name);
    }
}
