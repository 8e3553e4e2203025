package cat.ereza.customactivityoncrash.activity;

import okhttp3.OkHttpClient;

/**
 * The last step of the HTTP client's builder.
 */
public final class _u6e3u6e2u6e3u6e3 {

    /**
     * Builds the client.
     */
    public static OkHttpClient ۥ۠ۡ۟(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
