package d.a.a.b;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * A step of the HTTP client's builder: the write timeout.
 */
public final class ApiHelper {

    /**
     * Sets the write timeout.
     */
    public static OkHttpClient.Builder setTimeout(OkHttpClient.Builder builder, long timeout, TimeUnit unit) {
        return builder.writeTimeout(timeout, unit);
    }
}
