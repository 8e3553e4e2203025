package com.google.android.exoplayer2.text.dvb;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * A step of the HTTP client's builder: the connect timeout.
 */
public final class _u6dfu6dfu6e8u6e6u6e0 {

    /**
     * Sets the connect timeout.
     */
    public static OkHttpClient.Builder _۟ۤۤۢ۠(OkHttpClient.Builder builder, long timeout, TimeUnit unit) {
        return builder.connectTimeout(timeout, unit);
    }
}
