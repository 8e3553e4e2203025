package b.f.a;

/**
 * The guard of MyApplication.getKeyShorts.
 */
public final class KeyGuard {

    /**
     * Zero, so getKeyShorts returns its table.
     */
    public static int check() {
        return 0;
    }
}
