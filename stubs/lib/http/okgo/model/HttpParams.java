// Stand-in for the OkGo-style HTTP client, which no registry serves; it hands on to okhttp3.
package lib.http.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST request, in the order they were put.
 */
public class HttpParams {
    /** Values by key, read by PostRequest. */
    public final Map<String, String> urlParamsMap = new LinkedHashMap<>();

    /**
     * Puts a value in place of the key's earlier one; a null key or value is ignored. The callers'
     * isReplace is always empty, so it is not read.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }
}
