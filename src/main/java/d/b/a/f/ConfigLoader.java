package d.b.a.f;

/**
 * A start-up hook of MyApplication.onCreate. The settings of this build are read where they are
 * used, so it does nothing.
 */
public final class ConfigLoader {

    /**
     * Does nothing (see the class comment).
     */
    public static void load() {
    }
}
