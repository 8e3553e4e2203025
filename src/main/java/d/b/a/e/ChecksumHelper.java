package d.b.a.e;

/**
 * The guard of MyApplication.currentInstance.
 */
public final class ChecksumHelper {

    /**
     * Zero, so currentInstance returns the application.
     */
    public static int check() {
        // A constant zero, so currentInstance returns the application on every call.
        return 0;
    }
}
