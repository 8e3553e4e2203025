package d.a.a.e.a.d;

/**
 * Turns a built text into a string.
 */
public final class HashUtils {

    /**
     * builder.toString().
     */
    public static String asString(StringBuilder builder) {
        return builder.toString();
    }
}
