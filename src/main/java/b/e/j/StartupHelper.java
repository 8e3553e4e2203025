package b.e.j;

/**
 * A start-up hook of MyApplication.onCreate. Nothing in this build needs it, so it does nothing.
 */
public final class StartupHelper {

    /**
     * Does nothing (see the class comment).
     */
    public static void init() {
    }
}
