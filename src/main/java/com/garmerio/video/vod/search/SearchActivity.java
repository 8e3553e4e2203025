/*
 * Search screen for a video catalogue. Key presses on an on-screen key grid build a keyword, and
 * each press reloads a hot-word list and starts a fresh paged search whose decrypted JSON replies
 * fill a poster grid. Tapping a poster, when a user name is stored, posts a signed token to a user
 * endpoint; the reply code and the stored expiry date then decide between opening a details
 * screen, sending the user to the VIP screen, or clearing stored credentials. Network callbacks
 * reach the UI either through messageHandler's what codes or through runOnUiThread, and
 * searchCount lets fetchVodList drop replies that belong to a superseded search. Most methods
 * first run integrity and environment checks, and they end the process when an inline check
 * reports true.
 */
package com.garmerio.video.vod.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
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
import com.garmerio.video.vod.domain.VodTypeInfo;

import app.util.ApiConfig;
import app.util.CommonUtils;
import app.util.CryptoUtils;
import app.util.DeviceUtils;
import app.util.Md5Util;
import app.ui.adapter.EpisodeSelectListener;
import app.ui.adapter.HotSearchAdapter;
import app.ui.adapter.PosterGridAdapter;

import app.security.AppGuard;
import app.security.EnvironmentChecker;
import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Response;
import lib.http.okgo.request.GetRequest;
import lib.http.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, CancelAdapt {
    /**
     * Items currently in the grid. Null means no page has arrived yet for the current search, and
     * parseVodList uses an empty-or-null list to treat the next reply as page 1 rather than as a
     * page to append.
     */
    private ArrayList<VodDataInfo> dataList;
    private GridView resultGrid;
    private PosterGridAdapter resultAdapter;
    private EditText searchInput;
    private TextView hintText;
    private TextView titleText;
    private TextView emptyText;
    /**
     * Pages held so far, computed as dataList.size() / pageSize with integer division, so 45 items
     * at a page size of 20 gives 2. It is set to 1 after page 1 and to 0 by search.
     */
    private int pageCount;
    /**
     * Replaced by the server's page size each time a later page is appended.
     */
    private int pageSize = 20;
    /**
     * Search address without the page, signature and timestamp parts. search sets it and
     * requestPage extends it.
     */
    private String baseUrl = null;
    private String keyword = "";
    private int selectedIndex = -1;
    /**
     * Number of the page most recently requested. search resets it to 1 and loadNextPage raises
     * it.
     */
    private int currentPage = 1;
    /**
     * Page total reported by the first page's reply. loadNextPage never asks beyond it.
     */
    private int totalPages;
    /** Counts the searches started; a reply to an earlier one is dropped. */
    private int searchCount;
    /**
     * Set by openDetail from the stored date and read by requestPlayInfo: 1 opens the details
     * screen, 0 sends the user to the VIP screen. If no date is stored, the value from an earlier
     * tap is kept, starting at 0.
     */
    private int playMode;
    private String hotUrl;
    /**
     * Filled from the hot-word reply and read both when the list is bound and when a hot word is
     * tapped.
     */
    private List<String> hotWords;
    private RecyclerView tipsRecycler;
    private HotSearchAdapter hotAdapter;
    private VodTypeInfo typeInfo;
    /**
     * Text typed through the on-screen keys. doClick edits it and copies it into searchInput.
     */
    private StringBuilder keywordBuilder;
    private ScrollView keyboardLayout;
    /**
     * Taken from the launching intent, and overwritten with a fixed value by some keys in doClick.
     * search picks the URL suffix from it.
     */
    private String searchType = null;
    private int trialState = 0;

    /**
     * Created while the activity is constructed, so it runs on the main thread. Network callbacks
     * post what codes 1 to 5 here, which turn into toasts, navigation or binding the hot-word
     * list. onStop drops any messages still pending.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {

        // Character table read only by the decodeString below. The index ranges used in
        // handleMessage together cover all 36 entries.
        private static short[] decodeKeys = {-15723, 6186, 16153, 5687, -15292, 6805, -994, 8911, 11466, 9744, 8270, 16366, -1402, 10303, 1859, 11885, 6970, 3350, 6170, 7377, 7780, -4506, 9824, 10658, 7309, 2176, 2186, 29811, 4946, 9982, 8759, -88, 6173, 6398, 5711, 9920};

        // Builds a string from decodeKeys[start] through decodeKeys[end - 1], each XORed with key,
        // so the result has end - start chars. Each anonymous class that declares its own decodeKeys and
        // decodeString shadows the outer ones, so indices inside it count into its own table, not
        // the activity's.
        private static String decodeString(int start, int end, int key) {
            char[] cs = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                cs[i] = (char) (decodeKeys[start + i] ^ key);
            }
            return new String(cs);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by network error callbacks and by a failed status reply.
                case 1:
                    CommonUtils.showToast(context, decodeString(25, 36, 29791), R.drawable.toast_err);
                    break;
                // Posted by requestPlayInfo when the reply code is 200 but playMode is 0.
                case 2:
                    CommonUtils.showToast(context, decodeString(16, 25, 31634), R.drawable.toast_err);
                    startActivity(new Intent(context, VipActivity.class));
                    break;
                // Posted when the play-info reply code is 127, at the same time the stored
                // credentials are cleared.
                case 3:
                    CommonUtils.showToast(context, decodeString(6, 16, 28984), R.drawable.toast_err);
                    break;
                // Posted when a poster is tapped with no stored user name.
                case 4:
                    CommonUtils.showToast(context, decodeString(0, 6, 18786), R.drawable.toast_err);
                    startActivity(new Intent(context, UserActivity.class));
                    break;
                case 5:
                    /**
                     * 热门搜索数据.
                     */
                    hotAdapter = new HotSearchAdapter(SearchActivity.this, hotWords);
                    tipsRecycler.setAdapter(hotAdapter);//设置适配器
                    hotAdapter.setListener(new EpisodeSelectListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Runs a search for the tapped word directly; keywordBuilder and the
                            // input field keep their old text.
                            search(hotWords.get(position));
                        }

                        @Override
                        public void onItemLongClick(int position) {

                        }
                    });
                    break;
            }
        }

    };

    /**
     * Activity-level table for decodeString. The call sites read it in contiguous start/end
     * ranges, so inserting or removing entries shifts every later range.
     */
    private static short[] decodeKeys = {22305, -6497, 30002, 32410, 32143, 25777, 19363, 28523, 18656, 18454, 16938, -6510, 4720, 4715, 4719, 4705, 4714, 4665, 4649, 4641, 4643, 4644, 4652, 4645, 4192, 4146, 4219, 3995, 3978, 4061, 3970, 3980, 3984, 3615, 11686, 11671, 11671, 11660, 11650, 11678, 7517, 7500, 7500, 7509, 7512, 7588, 7651, 7649, 7670, 7615, 7663, 7661, 7670, 7659, 7661, 7660, 2169, 2169, 2169, 2169, 2093, 2125, 2125, 2093, 2148, 2148, 2080, 2120, 2120, 2106, 2157, 2157, 2106, 2163, 2163, 210, 205, 212, 3680, 3680, 3680, 3680, 3680, 3680, 3680, 3680, 3680, 7850, 7911, 7913, 7925, 7928, 7909, 7905, 7913, 7857, 2751, 2797, 2806, 2802, 2812, 2807, 2724, 11696, 11701, 11680, 11701, 6455, 6445, 6435, 6442, 7920, 7930, 7932, 7931, 7909, 4572, 4498, 4483, 4506, 4573, 4483, 4507, 4483, 4572, 4137, 4142, 4146, 4149, 5206, 5146, 5142, 5143, 5151, 5136, 5150, 5190, 5133, 5142, 5138, 5148, 5143, 5188, 6664, 6725, 6731, 6743, 6746, 6727, 6723, 6731, 6675, 1122, 1125, 1122, 1151, 1096, 1124, 1125, 1133, 1122, 1132, 3882, 3879, 3886, 3899, 11635, 11557, 11572, 11570, 11568, 11624, 7647, 7565, 7574, 7570, 7580, 7575, 7620, 11116, 11041, 11055, 11059, 11070, 11043, 11047, 11055, 11127, 9331, 9329, 9320, 9335, 9339, 7778, 7719, 7720, 7717, 7735, 7735, 7801, 7721, 7723, 7730, 7725, 7713, 4457, 4459, 4461, 4465, 4476, 4452, 5348, 5281, 5294, 5283, 5297, 5297, 5375, 5302, 5300, 5298, 5294, 5283, 5307, 32630, 28142, 29904, 30497, 28270, -7951, -7940, -7940, -4466, -4424, -4420, -4433, -4418, -4427, -4452, -4418, -4439, -4428, -4437, -4428, -4439, -4444, -31877, -31923, -31927, -31910, -31925, -31936, -31895, -31925, -31908, -31935, -31906, -31935, -31908, -31919, 10312, 10366, 10362, 10345, 10360, 10355, 10322, 10357, 10365, 10356};

    /**
     * Turns decodeKeys[start..end) into a string by XORing each entry with key, giving end - start
     * characters; for example, decodeString(33, 34, k) yields a single character.
     */
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (decodeKeys[start + i] ^ key);
        }
        return new String(cs);
    }

    /**
     * The key grid is handled by doClick; this listener body does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApkEditorLoader.load(this);
        // The layout must be set before initUi, because findViews looks up views in it.
        setContentView(R.layout.mv_search_new);

        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isRooted() ||
                EnvironmentChecker.isDebugged() ||
                EnvironmentChecker.isEmulator() ||
                EnvironmentChecker.isHooked()) {
            Process.killProcess(Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));

        // searchType has to be read before any search can run, since search branches on it.
        readIntentType();

        initUi();

        // Fills the suggestion list with hot words that do not depend on a keyword.
        loadHotWords(null);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the analytics page view that onResume starts.
        MobclickAgent.onPageEnd(decodeString(232, 246, -4387));
        MobclickAgent.onPause(this);
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isRooted() ||
                EnvironmentChecker.isDebugged() ||
                EnvironmentChecker.isEmulator() ||
                EnvironmentChecker.isHooked()) {
            Process.killProcess(Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(decodeString(246, 260, -31960));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isRooted() ||
                EnvironmentChecker.isDebugged() ||
                EnvironmentChecker.isEmulator() ||
                EnvironmentChecker.isHooked()) {
            Process.killProcess(Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        // Posts a signed status request on every resume.
        reportStatus();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isRooted() ||
                EnvironmentChecker.isDebugged() ||
                EnvironmentChecker.isEmulator() ||
                EnvironmentChecker.isHooked()) {
            Process.killProcess(Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        // Drops queued toasts and navigation so they do not fire after the screen stops. Network
        // replies that arrive later can still post new messages.
        messageHandler.removeCallbacksAndMessages(null);

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Called after every key press. The hot words follow the current text, or go back to the
     * keyword-free list when it is empty, and a new search starts with the whole text, so older
     * replies are discarded through searchCount.
     */
    private void onSearchChanged() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        String query = searchInput.getText().toString();
        searchInput.setText(query);

        if (query.length() > 0) {
            loadHotWords(query);
        } else {
            loadHotWords(null);
        }


        search(query);

    }

    protected void dismissLoading() {
        CommonUtils.dismissLoading();
    }

    @SuppressLint("WrongViewCast")
    protected void findViews() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        // Typed text starts empty each time the views are set up.
        keywordBuilder = new StringBuilder();
        searchInput = findViewById(R.id.search_keybord_input);
        titleText = findViewById(R.id.search_title);
        hintText = findViewById(R.id.search_keybord_hint);
        emptyText = findViewById(R.id.search_empty_text);

        tipsRecycler = findViewById(R.id.search_recycler_view);
        // Hot words are listed vertically.
        tipsRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipsRecycler.setHasFixedSize(true);

        resultGrid =  findViewById(R.id.search_result);
        // A transparent selector hides the grid's default highlight.
        resultGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));


        keyboardLayout = findViewById(R.id.search_keybord_full_layout);


    }

    /**
     * Decrypts the reply and parses it into VodTypeInfo. When it has items and dataList already
     * holds items, the new page is appended; otherwise the reply is treated as page 1 and gets a
     * new adapter. A reply that is unparseable or has no items shows an error toast and an empty
     * grid. The loading dialog is dismissed in every case that reaches the end.
     */
    private void parseVodList(String result) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        VodTypeInfo responseData;
        try {
            // Only malformed JSON is caught and then handled as an empty reply; exceptions thrown
            // by decrypt propagate.
            responseData = new Gson().fromJson(AppGuard.decrypt(result), VodTypeInfo.class);
        } catch (JsonSyntaxException e) {
            responseData = null;
        }
        if (responseData != null && responseData.getData() != null && responseData.getData().size() > 0) {
            if (dataList != null && dataList.size() > 0) {
                typeInfo = responseData;
                ArrayList<VodDataInfo> list = (ArrayList<VodDataInfo>) typeInfo.getData();
                // The server's page size is taken before pageCount is recomputed, so the division
                // uses the latest value.
                pageSize = typeInfo.getPagesize();
                if (list != null && list.size() > 0) {
                    dataList.addAll(list);

                    // Example: with 20 items held, another 20 appended and a page size of 20,
                    // pageCount becomes 40 / 20 = 2, which lets loadNextPage ask for page 3.
                    pageCount = dataList.size() / pageSize;

                    resultAdapter.setData(dataList);
                }
            } else {
                // A pageCount of 1 together with currentPage 1 passes loadNextPage's second test,
                // so scrolling can request page 2.
                pageCount = 1;
                typeInfo = responseData;
                // totalPages is read only from page 1; appended pages do not change it.
                totalPages = typeInfo.getTotalpage();
                ArrayList<VodDataInfo> list = (ArrayList<VodDataInfo>) typeInfo.getData();
                if (list != null && list.size() > 0) {
                    dataList = list;

                    resultAdapter = new PosterGridAdapter(context, dataList, imageLoader);
                    resultGrid.setAdapter(resultAdapter);
                }
            }

        } else {
            CommonUtils.showToast(context, decodeString(0, 12, 6547), R.drawable.toast_err);
            dataList = new ArrayList<>();
            resultAdapter = new PosterGridAdapter(context, dataList, imageLoader);

            resultGrid.setAdapter(resultAdapter);
        }
        dismissLoading();
    }

    /**
     * Builds a token by encrypting a string made of a stored value and the device timestamp with a
     * stored key, and a sign that is the MD5 of that string plus a separator and another stored
     * value. It then sets playMode from the stored date and posts both to the user endpoint
     * through requestPlayInfo.
     */
    private void openDetail(int position) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();

        String timestamp = decodeString(12, 18, 4612) + preferences.getString(decodeString(18, 24, 4682), null)
                + decodeString(24, 27, 4166) + DeviceUtils.getTimestamp();
        String token = CryptoUtils.encrypt(timestamp, preferences.getString(decodeString(27, 33, 4073), ""));
        String sign = Md5Util.md5(timestamp + decodeString(33, 34, 3641) + preferences.getString(decodeString(34, 40, 11751), ""));

        // Endpoint address made from the user base URL, a stored path part and a fixed suffix.
        String url = ApiConfig.USER_URL + preferences.getString(decodeString(40, 45, 7484), "") + decodeString(45, 56, 7554);

        // Pattern used to parse the decrypted stored date.
        SimpleDateFormat formatter = new SimpleDateFormat(decodeString(56, 75, 2048));

        System.out.println(System.currentTimeMillis());

        try {
          
            String DateStr = preferences.getString(decodeString(75, 78, 164), null);
            if (DateStr != null && !DateStr.isEmpty()) {
                // The stored date is decrypted before it is parsed. A ParseException skips the
                // request entirely, so the tap does nothing.
                Date param = formatter.parse(DeviceUtils.decrypt(DateStr, ""));

                Date now = new Date();
                // playMode is 1 when the expiry lies in the future, or when the stored string,
                // compared as read before decryption, equals a fixed value.
                if (now.getTime() < param.getTime() || DateStr.equals(decodeString(78, 87, 3673))) {
                    playMode = 1;
                } else {
                    playMode = 0;
                    trialState = 0;
                }
            }
           
           
            requestPlayInfo(url, token, sign, position); 
            
           

        } catch (ParseException e1) {
            e1.printStackTrace();
        }

    }


    /**
     * 热门搜索
     */
    private void loadHotWords(String keyword) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        String timestamp = DeviceUtils.getTimestamp();
        String key1 = decodeString(87, 96, 7820);
        String key2 = decodeString(96, 103, 2713);
        if (keyword == null) {
            // With no keyword, the URL omits the keyword part. The signature is made from the same
            // timestamp that is sent.
            hotUrl = ApiConfig.HOT_SEARCH_URL + key2 + CommonUtils.buildSignature(context, timestamp) + key1 + timestamp;
        } else {
            // Same as the keyword-free URL, with the keyword inserted directly after the base
            // address.
            hotUrl = ApiConfig.HOT_SEARCH_URL + keyword + key2 + CommonUtils.buildSignature(context, timestamp) + key1 + timestamp;
        }
        // Errors post what 1. On success the body is decrypted and parsed as a JSON array of
        // strings into hotWords, and the handler then binds it on the main thread. A parse failure
        // is only logged, and the previous list stays.
        OkGo.get(hotUrl).execute(new StringCallback() {

            public void onError(Response<String> response) {
                messageHandler.sendEmptyMessage(1);
            }

            public void onSuccess(Response<String> response) {
                String hotData = response.body();
                if (hotData != null) {
                    try {
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        hotWords = new Gson().fromJson(AppGuard.decrypt(hotData), listType);
                        messageHandler.sendEmptyMessage(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });
    }

    /**
     * Wires the grid: taps open details for signed-in users, scrolling to the end asks for the
     * next page, and selection changes are ignored.
     */
    protected void bindListeners() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
       
        resultGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Private table for this listener's own decodeString, which shadows the activity's.
            private static short[] decodeKeys = {-28181, -28179, -28165, -28180, -28208, -28161, -28173, -28165};

            private static String decodeString(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (decodeKeys[start + i] ^ key);
                }
                return new String(cs);
            }

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String username = preferences.getString(decodeString(0, 8, -28258), null);
                // A missing or empty user name sends the user to the user screen through what 4
                // instead of requesting play info.
                if (username != null && !username.equals("")) {
                    openDetail(position);
                } else {
                    messageHandler.sendEmptyMessage(4);
                }

            }
        });
        resultGrid.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // True once the last row is on screen. For example, with 40 items and 12 visible
                // it fires once the first visible index reaches 28. It also fires when every item
                // fits on screen, including 0 items, so loadNextPage's guards decide whether a
                // request is sent.
                if (firstVisibleItem >= totalItemCount - visibleItemCount) {
                    loadNextPage();
                }

            }
        });

        resultGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Posts to an address built from stored values, a signature and the timestamp. A transport
     * error, or any exception while the reply is read, posts what 1.
     */
    private void reportStatus() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        String timeStamp = DeviceUtils.getTimestamp();
        String url = preferences.getString(decodeString(111, 116, 7817), "") + decodeString(116, 125, 4595) + preferences.getString(decodeString(125, 129, 4161), "")
                + decodeString(129, 143, 5241)
                + CommonUtils.buildSignature(context, timeStamp)
                + decodeString(143, 152, 6702)
                + timeStamp;

        OkGo.post(url).tag(decodeString(152, 162, 1035)).execute(new StringCallback() {

            // Private table for this callback's own decodeString.
            private static short[] decodeKeys = {4184, 4190, 4168, 4168, 4174, 4184, 4184};

            private static String decodeString(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (decodeKeys[start + i] ^ key);
                }
                return new String(cs);
            }

            public void onError(Response<String> response) {
                messageHandler.sendEmptyMessage(1);
            }

            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        int code = response.code();
                        if (code == 200) {
                            if (response.body() != null) {
                                // The body is decoded only for an HTTP 200 reply.
                                String result = AppGuard.decode(response.body());
                                if (result.equals(decodeString(0, 7, 4139))) {

                                }
                            }
                        }
                    } catch (Exception e) {
                        messageHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    private void readIntentType() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        // searchType is null when the intent carries no such extra.
        searchType = getIntent().getStringExtra(decodeString(162, 166, 3966));

    }

    private void loadNextPage() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();

        // Both tests must hold. With totalPages 3, page 1 loaded gives pageCount 1 and currentPage
        // 1, so page 2 is requested. While page 2 is in flight, currentPage is 2 and pageCount is
        // still 1, so repeated scroll events send nothing until page 2 is appended and pageCount
        // becomes 2.
        if (currentPage < totalPages && currentPage <= pageCount) {
            currentPage++;
            requestPage();
        }

    }

    /**
     * Appends the current page number, a signature and a fresh timestamp to baseUrl, then hands
     * the request to fetchVodList.
     */
    protected void requestPage() {
        String timeStamp = DeviceUtils.getTimestamp();
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        RequestVo requestVo = new RequestVo();
        requestVo.context = context;
        String url = baseUrl + decodeString(166, 172, 11605) + currentPage + decodeString(172, 179, 7673)
                + CommonUtils.buildSignature(context, timeStamp)
                + decodeString(179, 188, 11082)
                + timeStamp;
        requestVo.requestUrl = url;
        fetchVodList(requestVo);
    }

    protected void search(final String kw) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        if (dataList != null) {
            // Clearing the list makes parseVodList treat the next reply as page 1. The grid keeps
            // its old adapter until that reply arrives.
            dataList = null;
        }
        currentPage = 1;
        // loadNextPage asks for no further page until this query's page 1 has come back.
        pageCount = 0;
        // Raising the counter makes fetchVodList ignore replies to requests sent before this
        // search.
        searchCount++;
        String url = null;

        // The URL gets one of two fixed suffixes depending on searchType, or none for any other
        // value.
        if (searchType.equals(decodeString(188, 193, 9278))) {
            url = ApiConfig.SEARCH_URL + CommonUtils.urlEncode(kw) + decodeString(193, 205, 7748);
        } else if (searchType.equals(decodeString(205, 211, 4413))) {
            url = ApiConfig.SEARCH_URL + CommonUtils.urlEncode(kw) + decodeString(211, 224, 5314);
        } else {
            url = ApiConfig.SEARCH_URL + CommonUtils.urlEncode(kw);
        }
        baseUrl = url;

        // A non-empty keyword becomes the title with a fixed suffix; an empty one shows a resource
        // string.
        if (kw.length() > 0) {
            String title = kw + decodeString(224, 229, 2546);
            titleText.setText(title);
        } else {
            titleText.setText(getString(R.string.search_allline));
        }
        requestPage();

    }

    protected void showLoading() {
        CommonUtils.showLoading(this, R.string.str_data_loading);

    }

    /**
     * The clear key empties the text and resets searchType. Delete removes the last character and
     * resets searchType once the text is empty. Two other keys only reset searchType. Any other
     * view appends its tag as text, so a view with a null tag appends "null". Every branch ends in
     * onSearchChanged, which starts a new search.
     */
    public void doClick(View v) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        int vid = v.getId();
        if (vid == R.id.search_keybord_full_clear) {
            keywordBuilder = new StringBuilder();
            searchInput.setText(keywordBuilder.toString());
            searchType = decodeString(229, 232, -8016);
        } else if (vid == R.id.search_keybord_full_del) {
            if (keywordBuilder.length() > 0)
                keywordBuilder.deleteCharAt(keywordBuilder.length() - 1);
            if (keywordBuilder.length() <= 0) {
                searchType = decodeString(229, 232, -8016);
            }
            searchInput.setText(keywordBuilder.toString());
        } else if (vid == R.id.search_keybord_sj || vid == R.id.search_keybord_sp) {
            searchType = decodeString(229, 232, -8016);
        } else {
            Object o = v.getTag();
            String letter = String.valueOf(o);
            keywordBuilder.append(letter);
            searchInput.setText(keywordBuilder.toString());
        }
        onSearchChanged();

    }

    protected void fetchVodList(final RequestVo requestVo) {
        showLoading();
        // Captures the search this request belongs to, so a reply that arrives after a newer
        // search can be ignored.
        final int search = searchCount;
        GetRequest getRequest = OkGo.get(requestVo.requestUrl);
        getRequest.tag(decodeString(260, 270, 10267));
        getRequest.execute(new StringCallback() {

            public void onError(Response<String> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale error is ignored without touching paging state.
                        if (search != searchCount) return;
                        CommonUtils.showToast(context, getString(R.string.str_data_loading_error), R.drawable.toast_err);
                        if (dataList != null && dataList.size() > 0) {
                            // Rolls paging back to what is actually held. For example, if page 3
                            // fails with 40 items held, pageCount and currentPage both become 2,
                            // so the next loadNextPage asks for page 3 again. With nothing held,
                            // currentPage 0 lets a later loadNextPage ask for page 1 when
                            // totalPages is above zero.
                            pageCount = dataList.size() / pageSize;
                            currentPage = pageCount;
                        } else {
                            currentPage = 0;
                        }

                        dismissLoading();
                    }
                });
            }

            public void onSuccess(Response<String> response) {
                // The stale check runs on the callback thread, before parsing is moved to the UI
                // thread.
                if (search != searchCount) return;
                final String result = response.body();
                if (result != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseVodList(result);
                        }
                    });
                }
            }

        });
    }

    /**
     * Posts the token and sign as form parameters. A JSON code of 200 opens details when playMode
     * is 1, or the VIP screen through what 2 when playMode is 0. Code 127 posts what 3 and clears
     * three stored strings. Other codes are ignored, and a malformed body is only logged.
     */
    private void requestPlayInfo(String url, String token, String sign, final int position) {
        HttpParams params = new HttpParams();
        boolean[] contains1 = new boolean[0];
        params.put(decodeString(103, 107, 11732), token, contains1);
        boolean[] contains2 = new boolean[0];
        params.put(decodeString(107, 111, 6468), sign, contains2);
        PostRequest postRequest = OkGo.post(url);
        postRequest.params(params);
        postRequest.execute(new StringCallback() {

            // Private table for this callback's own decodeString.
            private static short[] decodeKeys = {7213, 7201, 7210, 7211, 5257, 5269, 5272, 5248, 5286, 5262, 5264, 5271, 5277, 5270, 5262, 9659, 9634, 9641, 9657, 9652, 9661, 9640, 8176, 8169, 8162, 8181, 8178, 8167, 8178, 8163, 3558, 3565, 3568, 3580, 3556, 3553, 3558, 3555, 340, 338, 324, 339, 367, 320, 332, 324, 9472, 9489, 9475, 9475, 9511, 9503, 9474, 9492, 4621, 4613, 4615, 4608, 4616, 4609};

            private static String decodeString(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (decodeKeys[start + i] ^ key);
                }
                return new String(cs);
            }

            public void onError(Response<String> response) {
                messageHandler.sendEmptyMessage(1);
            }

            public void onSuccess(Response<String> response) {
                String result = response.body();
                if (result != null) {
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.optInt(decodeString(0, 4, 7246));
                        
                        if (code == 200) {
                            if (playMode == 1) {
                            	
                                Intent intent = new Intent();
                                // A stored int decides the details screen: 0, which is also the
                                // default when nothing is stored, picks NewVodDetailsActivity, and
                                // any other value picks VodDetailsActivity.
                                if (preferences.getInt(decodeString(4, 15, 5369), 0) == 0) {
                                    intent.setClass(context, NewVodDetailsActivity.class);
                                } else {
                                    intent.setClass(context, VodDetailsActivity.class);
                                }
                                // If the chosen details activity is already in the task, the
                                // activities above it are closed and it receives this intent.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The three extras are read from dataList at the tapped position
                                // when the reply arrives, not when the tap happened.
                                intent.putExtra(decodeString(15, 22, 9677), dataList.get(position).getType());
                                intent.putExtra(decodeString(22, 30, 8070), dataList.get(position).getState());
                                intent.putExtra(decodeString(30, 38, 3464), dataList.get(position).getNextlink());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                            } else if (playMode == 0) {
                               
                                messageHandler.sendEmptyMessage(2);
                            }
                        } else if (code == 127) {
                          
                            messageHandler.sendEmptyMessage(3);
                            // Storing null for a SharedPreferences key removes it, so these three
                            // values are cleared together in one apply.
                            preferences.edit().putString(decodeString(38, 46, 289), null)
                                    .putString(decodeString(46, 54, 9584), null)
                                    .putString(decodeString(54, 60, 4718), null)
                                    .apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * Order matters: views must be found before bindListeners attaches listeners to them.
     */
    protected void initUi() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();
        findViews();
        initData();
        bindListeners();
    }

    /**
     * Runs the integrity checks and loads nothing else; hot words and results come from onCreate
     * and search.
     */
    protected void initData() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            Process.killProcess(Process.myPid());
        }
        EnvironmentChecker.runChecks();

    }
}
