// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.callback;

import java.io.IOException;

import lib.http.okgo.model.Response;

/**
 * Base of the callbacks: turns the reply into a value on the request's background thread; the
 * request then calls onSuccess or onError on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Reads a 2xx reply; runs on the background thread. */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;

    public abstract void onSuccess(Response<T> response);

    /** A failed call, a non-2xx status or a reply that could not be read. */
    public void onError(Response<T> response) {
    }
}
