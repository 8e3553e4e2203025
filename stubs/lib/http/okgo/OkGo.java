// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo;

import lib.http.okgo.request.GetRequest;
import lib.http.okgo.request.PostRequest;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the HTTP client: starts GET and POST requests and cancels them by tag. Redirects
 * are not followed, so no request leaves the server named by {@code vod.server}.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            .build();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** The client every request runs on. */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels the queued and running requests with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cancels every queued and running request; their callbacks are not called. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }
}
