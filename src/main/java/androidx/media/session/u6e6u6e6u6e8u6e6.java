package androidx.media.session;

import java.util.concurrent.TimeUnit;

/**
 * The time unit of the HTTP client's timeouts.
 */
public final class u6e6u6e6u6e8u6e6 {

    /**
     * Seconds.
     */
    public static TimeUnit _۟ۤۢۥۢ() {
        return TimeUnit.SECONDS;
    }
}
