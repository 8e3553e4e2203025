package f.g0.e;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.OkHttpClient;

/**
 * A step of the HTTP client's builder: the TLS socket factory and its trust manager.
 */
public final class _u6e7u6e8u6dfu6e7 {

    /**
     * Sets the socket factory and the trust manager it was made with.
     */
    public static OkHttpClient.Builder _ۣۣۨ۠(OkHttpClient.Builder builder, SSLSocketFactory factory,
            X509TrustManager trustManager) {
        return builder.sslSocketFactory(factory, trustManager);
    }
}
