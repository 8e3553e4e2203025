package androidx.appcompat.view.menu;

import app.security.EnvironmentChecker;

/**
 * The hooking check among MyApplication.onCreate's environment checks.
 */
public final class _u6e4u6e4u6e1u6e8 {

    /**
     * True when a hooking framework is present (EnvironmentChecker.isHooked).
     */
    public static boolean _۟ۨۦۡ() {
        return EnvironmentChecker.isHooked();
    }
}
