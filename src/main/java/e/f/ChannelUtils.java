package e.f;

/**
 * The distribution channel of this build.
 */
public final class ChannelUtils {

    /**
     * The channel code; a broadcast to MyApplication's data receiver may replace it at run time.
     */
    public static String getChannelCode() {
        // A literal, so a run-time replacement never changes what this method returns.
        return "default";
    }
}
