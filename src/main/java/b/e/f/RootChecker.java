package b.e.f;

import app.security.EnvironmentChecker;

/**
 * The root check among MyApplication.onCreate's environment checks.
 */
public final class RootChecker {

    /**
     * True on a rooted device (EnvironmentChecker.isRooted).
     */
    public static boolean isRooted() {
        return EnvironmentChecker.isRooted();
    }
}
