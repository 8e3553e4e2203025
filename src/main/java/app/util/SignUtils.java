package app.util;

/**
 * The request signature that CommonUtils.buildSignature returns.
 */
public class SignUtils {

    /**
     * The MD5 of the text (Md5Util.md5).
     */
    public static String sign(String text) {
        return Md5Util.md5(text);
    }
}
