/*
 * Shows a paged grid of videos for the category passed in the launching intent, with filter rows
 * for subclass, area, extended class and year, plus a two-item search/reset row. onCreate runs
 * setupView and bindListeners, then initData, which builds the filter rows and calls requestList.
 * requestList builds a signed, paged URL, loadVodList posts it, and parseVodList receives the body
 * on the UI thread and either builds a new adapter or appends a page. Scrolling to the end calls
 * loadNextPage, which advances pageIndex only while pages remain and the previous page has
 * arrived. Item and filter clicks first set accessState from a stored expiry and then post a
 * signed check whose reply opens the details screen, prompts for VIP, or clears stored
 * credentials, all through the shared handler.
 */
package com.garmerio.video.vod.type;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;
import com.garmerio.video.vod.domain.RequestVo;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.garmerio.video.vod.domain.VodTypeInfo;
import com.garmerio.video.vod.search.SearchActivity;

import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.ui.adapter.SubTitleAdapter;
import app.ui.adapter.VodGridAdapter;
import app.util.ApiConfig;
import app.util.CommonUtils;
import app.util.CryptoUtils;
import app.util.DeviceUtils;
import app.util.Md5Util;
import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Response;
import lib.http.okgo.request.PostRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing CancelAdapt tells the AutoSize library to skip its screen-density adaptation for
 * this activity, so layouts use their raw sizes.
 */
public class VodTypeActivity extends BaseActivity implements CancelAdapt {
    private ImageView filterButton;
    /**
     * Read in initViews right after the views are found in onCreate, before any layout pass, so it
     * holds the grid's height at that moment rather than its final measured size.
     */
    private int gridHeight;
    private LinearLayout filterMenu;
    private TextView yearTextView;
    private RecyclerView typeList;
    private RecyclerView yearList;
    private RecyclerView searchList;
    private RecyclerView areaList;
    private RecyclerView classList;
    private LinearLayout areaFilterLayout;
    private LinearLayout classFilterLayout;
    private LinearLayout typeFilterLayout;
    private LinearLayout yearFilterLayout;
    private TextView typeTitle;
    /**
     * Category taken from the intent in initData; its subclass, area, extended-class and year
     * lists feed the filter rows, and its id is the default suffix of listUrl.
     */
    private VodTypeBean vodType;
    /**
     * Last parsed list response; supplies the server page size when appending and the total page
     * count and video count on a first page.
     */
    private VodTypeInfo typeInfo;
    /**
     * Each filter list holds the label for "all" at index 0 followed by the category's own
     * entries, so row position n > 0 maps to source index n - 1.
     */
    private List<String> classFilters;
    private List<String> yearFilters;
    private List<String> extendClassFilters;
    private List<String> areaFilters;
    private int typeId;

    /**
     * 1 lets a gated click proceed and 0 leads to the VIP prompt. It starts at 0 and is written
     * only by checkAndOpenVod and checkFilterAccess, which leave it unchanged when no expiry is
     * stored.
     */
    private int accessState;
    /**
     * Static, so it is shared by every instance of this screen; replaced by the server's page size
     * each time a page is appended, and used as the divisor for loadedPages.
     */
    private static int pageSize = 30;
    /**
     * Base list endpoint with either the category id or a chosen subclass id appended; requestList
     * adds the page, filters, signature and timestamp on each request.
     */
    private String listUrl;
    /**
     * Set only when a first page is parsed; loadNextPage stops advancing once pageIndex reaches
     * it.
     */
    private int totalPages;
    /**
     * Number of full pages currently in dataList, by integer division. For example, 60 items with
     * pageSize 30 give 2, and 75 items also give 2, so a short last page is not counted.
     */
    private int loadedPages;
    private VodGridAdapter vodAdapter;
    private String typeName = null;
    /**
     * A null or empty list makes parseVodList treat the next reply as a first page and build a new
     * adapter; resetFilters and onFilterSelected set it to null for that reason.
     */
    private ArrayList<VodDataInfo> dataList;
    private int pageIndex = 1; //  初始页
    /**
     * Concatenation of areaParam, classParam and yearParam, appended to every page request so that
     * paging keeps the active filters.
     */
    private String filterQuery = "";
    private String areaParam = "";
    private String classParam = "";
    private String yearParam = "";
    private long requestStartTime;
    private int pendingClicks;
    /**
     * Built at construction from slices of the static table below. Java runs the static
     * initializer before any instance exists, so the table is always filled when these run.
     */
    private final String prefKeyFirst = decode(0, 18, 622);
    private final String prefKeySecond = decode(18, 26, 3073);
    private final String prefKeyThird = decode(26, 36, 5050);
    private final String tag = "";
    private final int noValue = -1;
    /**
     * Currently highlighted cell of each filter row; the previous cell is recoloured to the normal
     * colour when a new one is picked in that row, and all four are recoloured on reset.
     */
    private TextView selectedClassView = null;
    private TextView selectedAreaView = null;
    private TextView selectedTypeView = null;
    private TextView selectedYearView = null;
    private TextView countText;
    private GridView vodGrid;
    /**
     * Shared table for the outer decode; each caller's start, end and key must describe a slice
     * that lies inside it.
     */
    private static short[] encoded;

    static {
        encoded = new short[]{544, 523, 537, 568, 513, 522, 570, 535, 542, 523, 559, 525, 538, 519, 536, 519, 538, 535, 3159, 3150, 3141, 3166, 3141, 3136, 3157, 3136, 5100, 5109, 5118, 5093, 5116, 5107, 5110, 5102, 5119, 5096, 8110, 8107, 8126, 8107, 2511, 2517, 2523, 2514, 1865, 1868, 1881, 1868, 1728, 1754, 1748, 1757, 1433, 1427, 1429, 1426, 1420, 2235, 2293, 2276, 2301, 2234, 2276, 2300, 2276, 2235, 2750, 2745, 2725, 2722, 7557, 7625, 7621, 7620, 7628, 7619, 7629, 7573, 7646, 7621, 7617, 7631, 7620, 7575, 6183, 6250, 6244, 6264, 6261, 6248, 6252, 6244, 6204, 4952, 4959, 4952, 4933, 4978, 4958, 4959, 4951, 4952, 4950, 5720, 5717, 5724, 5705, 5696, 5701, 5727, 5720, 30452, 23728, 5490, 5488, 5481, 5494, 5498, 22485, 22051, 24964, 30906, 24910, 30001, 29712, -24766, 19461, -29307, -25605, 20690, 3502, 3509, 3505, 3519, 3508, 3559, 1252, 1260, 1262, 1257, 1249, 1256, 4006, 4084, 4029, 6530, 6547, 6596, 6555, 6549, 6537, 2086, 5493, 5444, 5444, 5471, 5457, 5453, 705, 720, 720, 713, 708, 11221, 11154, 11152, 11143, 11214, 11166, 11164, 11143, 11162, 11164, 11165, 1278, 1278, 1278, 1278, 1194, 1226, 1226, 1194, 1251, 1251, 1191, 1231, 1231, 1213, 1258, 1258, 1213, 1268, 1268, 1887, 1856, 1881, 10964, 10964, 10964, 10964, 10964, 10964, 10964, 10964, 10964, 1616, 1611, 1615, 1601, 1610, 1561, 12261, 12269, 12271, 12264, 12256, 12265, 11753, 11707, 11762, 1589, 1572, 1651, 1580, 1570, 1598, 4392, 4920, 4873, 4873, 4882, 4892, 4864, 6000, 5985, 5985, 6008, 6005, 6465, 6406, 6404, 6419, 6490, 6410, 6408, 6419, 6414, 6408, 6409, 3207, 3207, 3207, 3207, 3283, 3251, 3251, 3283, 3226, 3226, 3294, 3254, 3254, 3268, 3219, 3219, 3268, 3213, 3213, 7418, 7397, 7420, 5408, 5408, 5408, 5408, 5408, 5408, 5408, 5408, 5408, 4199, 4193, 4214, 4215, 4216, 4213, 4199, 4199, 16654, -32626, 4095, 4076, 4091, 4095, 800, 871, 884, 867, 871, 827, 5888, 5901, 5892, 5905, 2235, 2281, 2276, 2285, 2296, 2208, 4480, 4508, 4504, 4491, 4085, 4010, 4022, 4018, 4001, 4078, 10863, 10850, 10859, 10878, 10820, 10879, 10878, 10863, 10874, 10866, 10871, 10856, 10820, 10856, 10862, 10870, 3303, 3326, 3317, 3310, 3317, 3312, 3301, 3312, 1043, 1034, 1025, 1050, 1025, 1028, 1041, 1028, 6591, 6633, 6648, 6654, 6652, 6564, 478, 396, 407, 403, 413, 406, 453, 7273, 7204, 7210, 7222, 7227, 7206, 7202, 7210, 7282, 7882, 7884, 7898, 7885, 7921, 7902, 7890, 7898, -7776, -7797, -7783, -7752, -7807, -7798, -7750, -7785, -7778, -7797, -7761, -7795, -7782, -7801, -7784, -7801, -7782, -7785, -32476, -32497, -32483, -32452, -32507, -32498, -32450, -32493, -32486, -32497, -32469, -32503, -32482, -32509, -32484, -32509, -32482, -32493};
    }

    /**
     * Builds a string of end - start characters by XOR-ing each table element in [start, end) with
     * key. For example, an element of 100 with key 3 yields the character code 103. A range
     * outside the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            result[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(result);
    }

    public VodTypeActivity() {
    }

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so the
     * no-argument Handler binds to the main looper and its messages can start activities. Network
     * callbacks and checks post one of four codes here instead of touching the UI themselves.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {

        // This inner table and its decode shadow the outer ones, so calls inside handleMessage
        // read only these elements.
        private static short[] encoded;

        static {
            encoded = new short[]{-5788, 13275, 5352, 15814, -4171, 12644, -2176, 10577, 10068, 11662, 11216, 13424, -3816, 9121, 3293, 9715, 8151, 2555, 7415, 6204, 6793, -5493, 8845, 11599, 6240, 7256, 7250, 24747, 1930, 12838, 14063, -5264, 3269, 3110, 663, 12824};
        }

        private static String decode(int start, int end, int key) {
            char[] result = new char[end - start];
            for (int i = 0; i < end - start; ++i) {
                result[i] = (char) (encoded[start + i] ^ key);
            }
            return new String(result);
        }

        @Override
        public void handleMessage(Message msg) {
            int message = msg.what;
            Intent intent;
            switch (message) {
                case 1:
                    // Code 1 is posted on network errors, on a missing connection and when the
                    // license reply cannot be decrypted; it only shows an error toast.
                    CommonUtils.showToast(context, decode(25, 36, 24711), R.drawable.toast_err);
                    break;
                case 2:
                    CommonUtils.showToast(context, decode(16, 25, 32639), R.drawable.toast_err);
                    // Code 2 is posted when a server check succeeds but accessState is 0; after
                    // the toast it opens the VIP screen.
                    intent = new Intent(VodTypeActivity.this.context, VipActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    // Code 3 accompanies a server reply of 127, at the same time as three stored
                    // strings are cleared.
                    CommonUtils.showToast(context, decode(6, 16, 31398), R.drawable.toast_err);
                    break;
                case 4:
                    CommonUtils.showToast(context, decode(0, 6, 25235), R.drawable.toast_err);
                    // Code 4 is posted when no stored user value exists; after the toast it opens
                    // the user screen.
                    intent = new Intent(VodTypeActivity.this.context, UserActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Returns the list to the unfiltered category. It clears every filter parameter, points
     * listUrl back at the category id, nulls dataList so the reply builds a fresh adapter, and
     * requests page 1 with an empty query. The caller restores the highlight colours.
     */
    private void resetFilters() {
        dataList = null;
        pageIndex = 1;
        listUrl = ApiConfig.typeListUrl + typeId;
        filterQuery = "";
        areaParam = "";
        classParam = "";
        yearParam = "";
        requestList("");
    }

    /**
     * Posts the encrypted and signed values to url. On a JSON code of 200, if accessState is 1 it
     * opens a details screen for the item at position, read from dataList when the reply arrives;
     * if accessState is 0 it posts code 2. A code of 127 posts code 3 and clears stored
     * credentials; other codes do nothing.
     */
    private void checkPlayAccess(String url, String encryptedSignature, String signature, final int position) {
        HttpParams params = new HttpParams();
        boolean[] noFlags = new boolean[0];
        params.put(decode(36, 40, 8138), encryptedSignature, noFlags);
        boolean[] moreNoFlags = new boolean[0];
        params.put(decode(40, 44, 2492), signature, moreNoFlags);
        ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
            private static short[] encoded = {824, 820, 831, 830, 964, 984, 981, 973, 1003, 963, 989, 986, 976, 987, 963, 8116, 8109, 8102, 8118, 8123, 8114, 8103, 5558, 5551, 5540, 5555, 5556, 5537, 5556, 5541, 1911, 1916, 1889, 1901, 1909, 1904, 1911, 1906, 5640, 5646, 5656, 5647, 5683, 5660, 5648, 5656, 5533, 5516, 5534, 5534, 5562, 5506, 5535, 5513, 8912, 8920, 8922, 8925, 8917, 8924};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    result[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onError(Response<String> result) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> result) {
                Intent intent;
                Context context;
                Class cls;
                int code;
                String body = result.body();
                if (body != null) {
                    try {
                        // An invalid body makes the JSONObject constructor throw JSONException,
                        // which is caught below; a missing code key gives 0, which falls into the
                        // non-200 branch and is ignored unless it equals 127.
                        code = new JSONObject(body).optInt(decode(0, 4, 859));
                        if (code != 200) {
                            if (code == 127) {
                                handler.sendEmptyMessage(3);
                                // In SharedPreferences, putString with a null value removes the
                                // key, so these three entries disappear after apply writes them
                                // asynchronously.
                                preferences.edit().putString(decode(38, 46, 5757), null).putString(decode(46, 54, 5613), null).putString(decode(54, 60, 8883), null).apply();
                            }
                        } else if (accessState == 1) {
                            intent = new Intent();
                            // A stored flag chooses the details screen: 0, which is also the
                            // result when the key is absent, opens NewVodDetailsActivity, and any
                            // other value opens VodDetailsActivity.
                            if (preferences.getInt(decode(4, 15, 948), 0) == 0) {
                                context = VodTypeActivity.this.context;
                                cls = NewVodDetailsActivity.class;
                            } else {
                                context = VodTypeActivity.this.context;
                                cls = VodDetailsActivity.class;
                            }
                            intent.setClass(context, cls);
                            // The extras carry the category display name and the clicked item's
                            // state and next link, looked up by position in the current dataList.
                            intent.putExtra(decode(15, 22, 8130), typeName);
                            intent.putExtra(decode(22, 30, 5568), VodTypeActivity.this.dataList.get(position).getState());
                            intent.putExtra(decode(30, 38, 1817), VodTypeActivity.this.dataList.get(position).getNextlink());
                            startActivity(intent);
                            overridePendingTransition(17432576, 17432577);
                        } else if (accessState == 0) {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Sends the same signed request as checkPlayAccess but never navigates on success; it only
     * posts code 2 when accessState is 0, or code 3 plus a credential wipe on 127. Filter clicks
     * read accessState right after this call returns, before the reply arrives, so their decision
     * uses the value set from the stored expiry.
     */
    private void checkTypeAccess(String url, String encryptedSignature, String signature) {
        HttpParams params = new HttpParams();
        boolean[] noFlags = new boolean[0];
        params.put(decode(44, 48, 1837), encryptedSignature, noFlags);
        boolean[] moreNoFlags = new boolean[0];
        params.put(decode(48, 52, 1715), signature, moreNoFlags);
        ((PostRequest) OkGo.post(url).params(params)).execute(new StringCallback() {
            private static short[] encoded = {6202, 6198, 6205, 6204, 10010, 10012, 9994, 10013, 10017, 9998, 9986, 9994, 6293, 6276, 6294, 6294, 6322, 6282, 6295, 6273, 86, 94, 92, 91, 83, 90};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    result[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onError(Response<String> result) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> result) {
                int code;
                String body = result.body();
                if (body != null) {
                    try {
                        code = new JSONObject(body).optInt(decode(0, 4, 6233));
                        if (code != 200) {
                            if (code == 127) {
                                handler.sendEmptyMessage(3);
                                preferences.edit().putString(decode(4, 12, 10095), null).putString(decode(12, 20, 6373), null).putString(decode(20, 26, 53), null).apply();
                            }
                        } else if (accessState != 1 && accessState == 0) {
                            handler.sendEmptyMessage(2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on every resume. It kills the process if the app is tampered, then requests a URL made
     * from two stored strings, a device signature and a timestamp. A reply with HTTP 200 is passed
     * to AppGuard.decryptResponse, and any exception thrown there posts code 1.
     */
    private void checkLicense() {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.initialize();
        // The same timestamp goes into buildSignature and into the query, so the signature and the
        // time value sent always agree.
        String tmpTmp = DeviceUtils.timestamp();
        ((PostRequest) OkGo.post(
                this.preferences.getString(decode(52, 57, 1504), "") + decode(57, 66, 2196) +
                        this.preferences.getString(decode(66, 70, 2774), "") + decode(70, 84, 7594)
                        + CommonUtils.buildSignature(this.context, tmpTmp) + decode(84, 93, 6145) + tmpTmp
        ).tag(decode(93, 103, 4913))).execute(new StringCallback() {
            private static short[] encoded = {8242, 8244, 8226, 8226, 8228, 8242, 8242};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    result[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onError(Response<String> result) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> result) {
                if (result.body() != null) {
                    try {
                        if (result.code() == 200 && result.body() != null) {
                            // the comparison result is unused; only a failing decryption reports an error
                            AppGuard.decryptResponse(result.body()).equals(decode(0, 7, 8257));
                        }
                    } catch (Exception e) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Needs setupView to have run, because it writes the title and fills the filter rows. The
     * category extra must be present, since getTypeId is called on it directly. Names containing a
     * fixed substring are replaced by a fixed display name for typeName. The filter rows are built
     * before the first page is requested.
     */
    private void initData() {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        Intent intent = this.getIntent();
        this.vodType = (VodTypeBean) intent.getSerializableExtra(decode(103, 111, 5644));
        this.typeId = this.vodType.getTypeId();
        this.typeTitle.setText(this.vodType.getName());
        // typeName, not the title text, is what gets sent to the details and search screens.
        this.typeName = this.vodType.getName().contains(decode(111, 113, 961)) ? decode(113, 118, 5439) : this.vodType.getName();
        listUrl = ApiConfig.typeListUrl + this.typeId;
        this.buildFilters();
        this.requestList("");
    }

    /**
     * Builds each filter row only when the category's matching list is non-null and non-empty, and
     * otherwise hides that row's layout. Every row click first runs checkFilterAccess, which may
     * change accessState synchronously, and only applies a selection when accessState is then 1.
     */
    private void buildFilters() {
        // Fixed two-item row: position 0 opens search and position 1 clears all filters.
        List<String> specialFilters = new ArrayList<String>();
        specialFilters.add(decode(118, 122, 1432));
        specialFilters.add(decode(122, 126, 3915));
        final String allText = decode(126, 128, 7533);
        if ((this.vodType.getSubclass() != null) && this.vodType.getSubclass().size() > 0) {
            classFilters = new ArrayList<String>();
            int i = 0;
            while (i < this.vodType.getSubclass().size()) {
                this.classFilters.add(this.vodType.getSubclass().get(i).getName());
                ++i;
            }
            // Inserting the label for "all" at index 0 shifts each subclass by one. For example,
            // row position 3 names subclass index 2, which onFilterSelected resolves with position
            // - 1.
            this.classFilters.add(0, allText);
            this.classList.setAdapter(new SubTitleAdapter(this.context, this.classFilters, new SubTitleAdapter.SubTitleClickListener() {
                private static short[] encoded = {4828, 4826, 4813, 4812, 4803, 4814, 4828, 4828};

                private static String decode(int start, int end, int key) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < end - start; ++i) {
                        result[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(result);
                }

                @Override
                public void onSubTitleClick(TextView textView, int position) {
                    VodTypeActivity.this.checkFilterAccess();
                    if (accessState == 1) {
                        if (selectedClassView != null) {
                            VodTypeActivity.this.selectedClassView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        textView.setTextColor(VodTypeActivity.this.getResources().getColor(R.color.detail_point));
                        VodTypeActivity.this.selectedClassView = textView;
                        // This key string is compared against fixed strings in onFilterSelected to
                        // decide which row's parameter to change, so it must equal the string
                        // checked in the subclass branch there.
                        VodTypeActivity.this.onFilterSelected(decode(0, 8, 4783), position);
                    }
                }
            }));
        } else {
            this.classFilterLayout.setVisibility(View.GONE);
        }
        if ((this.vodType.getExtendArea() != null) && this.vodType.getExtendArea().size() > 0) {
            // The list is copied before the label for "all" is inserted, so the category's own
            // list is left unchanged.
            this.areaFilters = new ArrayList<String>(this.vodType.getExtendArea());
            this.areaFilters.add(0, allText);
            this.areaList.setAdapter(new SubTitleAdapter(this.context, this.areaFilters, new SubTitleAdapter.SubTitleClickListener() {
                private static short[] encoded = {6734, 6749, 6730, 6734};

                private static String decode(int start, int end, int key) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < end - start; ++i) {
                        result[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(result);
                }

                @Override
                public void onSubTitleClick(TextView textView, int position) {
                    VodTypeActivity.this.checkFilterAccess();
                    if (accessState == 1) {
                        if (selectedAreaView != null) {
                            VodTypeActivity.this.selectedAreaView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        textView.setTextColor(VodTypeActivity.this.getResources().getColor(R.color.detail_point));
                        VodTypeActivity.this.selectedAreaView = textView;
                        // Selects the area branch in onFilterSelected by string equality.
                        VodTypeActivity.this.onFilterSelected(decode(0, 4, 6703), position);
                    }
                }
            }));
        } else {
            this.areaFilterLayout.setVisibility(View.GONE);
        }
        if ((this.vodType.getExtendClass() != null) && this.vodType.getExtendClass().size() > 0) {
            this.extendClassFilters = new ArrayList<String>(this.vodType.getExtendClass());
            this.extendClassFilters.add(0, allText);
            this.typeList.setAdapter(new SubTitleAdapter(this.context, this.extendClassFilters, new SubTitleAdapter.SubTitleClickListener() {
                private static short[] encoded = {6902, 6907, 6898, 6887};

                private static String decode(int start, int end, int key) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < end - start; ++i) {
                        result[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(result);
                }

                @Override
                public void onSubTitleClick(TextView textView, int position) {
                    VodTypeActivity.this.checkFilterAccess();
                    if (accessState == 1) {
                        if (selectedTypeView != null) {
                            VodTypeActivity.this.selectedTypeView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        textView.setTextColor(VodTypeActivity.this.getResources().getColor(R.color.detail_point));
                        VodTypeActivity.this.selectedTypeView = textView;
                        // Selects the extended-class branch in onFilterSelected, which writes
                        // classParam.
                        VodTypeActivity.this.onFilterSelected(decode(0, 4, 6786), position);
                    }
                }
            }));
        } else {
            this.typeFilterLayout.setVisibility(View.GONE);
        }
        if ((this.vodType.getExtendYear() != null) && this.vodType.getExtendYear().size() > 0) {
            this.yearFilters = new ArrayList<String>(this.vodType.getExtendYear());
            this.yearFilters.add(0, allText);
            this.yearList.setAdapter(new SubTitleAdapter(this.context, this.yearFilters, new SubTitleAdapter.SubTitleClickListener() {
                private static short[] encoded = {7362, 7390, 7386, 7369};

                private static String decode(int start, int end, int key) {
                    char[] result = new char[end - start];
                    for (int i = 0; i < end - start; ++i) {
                        result[i] = (char) (encoded[start + i] ^ key);
                    }
                    return new String(result);
                }

                @Override
                public void onSubTitleClick(TextView textView, int position) {
                    VodTypeActivity.this.checkFilterAccess();
                    if (accessState == 1) {
                        if (selectedYearView != null) {
                            VodTypeActivity.this.selectedYearView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        textView.setTextColor(VodTypeActivity.this.getResources().getColor(R.color.detail_point));
                        VodTypeActivity.this.selectedYearView = textView;
                        // Selects the year branch in onFilterSelected.
                        VodTypeActivity.this.onFilterSelected(decode(0, 4, 7355), position);
                    }
                }
            }));
        } else {
            this.yearFilterLayout.setVisibility(View.GONE);
        }
        this.searchList.setAdapter(new SubTitleAdapter(this.context, specialFilters, new SubTitleAdapter.SubTitleClickListener() {
            private static short[] encoded = {2278, 2303, 2292, 2287, 2276, 2281, 2272, 2293, 5013, 5016, 5009, 4996};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    result[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onSubTitleClick(TextView textView, int position) {
                VodTypeActivity.this.checkFilterAccess();
                if (accessState == 1) {
                    if (position == 0) {
                        Intent intent = new Intent(VodTypeActivity.this.context, SearchActivity.class);
                        // The search screen receives the current listUrl, including any chosen
                        // subclass id, and the display name.
                        intent.putExtra(decode(0, 8, 2224), VodTypeActivity.this.listUrl);
                        intent.putExtra(decode(8, 12, 5057), VodTypeActivity.this.typeName);
                        VodTypeActivity.this.startActivity(intent);
                        VodTypeActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else if (position == 1) {
                        // resetFilters requests the unfiltered list; the highlighted cells are
                        // only recoloured here, and their references stay set, so a later pick
                        // recolours them again harmlessly.
                        VodTypeActivity.this.resetFilters();
                        if (selectedAreaView != null) {
                            VodTypeActivity.this.selectedAreaView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        if (selectedYearView != null) {
                            VodTypeActivity.this.selectedYearView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        if (selectedTypeView != null) {
                            VodTypeActivity.this.selectedTypeView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                        if (selectedClassView != null) {
                            VodTypeActivity.this.selectedClassView
                                    .setTextColor(VodTypeActivity.this.getResources().getColor(R.color.color_CCFFFFFF));
                        }
                    }
                } else if (accessState == 0) {
                    pendingClicks = 0;
                }
            }
        }));
    }

    /**
     * Advances only when pageIndex < totalPages and pageIndex <= loadedPages. For example, with
     * totalPages 5 and both values at 2, it requests page 3. While page 3 is in flight loadedPages
     * stays 2, so repeated scroll callbacks fail 3 <= 2 and send no duplicate request. Once 90
     * items arrive, loadedPages becomes 3 and page 4 can follow.
     */
    private void loadNextPage() {
        AppGuard.checkAppName(getString(R.string.app_name));
        int page = this.pageIndex;
        if (page < totalPages && page <= loadedPages) {
            page++;
            this.pageIndex = page;
            requestList(filterQuery);
        }
    }

    /**
     * Receives the raw response body, decrypts it through AppGuard.decryptData and maps it with
     * Gson; malformed JSON counts as no data. A non-empty reply either appends to the existing
     * list or starts a new adapter. An empty reply either shows an empty grid or rolls pageIndex
     * back.
     */
    private void parseVodList(String decryptedData) {
        // The two single-character strings wrap the video count shown in countText.
        String bang = decode(128, 129, 2835);
        String totalInfo = decode(129, 130, 419);
        VodTypeInfo info;
        try {
            info = new Gson().fromJson(AppGuard.decryptData(decryptedData), VodTypeInfo.class);
        } catch (JsonSyntaxException e) {
            info = null;
        }
        if ((info != null) && (info.getData() != null) && (info.getData().size() > 0)) {
            // An existing non-empty list means this reply is a later page, so it is appended
            // instead of replacing the adapter.
            if ((this.dataList != null) && (this.dataList.size() > 0)) {
                this.typeInfo = info;
                pageSize = this.typeInfo.getPagesize();
                ArrayList<VodDataInfo> newList = (ArrayList<VodDataInfo>) info.getData();
                if ((newList != null) && (newList.size() > 0)) {
                    this.dataList.addAll(newList);
                    // For example, after appending 30 items to 30 with a page size of 30,
                    // loadedPages becomes 60 / 30 = 2.
                    this.loadedPages = (this.dataList.size() / pageSize);
                    this.vodAdapter.updateData(this.dataList);
                }
            } else {
                // First page: loadedPages starts at 1, and the total page count and displayed
                // video count are taken only from this response.
                this.loadedPages = 1;
                this.typeInfo = info;
                this.countText.setText(totalInfo + this.typeInfo.getVideonum() + bang);
                this.totalPages = this.typeInfo.getTotalpage();
                ArrayList<VodDataInfo> newList = (ArrayList<VodDataInfo>) info.getData();
                if ((newList != null) && (newList.size() > 0)) {
                    this.dataList = newList;
                    // A new adapter is created for the first page only; later pages reuse it
                    // through updateData.
                    this.vodAdapter = new VodGridAdapter(this.context, this.dataList, this.imageLoader);
                    this.vodGrid.setAdapter(this.vodAdapter);
                } else {
                    this.pageIndex = 2;
                    VodGridAdapter.cachedItems.clear();
                    this.vodAdapter.notifyDataSetChanged();
                }
            }
        } else if ((this.dataList == null) || (this.dataList.size() <= 0)) {
            // No data and nothing shown yet: an empty adapter replaces the grid and the count
            // shows 0. pageIndex is set to 0 so that the next successful load still passes the
            // loadedPages guard.
            this.dataList = new ArrayList<VodDataInfo>();
            this.countText.setText(totalInfo + this.dataList.size() + bang);
            this.vodAdapter = new VodGridAdapter(this.context, this.dataList, this.imageLoader);
            this.vodGrid.setAdapter(this.vodAdapter);
            this.pageIndex = 0;
        } else {
            // An empty later page sets pageIndex back to loadedPages. The next loadNextPage then
            // increments it to the same page number and requests that page again.
            this.pageIndex = this.loadedPages;
        }
        // The loading indicator is hidden after every parse outcome; the network error path hides
        // it on its own.
        this.hideLoading();
    }

    /**
     * Builds a plaintext from a stored value and the current timestamp, encrypts it with a stored
     * key, and signs it with the MD5 of the plaintext, a separator and a stored secret. A stored
     * encrypted expiry is decrypted and parsed: accessState becomes 1 if now is earlier or the
     * stored value equals a fixed string, and 0 otherwise. With no stored expiry it stays
     * unchanged. A ParseException skips the request entirely.
     */
    private void checkAndOpenVod(final int position) {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        String encryptedInfo = decode(130, 136, 3546) + this.preferences.getString(decode(136, 142, 1159), null) + decode(142, 145, 3968) + DeviceUtils.timestamp();
        String encrypted = CryptoUtils.encrypt(encryptedInfo, this.preferences.getString(decode(145, 151, 6640), ""));
        String signature = Md5Util.md5(encryptedInfo + decode(151, 152, 2048) + this.preferences.getString(decode(152, 158, 5428), ""));
        String url = ApiConfig.apiBaseUrl + this.preferences.getString(decode(158, 163, 672), "") + decode(163, 174, 11251);
        SimpleDateFormat sdf = new SimpleDateFormat(decode(174, 193, 1159));
        try {
            String callback = this.preferences.getString(decode(193, 196, 1833), null);
            if ((callback != null) && (!callback.isEmpty())) {
                // SimpleDateFormat.parse either returns a Date or throws ParseException, so
                // callbackTime is non-null whenever the comparison runs.
                Date callbackTime = sdf.parse(DeviceUtils.decrypt(callback, ""));
                if ((new Date().getTime() < callbackTime.getTime()) || (callback.equals(decode(196, 205, 10989)))) {
                    this.accessState = 1;
                } else {
                    this.accessState = 0;
                    this.pendingClicks = 0;
                }
            }
            // The server check runs after accessState is set, and its reply reads accessState to
            // choose between opening details and the VIP prompt.
            this.checkPlayAccess(url, encrypted, signature, position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors checkAndOpenVod but ends in checkTypeAccess. The filter click handlers read
     * accessState immediately after this returns, so they act on the value derived from the stored
     * expiry, not on the server's reply.
     */
    private void checkFilterAccess() {
        String encryptedInfo = decode(205, 211, 1572) + this.preferences.getString(decode(211, 217, 12166), null) + decode(217, 220, 11727) + DeviceUtils.timestamp();
        String encrypted = CryptoUtils.encrypt(encryptedInfo, this.preferences.getString(decode(220, 226, 1607), ""));
        String signature = Md5Util.md5(encryptedInfo + decode(226, 227, 4366) + this.preferences.getString(decode(227, 233, 4985), ""));
        String url = ApiConfig.apiBaseUrl + this.preferences.getString(decode(233, 238, 5905), "") + decode(238, 249, 6503);
        SimpleDateFormat sdf = new SimpleDateFormat(decode(249, 268, 3326));
        try {
            String callback = this.preferences.getString(decode(268, 271, 7308), null);
            if ((callback != null) && (!callback.isEmpty())) {
                Date callbackTime = sdf.parse(DeviceUtils.decrypt(callback, ""));
                if ((new Date().getTime() < callbackTime.getTime()) || (callback.equals(decode(271, 280, 5401)))) {
                    this.accessState = 1;
                } else {
                    this.accessState = 0;
                    this.pendingClicks = 0;
                }
            }
            this.checkTypeAccess(url, encrypted, signature);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one row's selection and requests page 1 with all current filters. The subclass row
     * changes listUrl, while the other rows set a URL-encoded parameter, or clear it when the
     * label for "all" is picked. Parameters from the other rows are kept. For example, choosing
     * area position 2 sets only areaParam, and any earlier class or year choice stays in the
     * query.
     */
    private void onFilterSelected(String filterType, int position) {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        // Nulling the list makes the coming reply replace the grid instead of appending to it.
        this.dataList = null;
        this.pageIndex = 1;
        // List entries are compared to this label by value; an entry equal to it clears that row's
        // restriction.
        String allText = decode(288, 290, 4198);
        if (filterType.equals(decode(280, 288, 4116))) {
            if (classFilters.get(position).equals(allText)) {
                listUrl = ApiConfig.typeListUrl + this.typeId;
            } else {
                // position - 1 skips the label for "all" at index 0, so row position 1 selects the
                // category's first subclass id.
                listUrl = ApiConfig.typeListUrl + this.vodType.getSubclass().get(position - 1).getId();
            }
        }
        if (filterType.equals(decode(290, 294, 3998))) {
            if (areaFilters.get(position).equals(allText)) {
                this.areaParam = "";
            } else {
                this.areaParam = decode(294, 300, 774) + CommonUtils.urlEncode(areaFilters.get(position));
            }
        }
        if (filterType.equals(decode(300, 304, 6004))) {
            if (extendClassFilters.get(position).equals(allText)) {
                this.classParam = "";
            } else {
                this.classParam = decode(304, 310, 2205) + CommonUtils.urlEncode(extendClassFilters.get(position));
            }
        }
        if (filterType.equals(decode(310, 314, 4601))) {
            if (yearFilters.get(position).equals(allText)) {
                this.yearParam = "";
            } else {
                this.yearParam = decode(314, 320, 4051) + CommonUtils.urlEncode(yearFilters.get(position));
            }
        }
        // Order is area, class, year; an empty parameter adds nothing, so with only a year chosen
        // the query is just yearParam.
        this.filterQuery = this.areaParam + this.classParam + this.yearParam;
        this.requestList(this.filterQuery);
    }

    protected void hideLoading() {
        CommonUtils.dismissLoading();
    }

    /**
     * Must run before bindListeners and initData, which use these fields. The count label is
     * hidden when a stored flag is 0, which is also the result when the key is missing. The four
     * filter rows scroll horizontally and keep up to 50 off-screen item views each; the search row
     * uses RecyclerView's default cache.
     */
    protected void setupView() {
        AppGuard.checkAppName(getString(R.string.app_name));
        this.areaFilterLayout = this.findViewById(R.id.filter_area);
        this.classFilterLayout = this.findViewById(R.id.filter_class);
        this.typeFilterLayout = this.findViewById(R.id.filter_type);
        this.yearFilterLayout = this.findViewById(R.id.filter_year);
        this.typeTitle = this.findViewById(R.id.type_details_type);
        int isShowTotalNum = preferences.getInt(decode(320, 336, 10779), 0);
        this.countText = this.findViewById(R.id.type_details_sum);
        if (isShowTotalNum == 0) {
            this.countText.setVisibility(View.GONE);
        }
        this.filterButton = this.findViewById(R.id.type_details_fliter);
        this.vodGrid = this.findViewById(R.id.type_details_grid);
        this.vodGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.filterMenu = this.findViewById(R.id.type_details_menulayout);
        this.yearTextView = this.filterMenu.findViewById(R.id.tv_filter_year);
        this.typeList = this.filterMenu.findViewById(R.id.filter_list_type);
        this.typeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.typeList.setHasFixedSize(true);
        this.typeList.setItemViewCacheSize(50);
        this.yearList = this.filterMenu.findViewById(R.id.filter_list_year);
        this.yearList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.yearList.setHasFixedSize(true);
        this.yearList.setItemViewCacheSize(50);
        this.areaList = this.filterMenu.findViewById(R.id.filter_list_area);
        this.areaList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.areaList.setHasFixedSize(true);
        this.areaList.setItemViewCacheSize(50);
        this.searchList = this.filterMenu.findViewById(R.id.filter_list_seach);
        this.searchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.searchList.setHasFixedSize(true);
        this.classList = this.filterMenu.findViewById(R.id.filter_list_class);
        this.classList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.classList.setHasFixedSize(true);
        this.classList.setItemViewCacheSize(50);
    }

    /**
     * Sends the request only when request.type equals a fixed string, and only with a network
     * connection; otherwise it hides the loading indicator and posts code 1. When the type doesn't
     * match, nothing is sent and the indicator shown above stays visible. The reply is parsed on
     * the UI thread because parseVodList changes views.
     */
    protected void loadVodList(final RequestVo request) {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        this.showLoading();
        if (CommonUtils.isNetworkAvailable(this.context)) {
            if (Objects.equals(request.type, decode(336, 344, 3249))) {
                // Tagging the request lets OkGo cancel it later by the same tag.
                OkGo.post(request.requestUrl).tag(decode(336, 344, 3249)).execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> result) {
                        VodTypeActivity.this.runOnUiThread(new Runnable() {
                            private static short[] encoded = {-4150, -16757, 11859};

                            private static String decode(int start, int end, int key) {
                                char[] result = new char[end - start];
                                for (int i = 0; i < end - start; ++i) {
                                    result[i] = (char) (encoded[start + i] ^ key);
                                }
                                return new String(result);
                            }

                            @Override
                            public void run() {
                                VodTypeActivity.this.hideLoading();
                                CommonUtils.showToast(VodTypeActivity.this.context, VodTypeActivity.this.getString(R.string.str_data_loading_error), R.drawable.toast_err);
                                if ((VodTypeActivity.this.dataList != null) && (VodTypeActivity.this.dataList.size() > 0)) {
                                    // A failed later page sets pageIndex back to loadedPages, so
                                    // the next scroll requests that page again. With no data at
                                    // all, pageIndex becomes 0 and the count label shows fixed
                                    // text.
                                    VodTypeActivity.this.pageIndex = VodTypeActivity.this.loadedPages;
                                } else {
                                    VodTypeActivity.this.pageIndex = 0;
                                    VodTypeActivity.this.countText.setText(decode(0, 3, -16709));
                                }
                            }

                        });
                    }

                    @Override
                    public void onSuccess(Response<String> result) {
                        final String str = result.body();
                        // A null body skips parsing, so the loading indicator is not hidden on
                        // that path.
                        if (str != null) {
                            VodTypeActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    VodTypeActivity.this.parseVodList(str);
                                }
                            });
                        }
                    }

                });
            }
        } else {
            this.hideLoading();
            this.handler.sendEmptyMessage(1);
        }
    }

    /**
     * Views must be found before listeners are attached to them, which fixes the order setupView,
     * setupData, bindListeners.
     */
    protected void initViews() {
        AppGuard.checkAppName(getString(R.string.app_name));
        this.setupView();
        this.setupData();
        this.bindListeners();
        this.gridHeight = this.vodGrid.getHeight();
    }

    protected void setupData() {
        AppGuard.checkAppName(getString(R.string.app_name));
    }

    /**
     * The parameter is the filter query appended after the page number. The URL is listUrl, a page
     * key and pageIndex, then the filters, a signature and the timestamp it was built from. For
     * example, with pageIndex 3 and an area chosen, page 3 of the filtered list is requested.
     */
    protected void requestList(String nothingMatchedText) {
        AppGuard.checkAppName(getString(R.string.app_name));
        RequestVo requestVo = new RequestVo();
        requestVo.context = this.context;
        requestVo.type = decode(344, 352, 1093);
        String tmpTmp = DeviceUtils.timestamp();
        requestVo.requestUrl = listUrl + decode(352, 358, 6553) + pageIndex + nothingMatchedText + decode(358, 365, 504) + CommonUtils.buildSignature(this.context, tmpTmp) + decode(365, 374, 7247) + tmpTmp;
        this.requestStartTime = System.currentTimeMillis();

        this.loadVodList(requestVo);
    }

    /**
     * Attaches the filter button, the grid's long-press, click and scroll handlers, and an
     * item-selected listener that does nothing.
     */
    protected void bindListeners() {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        this.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VodTypeActivity.this.toggleFilterMenu();
            }
        });
        // A long press shows the filter menu and moves focus into it. The returned requestFocus
        // result decides whether the long press is consumed, which suppresses the normal item
        // click when it is true.
        this.vodGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                VodTypeActivity.this.filterMenu.setVisibility(View.VISIBLE);
                VodTypeActivity.this.vodGrid.clearFocus();
                VodTypeActivity.this.vodGrid.setFocusable(false);
                return VodTypeActivity.this.filterMenu.requestFocus();
            }
        });
        this.vodGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static short[] encoded = {-25361, -25367, -25345, -25368, -25388, -25349, -25353, -25345};

            private static String decode(int start, int end, int key) {
                char[] result = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    result[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(result);
            }

            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // A missing or empty stored user value posts code 4, which opens the user screen
                // instead of checking access.
                String user = preferences.getString(decode(0, 8, -25446), null);
                if (user != null && !user.equals("")) {
                    checkAndOpenVod(position);
                    return;
                }
                handler.sendEmptyMessage(4);
            }
        });
        this.vodGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleCount, int visibleItemCount, int totalItemCount) {
                // lastItemCount is the first-visible index at which the last item is on screen.
                // For example, with 60 items and 12 visible, loading triggers once the first
                // visible index reaches 48. A value of 0 means everything fits on screen,
                // including an empty grid, so no page is requested then. onScroll fires
                // repeatedly, and loadNextPage's guard prevents duplicate requests.
                int lastItemCount = totalItemCount - visibleItemCount;
                if ((lastItemCount != 0) && (firstVisibleCount >= lastItemCount)) {
                    loadNextPage();
                }
            }

        });
        this.vodGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

        });
    }

    /**
     * Requires a stored user value, else posts code 4. It toggles the filter menu and moves focus
     * between the menu and the grid, turning grid focusability off while the menu is shown so
     * remote-key focus stays in the menu.
     */
    protected void toggleFilterMenu() {
        String user = preferences.getString(decode(374, 382, 7871), null);
        if (user != null && !user.equals("")) {
            AppGuard.checkAppName(this.getString(R.string.app_name));
            if (this.filterMenu.getVisibility() != View.VISIBLE) {
                this.filterMenu.setVisibility(View.VISIBLE);
                this.vodGrid.clearFocus();
                this.vodGrid.setFocusable(false);
                this.filterMenu.requestFocus();
            } else {
                this.filterMenu.clearFocus();
                this.filterMenu.setVisibility(View.GONE);
                this.vodGrid.setFocusable(true);
            }
            return;
        }
        handler.sendEmptyMessage(4);
    }

    protected void showLoading() {
        CommonUtils.showLoading(this, R.string.str_data_loading);
    }

    /**
     * setContentView must precede initViews because view lookups need the layout. The process is
     * killed if it appears tampered or the environment checks report debugging, root, an emulator
     * or hooks. Only after those checks are the views and the first page loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        this.setContentView(R.layout.activity_vod);
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging()
                || EnvironmentChecker.isRooted()
                || EnvironmentChecker.isEmulator()
                || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(getString(R.string.app_name));
        findViewById(R.id.vod).setBackgroundResource(R.drawable.video_details_bg);
        this.initViews();
        this.initData();
    }

    /**
     * Back first closes an open filter menu and consumes the key; otherwise it sets a fade
     * transition and lets the default handling finish the activity. Menu toggles the filter menu
     * in the same way as the filter button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (this.filterMenu.getVisibility() == View.VISIBLE) {
                    this.filterMenu.clearFocus();
                    this.filterMenu.setVisibility(View.GONE);
                    this.vodGrid.setFocusable(true);
                    return true;
                }
                this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case KeyEvent.KEYCODE_MENU:
                this.toggleFilterMenu();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ends the analytics page and session for this screen, then repeats the integrity and
     * environment checks.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(decode(382, 400, -7698));
        MobclickAgent.onPause(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if ((EnvironmentChecker.isDebugging())
                || (EnvironmentChecker.isRooted())
                || (EnvironmentChecker.isEmulator())
                || (EnvironmentChecker.isHooked())) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
    }

    /**
     * Starts the analytics page and session, checks integrity, and repeats the license request
     * each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decode(400, 418, -32406));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        this.checkLicense();
    }

    /**
     * Sets a fade transition for the activity change that is stopping this screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
