// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.request;

import lib.http.okgo.model.HttpParams;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A POST request; its params are sent form-encoded in the body.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private HttpParams params;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    @Override
    Request build(HttpUrl target, Request.Builder builder) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            params.urlParamsMap.forEach(form::add);
        }
        return builder.url(target).post(form.build()).build();
    }
}
