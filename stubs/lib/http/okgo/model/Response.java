// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.model;

/**
 * What a callback receives: the converted body and the HTTP status code. On an error the body is
 * null, and the code is the status, or -1 when no reply came.
 */
public class Response<T> {
    private final T body;
    private final int code;

    public Response(T body, int code) {
        this.body = body;
        this.code = code;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }
}
