package i.a.a.b;

/**
 * A seed of MyApplication.getDbValue.
 */
public final class LogHelper {

    /**
     * Zero: with the other seed it leaves the resource id that onCreate resolves unchanged.
     */
    public static Object getSeed() {
        // The zero is autoboxed to an Integer, so callers get an Object and must cast it.
        return 0;
    }
}
