package androidx.activity.result.e;

import javax.net.ssl.HostnameVerifier;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The host name verifier of the HTTP client MyApplication builds.
 */
public final class _u6dfu6e3u6e7u6e0u6e8 {

    /**
     * OkHttp's own verifier, which checks the host against the certificate.
     */
    public static HostnameVerifier _ۣۥ۟ۦ() {
        return OkHostnameVerifier.INSTANCE;
    }
}
