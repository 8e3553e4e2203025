// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request build(HttpUrl target, Request.Builder builder) {
        return builder.url(target).build();
    }
}
