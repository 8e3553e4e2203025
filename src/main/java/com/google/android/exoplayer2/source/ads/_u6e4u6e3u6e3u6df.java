package com.google.android.exoplayer2.source.ads;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * A step of the HTTP client's builder: the read timeout.
 */
public final class _u6e4u6e3u6e3u6df {

    /**
     * Sets the read timeout.
     */
    public static OkHttpClient.Builder _ۣۣۨۧ(OkHttpClient.Builder builder, long timeout, TimeUnit unit) {
        return builder.readTimeout(timeout, unit);
    }
}
