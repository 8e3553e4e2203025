package app.util;

/**
 * The server addresses the screens read. Every one is the server of the system property
 * {@code vod.server} (default {@code http://127.0.0.1:8787}) plus this project's own route for its
 * content. Each ends in a query (or, for wallpaper files, a path the file name completes), so what
 * a caller appends, such as ids, keywords, signatures or further path parts, stays in the query and
 * the route stays the one named here.
 */
public class ApiConfig {

    /**
     * A Java system property, read once when the class loads. Setting it later changes none of the
     * addresses.
     */
    private static final String SERVER = System.getProperty("vod.server", "http://127.0.0.1:8787");

    /** Home screen categories. */
    public static final String vodTypeUrl = SERVER + "/api/vod/types?";
    /** One category's titles; the category id follows. */
    public static final String typeListUrl = SERVER + "/api/vod/list?type=";
    /** Search results; the keyword follows. */
    public static final String SEARCH_URL = SERVER + "/api/vod/search?wd=";
    /** Hot search words; a keyword may follow. */
    public static final String HOT_SEARCH_URL = SERVER + "/api/hotwords?wd=";
    /** Home screen recommendations. */
    public static final String recommendUrl = SERVER + "/api/recommend?";
    /** Home screen topics. */
    public static final String topicUrl = SERVER + "/api/topic?";
    /** Wallpaper list pages, and the category screen's play check. */
    public static final String apiBaseUrl = SERVER + "/api/wallpaper?";
    /** Wallpaper files; the file name follows. */
    public static final String skinBaseUrl = SERVER + "/api/wallpaper/file/";
    /** Account: login, registration, account sync, card codes and e-mail binding. */
    public static final String BASE_URL = SERVER + "/api/account?";
    /** App state: update notice, VIP state, expiry, login from the home screen, empower codes. */
    public static final String baseUrl = SERVER + "/api/app?";
    /** VIP plans, orders and payment state. */
    public static final String URL_PREFIX = SERVER + "/api/vip?";
    /** The search screen's play check. */
    public static final String USER_URL = SERVER + "/api/access?";
}
