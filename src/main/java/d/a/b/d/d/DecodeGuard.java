package d.a.b.d.d;

/**
 * The guard of MyApplication.decodeChars.
 */
public final class DecodeGuard {

    /**
     * Positive, so decodeChars decodes.
     */
    public static int check() {
        // Any positive value keeps decodeChars decoding, so keep it above zero.
        return 1;
    }
}
