package b.g.a;

import app.security.EnvironmentChecker;

/**
 * The debugger check among MyApplication.onCreate's environment checks.
 */
public final class DebugChecker {

    /**
     * True while a debugger is attached or the app is debuggable (EnvironmentChecker.isDebugging).
     */
    public static boolean isDebugging() {
        return EnvironmentChecker.isDebugging();
    }
}
