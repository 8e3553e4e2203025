package b.e.i;

import app.security.EnvironmentChecker;

/**
 * The emulator check among MyApplication.onCreate's environment checks.
 */
public final class EmulatorChecker {

    /**
     * True on an emulator (EnvironmentChecker.isEmulator).
     */
    public static boolean isEmulator() {
        return EnvironmentChecker.isEmulator();
    }
}
