// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.AbsCallback;
import lib.http.okgo.model.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * What GET and POST share: tag, headers, and execute, which runs the call on okhttp3's
 * background threads and posts the result to the main thread. Every URL is sent to the server of
 * the system property {@code vod.server} (default {@code http://127.0.0.1:8787}), keeping its path
 * and query; a URL without a host is taken as a path on that server.
 */
abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    /** Builds the okhttp3 request for the rewritten URL, with headers and tag already set. */
    abstract Request build(HttpUrl target, Request.Builder builder);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    /** Runs the request; a cancelled one calls nothing. */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = build(target(url), new Request.Builder().headers(headers.build()).tag(tag));
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(new Response<>(null, -1)));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    main.post(() -> callback.onError(new Response<>(null, -1)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                final int code = raw.code();
                try (raw) {
                    if (!raw.isSuccessful()) {
                        main.post(() -> callback.onError(new Response<>(null, code)));
                        return;
                    }
                    final T body = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(new Response<>(body, code)));
                } catch (IOException | RuntimeException e) {
                    if (!call.isCanceled()) {
                        main.post(() -> callback.onError(new Response<>(null, code)));
                    }
                }
            }
        });
    }

    /** The URL's path and query on the configured server. */
    private static HttpUrl target(String url) {
        // Unlike OkGo, which sends each request to the URL it was given, this stub keeps only the
        // path and query and sends them to the vod.server host.
        HttpUrl server = HttpUrl.get(System.getProperty("vod.server", "http://127.0.0.1:8787"));
        HttpUrl given = HttpUrl.parse(url);
        if (given == null) {
            given = server.resolve(url);
        }
        if (given == null) {
            throw new IllegalArgumentException("not a URL: " + url);
        }
        return server.newBuilder()
                .encodedPath(given.encodedPath())
                .encodedQuery(given.encodedQuery())
                .build();
    }
}
