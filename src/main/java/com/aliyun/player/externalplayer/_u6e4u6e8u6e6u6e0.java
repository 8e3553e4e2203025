package com.aliyun.player.externalplayer;

import javax.net.ssl.HostnameVerifier;
import okhttp3.OkHttpClient;

/**
 * A step of the HTTP client's builder: the host name verifier.
 */
public final class _u6e4u6e8u6e6u6e0 {

    /**
     * Sets the host name verifier.
     */
    public static OkHttpClient.Builder _۟ۢۡۢۨ(OkHttpClient.Builder builder, HostnameVerifier verifier) {
        return builder.hostnameVerifier(verifier);
    }
}
