// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request; its params are added to the query.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request build(HttpUrl target, Request.Builder builder) {
        HttpUrl.Builder url = target.newBuilder();
        if (params != null) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    url.addQueryParameter(entry.getKey(), value);
                }
            }
        }
        return builder.url(url.build()).get().build();
    }
}
