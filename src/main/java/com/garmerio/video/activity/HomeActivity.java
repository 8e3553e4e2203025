/*
 * Runs the app's home screen. It loads category titles, recommendation tiles and topic tiles,
 * shows a clock, a network icon and a marquee notice, and sends clicks on to the detail, topic,
 * search and settings screens. onCreate runs the environment checks, then initComponents (view
 * arrays, views, listeners, receivers), then initData, which starts the asynchronous login,
 * update, catalogue and config requests. Network callbacks either run their results through
 * runOnUiThread or send numbered messages to messageHandler, which shows toasts and dialogs or
 * retries the login on the main thread. State is shared through fields and the inherited
 * preferences, which hold credentials, session values, crypto keys and the VIP expiry. Many
 * methods begin with the same AppGuard and EnvironmentChecker prologue, which ends the process
 * when a check fails.
 */
package com.garmerio.video.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kongyu.project.ApkEditorLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.domain.Recommend;
import com.garmerio.video.domain.RecommendInfo;
import com.garmerio.video.domain.Topic;
import com.garmerio.video.domain.TopicInfo;
import com.garmerio.video.view.AlwaysMarqueeTextView;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.garmerio.video.vod.search.SearchActivity;
import com.garmerio.video.vod.type.VodTypeActivity;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.FileCallback;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Progress;
import lib.http.okgo.model.Response;
import lib.http.okgo.request.GetRequest;
import lib.http.okgo.request.PostRequest;
import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.ui.adapter.TitleAdapter;
import app.util.ApiConfig;
import app.util.BitmapCache;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.CryptoUtils;
import app.util.DeviceUtils;
import app.util.Md5Util;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity that also serves as the click listener for its own menu entries and as the
 * TitleAdapter callback for focusing and choosing a category title.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, TitleAdapter.TitleAdapterListener {
    /**
     * Shared pool of encoded characters for the outer class. decodeString XORs a slice of it with
     * a per-call key to rebuild preference keys, URLs, labels and toast texts at run time. Each
     * call site's start index, end index and key must match its slice exactly, so inserting or
     * removing entries shifts every later string in the table.
     */
    private static short[] encodedChars = {5833, 5870, 5868, 5860, 5824, 5858, 5877, 5864, 5879, 5864, 5877, 5880, 434, 439, 418,
            439, 5229, 5239, 5241, 5232, 3625, 3638, 3619, 3624, 3609, 3620, 3626, 3635, 3636, 20565, 19278, 3445, 5510,
            5563, 5557, 5548, 5547, 5761, 5776, 5776, 5769, 5764, 11344, 11287, 11285, 11266, 11339, 11295, 11288,
            11295, 384, 395, 390, 384, 392, 438, 403, 391, 386, 407, 390, -29313, 19686, 25828, 26528, 17260, 32551,
            26116, -22670, -10493, -23560, 21318, 30602, -10482, 10470, 10467, 10487, 10482, 10471, 10486, 10450, 10467,
            10467, 10429, 10482, 10467, 10488, 417, 425, 424, 417, 417, 423, 425, 6399, 6394, 6383, 6394, 7981, 7991,
            7993, 7984, 23, 29, 27, 28, 2, 2507, 2437, 2452, 2445, 2506, 2452, 2444, 2452, 2507, 1909, 1906, 1902, 1897,
            8084, 8152, 8148, 8149, 8157, 8146, 8156, 8068, 8143, 8148, 8144, 8158, 8149, 8070, 1278, 1203, 1213, 1185,
            1196, 1201, 1205, 1213, 1253, 5136, 5143, 5136, 5133, 5178, 5142, 5143, 5151, 5136, 5150, 3483, 3485, 3467,
            3484, 3488, 3471, 3459, 3467, 3253, 3236, 3254, 3254, 3218, 3242, 3255, 3233, 8005, 8004, 8031, 8002, 8008,
            8014, 8989, 8987, 8973, 8986, 8998, 8969, 8965, 8973, 4023, 4006, 4020, 4020, 3984, 4008, 4021, 4003, 532,
            540, 542, 537, 529, 536, 5024, 5055, 5030, 6946, 6953, 6956, 6958, 6949, 7541, 7541, 7541, 141, 130, 136,
            158, 131, 133, 136, 194, 133, 130, 152, 137, 130, 152, 194, 141, 143, 152, 133, 131, 130, 194, 186, 165,
            169, 187, 4854, 4798, 4785, 4788, 4797, 4776, 4778, 4791, 4782, 4785, 4796, 4797, 4778, 7165, 7148, 7148,
            7152, 7157, 7167, 7165, 7144, 7157, 7155, 7154, 7091, 7146, 7154, 7160, 7090, 7165, 7154, 7160, 7150, 7155,
            7157, 7160, 7090, 7148, 7165, 7167, 7159, 7165, 7163, 7161, 7089, 7165, 7150, 7167, 7156, 7157, 7146, 7161,
            30393, 25565, 22454, 31318, 6209, 2626, 29439, 18363, 23164, 18224, -2374, 29565, 23237, 28482, 27654, 1339,
            1306, 1289, 1302, 1308, 1306, 1312, 1330, 1310, 1308, 1752, 1731, 1735, 1737, 1730, 1681, 7575, 7647, 7632,
            7644, 7636, 7564, 6404, 6486, 6431, 1791, 1774, 1721, 1766, 1768, 1780, 5791, 8097, 8080, 8080, 8075, 8069,
            8089, 4504, 4509, 4488, 4509, 977, 971, 965, 972, 8550, 8567, 8567, 8558, 8547, 8572, 8507, 8505, 8494,
            8551, 8507, 8502, 8494, 8511, 8488, 8453, 8500, 8507, 8503, 8511, 2755, 2696, 2707, 2711, 2713, 2706, 2753,
            5934, 5987, 5997, 6001, 6012, 5985, 5989, 5997, 5941, 7120, 7111, 7105, 7117, 7119, 7119, 7111, 7116, 7110,
            7133, 7127, 7120, 7118, 7263, 7236, 7261, 7261, 7729, 7742, 7732, 7714, 7743, 7737, 7732, 7806, 7742, 7733,
            7716, 7806, 7731, 7743, 7742, 7742, 7806, 7699, 7711, 7710, 7710, 7701, 7699, 7684, 7705, 7686, 7705, 7684,
            7689, 7695, 7699, 7704, 7697, 7710, 7703, 7701, 10356, 10363, 10353, 10343, 10362, 10364, 10353, 10299,
            10364, 10363, 10337, 10352, 10363, 10337, 10299, 10356, 10358, 10337, 10364, 10362, 10363, 10299, 10309,
            10324, 10326, 10334, 10324, 10322, 10320, 10314, 10324, 10321, 10321, 10320, 10321, 10796, 10787, 10793,
            10815, 10786, 10788, 10793, 10851, 10788, 10787, 10809, 10792, 10787, 10809, 10851, 10796, 10798, 10809,
            10788, 10786, 10787, 10851, 10781, 10764, 10766, 10758, 10764, 10762, 10760, 10770, 10783, 10760, 10752,
            10754, 10779, 10760, 10761, 7134, 7119, 7117, 7109, 7119, 7113, 7115, 801, 813, 815, 876, 810, 806, 876,
            801, 810, 803, 812, 805, 807, 821, 803, 814, 814, 818, 803, 818, 807, 816, 1371, 1344, 1348, 1354, 1345,
            1298, 3308, 3300, 3302, 3297, 3305, 3296, 5215, 5133, 5188, 6075, 6058, 6141, 6050, 6060, 6064, 10788,
            10936, 10889, 10889, 10898, 10908, 10880, 3840, 3857, 3857, 3848, 3845, 1785, 1726, 1724, 1707, 1762, 1714,
            1712, 1707, 1718, 1712, 1713, 2867, 2867, 2867, 2867, 2919, 2823, 2823, 2919, 2862, 2862, 2922, 2818, 2818,
            2928, 2855, 2855, 2928, 2873, 2873, 11059, 11052, 11061, 6935, 6935, 6935, 6935, 6935, 6935, 6935, 6935,
            6935, 7635, 7633, 7633, 7645, 7623, 7644, 7622, 7567, 10260, 10306, 10323, 10305, 10305, 10309, 10333,
            10304, 10326, 10255, 6203, 6256, 6268, 6255, 6262, 6270, 6258, 6265, 6264, 6176, 2588, 2638, 2567, 3262,
            3247, 3247, 3254, 3259, 11901, 11834, 11832, 11823, 11878, 11822, 11816, 11838, 11817, 11780, 11831, 11828,
            11836, 11828, 11829, 3104, 3121, 3174, 3129, 3127, 3115, 5244, 7273, 7256, 7256, 7235, 7245, 7249, 5998,
            5948, 5927, 5923, 5933, 5926, 6005, 4204, 4129, 4143, 4147, 4158, 4131, 4135, 4143, 4215, 6453, 6444, 6439,
            6432, 6447, 6434, 6448, 6448, 6158, 6213, 6238, 6234, 6228, 6239, 6156, 7854, 7907, 7917, 7921, 7932, 7905,
            7909, 7917, 7861, 10849, 10874, 10853, 10876, 10870, 10858, 10848, 10855, 10873, 8032, 8039, 8037, 8045,
            8023, 8036, 8039, 8047, 8039, 11145, 11157, 11157, 11153, 11227, 11214, 11214, 11144, 11153, 11215, 11218,
            11223, 11217, 11215, 11138, 11151, 11214, 11176, 11185, 11186, 11145, 11136, 11155, 11140, 11214, 11144,
            11151, 11143, 11150, 10528, 10519, 10516, 10519, 10496, 10519, 10496, 362, 374, 374, 370, 312, 301, 301,
            363, 370, 300, 305, 308, 306, 300, 353, 364, 301, 5851, 5884, 5856, 5863, 45, 52, 106, 119, 114, 116, 106,
            39, 42, 4802, 4830, 4830, 4826, 4825, 4752, 4741, 4741, 4827, 4803, 4812, 4831, 4743, 4811, 4826, 4803,
            4740, 4808, 4811, 4803, 4814, 4831, 4808, 4809, 4815, 4740, 4809, 4805, 4807, 4741, 4803, 4826, 4741, 4806,
            4805, 4809, 4811, 4806, 4741, 4813, 4815, 4805, 4741, 4828, 4763, 4741, 4814, 4803, 4825, 4830, 4824, 4803,
            4809, 4830, 5569, 5571, 5586, 5572, 5575, 5583, 5570, 5587, 5615, 5622, 6810, 6796, 6785, 6785, 6813, 6796,
            6813, 6792, 6815, 6827, 6788, 6785, 6792, 6819, 6796, 6784, 6792, 5948, 5937, 5944, 5933, 5924, 5921, 5947,
            5948, -32201, -32206, -32218, -32221, -32202, -32217, -32253, -32206, -32206, -32148, -32221, -32206,
            -32215, -3911, -14189, -15428, -3911, -8074, -14073, -7493, -13286, 8022, -3888, 451, 26783, -3469, -1210,
            -13286, 8022, -14073, -7493, -9610, -10599, -10620, -10595, -10594, -17621, -17619, -17605, -17620, -17648,
            -17601, -17613, -17605, -26728, -26731, -26724, -26743, -28867, -28880, -28880, 3459, -10436, -4081, -9951,
            2898, -10877, -3962, -3935, -3933, -3925, -3953, -3923, -3910, -3929, -3912, -3929, -3910, -3913, -646,
            5318, 9253, 5381, 4558, 11733, 9765, 4558, -7971, 23773, 23762, 23768, 23758, 23763, 23765, 23768, 23698,
            23759, 23769, 23752, 23752, 23765, 23762, 23771, 23759, 23698, 23805, 23788, 23788, 23792, 23797, 23807,
            23805, 23784, 23797, 23795, 23794, 23779, 23800, 23801, 23784, 23805, 23797, 23792, 23791, 23779, 23791,
            23801, 23784, 23784, 23797, 23794, 23803, 23791, 21739, 21754, 21752, 21744, 21754, 21756, 21758, -32255,
            -32218, -32220, -32212, -32248, -32214, -32195, -32224, -32193, -32224, -32195, -32208};
    /**
     * Five topic image views, filled by initViews into the slots that initViewArrays allocates;
     * index i pairs with topicInfos entry i.
     */
    private RoundedImageView[] topicImageViews;
    /**
     * Caption views for the six recommendation tiles. parseRecommendations writes the server
     * titles into them, and recommendFocusListener recolours the one at the focused tile's index.
     */
    private TextView[] recommendTitles;
    /**
     * Captions for the five topic tiles; topicFocusListener shows a caption only while its tile
     * has focus.
     */
    private TextView[] topicTitles;
    /**
     * Package list written by a background thread in loadInstalledPackages. It is null until the
     * first query finishes, and each package broadcast replaces it with a whole new list.
     */
    public List<PackageInfo> installedPackages;
    /**
     * Adapter for the horizontal category row. parseVodTypes hands it the fetched types, and it
     * reports back through the TitleAdapterListener methods this class implements.
     */
    private TitleAdapter titleAdapter;
    private AlwaysMarqueeTextView marqueeText;
    /**
     * VIP flag. checkVipExpiry sets it to 1 for a stored expiry that is still ahead (or equal to
     * the decoded sentinel) and to 0 for one that has passed. The Java default of 0 stands until a
     * stored expiry parses. The click handlers open content only when it is 1.
     */
    private int vipState;
    /**
     * Process-wide bitmap cache from BitmapCache.getInstance(). It is assigned in onCreate before
     * initComponents because initViews and loadBackground read it.
     */
    private BitmapCache imageCache;
    /**
     * Last code parsed by postLogin or checkUpdate. Both write it, so it holds the value from
     * whichever response arrived last. Message 3 appends it to an error toast.
     */
    private int resultCode;
    /**
     * Credentials read from preferences in initData. messageHandler cases 5 and 6 reuse them to
     * log in again, and postLogin writes them back after a 200 response.
     */
    private String username;
    private String password;
    /**
     * Update text from the latest checkUpdate response; message 4 passes it with apkUrl to
     * showUpdateDialog.
     */
    private String updateInfo;
    private RecyclerView titleRecyclerView;
    /**
     * APK location set by checkUpdate and fetched by downloadApk; it is only read after message 4
     * has shown the prompt.
     */
    private String apkUrl;
    /**
     * Notice image URL. loadNoticeUrl stores it before sending message 0, so the handler finds it
     * set when it builds the dialog.
     */
    private String noticeImageUrl;
    private LinearLayout searchLayout;
    private LinearLayout historyLayout;
    private LinearLayout backgroundLayout;
    private LinearLayout accountLayout;
    private LinearLayout playSettingLayout;
    private LinearLayout clearLayout;
    private LinearLayout otherLayout;
    private LinearLayout aboutLayout;
    private LinearLayout topicLayout;
    private LinearLayout appNameLayout;
    private ImageView netStateIcon;
    private ImageView logoImage;
    /**
     * Category list from the last non-empty parseVodTypes result. onVodTypeClick indexes into it
     * by adapter position.
     */
    private ArrayList<VodTypeBean> vodTypes;
    private TextView timeText;
    private TextView colonText;
    private TextView appNameText;
    /**
     * Becomes true at the first progress callback of a download, not when the request starts. It
     * returns to false on error, on a direct install, or in onActivityResult. While it is true,
     * downloadApk only re-shows the existing progress dialog.
     */
    private boolean downloading;
    /**
     * Progress dialog of the current download. downloadApk replaces it each time it starts a new
     * request.
     */
    private com.garmerio.video.view.ProgressDialog progressDialog;
    /**
     * Reset to 0 wherever the VIP state is found expired: in the click handlers, checkVipExpiry
     * and verifyLogin.
     */
    private int pendingTab;
    /**
     * Loader options for tile images. On failure a placeholder drawable is shown, images are
     * cached in memory and on disk as RGB_565, and the view is cleared before each load so a
     * reused tile never keeps the previous picture.
     */
    private DisplayImageOptions imageOptions;
    private FrameLayout[] recommendLayouts;
    private FrameLayout[] topicLayouts;
    private RoundedImageView[] recommendImages;
    /**
     * Decoded once per instance; the static table and the static decodeString are ready before
     * instance fields initialise.
     */
    private final String tag = decodeString(0, 12, 5761);
    /**
     * Main-thread handler that drives timeTicker; onPause and onDestroy clear all of its
     * callbacks.
     */
    private final Handler handler = new Handler();
    /**
     * Zooms a focused topic tile to 105% over 200 ms and shows its caption, and reverses both when
     * focus leaves. Views other than the five topic ids only get the zoom.
     */
    private final View.OnFocusChangeListener topicFocusListener = new View.OnFocusChangeListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onFocusChange(View view, boolean hasFocus) {
            int id = view.getId();
            int isTopic = 1;
            int index;
            // Maps ztre1 to ztre5 onto caption indices 0 to 4. An unknown id clears isTopic, so
            // topicTitles is never indexed for it.
            switch (id) {
                case R.id.ztre1:
                    index = 0;
                    break;
                case R.id.ztre2:
                    index = 1;
                    break;
                case R.id.ztre3:
                    index = 2;
                    break;
                case R.id.ztre4:
                    index = 3;
                    break;
                case R.id.ztre5:
                    index = 4;
                    break;
                default:
                    index = 0;
                    isTopic = 0;
                    break;
            }
            ViewPropertyAnimatorCompat animator;
            float scale;
            if (hasFocus) {
                if (isTopic != 0) {
                    HomeActivity.this.topicTitles[index].setVisibility(View.VISIBLE);
                }
                animator = ViewCompat.animate(view).setDuration(200L);
                scale = 1.05F;
            } else {
                if (isTopic != 0) {
                    HomeActivity.this.topicTitles[index].setVisibility(View.GONE);
                }
                animator = ViewCompat.animate(view).setDuration(200L);
                scale = 1.0F;
            }
            // Both branches build the same 200 ms animator and differ only in the target scale. A
            // focus change during a running animation therefore animates from the current scale
            // toward the new one.
            animator.scaleX(scale).scaleY(scale).start();
        }
    };
    /**
     * Refreshes installedPackages whenever a broadcast matching the filter from
     * registerPackageReceiver arrives; the query itself runs off the main thread.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HomeActivity.this.loadInstalledPackages();
        }
    };
    /**
     * Server lists behind the recommendation and topic tiles. They are null until parsed, so
     * itemClickListener checks for null and for size before indexing with a tile position.
     */
    private List<RecommendInfo> recommendInfos = null;
    private List<TopicInfo> topicInfos = null;
    /**
     * Receives a background-image path sent as a broadcast extra, stores it and applies it at
     * once.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        // Private table for this receiver. Calls inside it resolve to its own decodeString, so the
        // indices here refer to this array, not the outer one.
        private static short[] encodedChars = {21161, 21183, 21170, 21170, 21166, 21183, 21166, 21179, 21164, 21144,
                21175, 21170, 21179, 21136, 21183, 21171, 21179, 3277, 10932, 13048, 14190, 13852, 1683};

        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(buffer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The same decoded string is used as the extra name and as the preference key, so the
            // stored value is the path exactly as received.
            String bgKey = decodeString(0, 17, 21214);
            String bgPath = intent.getStringExtra(bgKey);
            // A missing extra, or a path that resolves outside the app's files directory, is
            // dropped before anything is stored or loaded.
            if (bgPath == null || !HomeActivity.this.isInFilesDir(bgPath)) {
                return;
            }
            HomeActivity.this.preferences.edit().putString(bgKey, bgPath).apply();
            HomeActivity.this.loadBackground(bgPath);
            // The confirmation toast comes from this receiver's own table, after the new
            // background has been applied.
            Toast.makeText(context, decodeString(17, 23, 21516), Toast.LENGTH_SHORT).show();
        }
    };
    private boolean resumed = false;
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        // Messages for this handler. Every decodeString call in handleMessage reads this array
        // with its own key.
        private static short[] encodedChars = {-7568, 15521, 12964, 14462, 15904, 8576, -6936, 13905, 6445, 12291,
                28535, 7025, 3421, 6225, 7322, 7727, -4563, 9771, 10729, 7366, -727, 9208, 4633, 11209, 2062, -6890,
                -1056, -2267, 9401, 11595, -3596, 12069, 10004, 1235, -6673, 15166, 9924, 13201, 16353, 13681, -6906,
                -6332, 3971, 12708, 7928, 14294, 3571, -6028, 13989, 14496, -4615, 7379, 4218, 219, 12200, 7340, -4022,
                -31575, -4014, -1039, 1886, 4, 4003, 12285, 8865, 4003, 882, 1388, -5691, 285, -26354, -4619, -2097,
                12845, -4676, 16133, 10471, 13768, 14155, 5417, 12942, -5139, 4915, 12394, 12042, 8724, 5417, 4919,
                15971, 2595, -28840, 10379, -5635, 116, 816, 16305, -5211, -26239, 14089, 4930, -14945, -14371, 18479,
                18474, 18474, 18519, -18666, -13840, 6834, 9759, 15388, 10762, 6789, -18661, 8160, 8836, 10809, -467,
                -1809, 11181, 3966, 9808, 8244, -3040, -31223, -5092, -3350, 260, -31201, 5906, -2257, 889, 13302,
                13304, 13298, 20235, -15152, 9061, 9094, 11575, 7608};

        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(buffer);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Reads the notice URL field when the message is handled, not when it was
                    // sent.
                    HomeActivity.this.showNoticeDialog(HomeActivity.this.context, HomeActivity.this.noticeImageUrl);
                    return;
                case 1:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(133, 141, 20263), R.drawable.toast_err);
                    return;
                case 2:
                    // The welcome toast is built from the username field at handling time.
                    // postLogin sends it after a successful login, when the field still holds the
                    // name that was used for the request.
                    CommonUtils.showToast(HomeActivity.this.context,
                            HomeActivity.this.username + decodeString(129, 133, 24937), R.drawable.toast_smile);
                    return;
                case 3:
                    CommonUtils.showToast(HomeActivity.this.context,
                            decodeString(118, 129, 30981) + HomeActivity.this.resultCode, R.drawable.toast_err);
                    return;
                case 4:
                    HomeActivity.this.showUpdateDialog(HomeActivity.this.updateInfo, HomeActivity.this.apkUrl);
                    return;
                case 5:
                    // Shows the loading indicator and then breaks instead of returning, so the
                    // code after the switch runs.
                    CommonUtils.showLoading(HomeActivity.this.context, R.string.is_loading);
                    break;
                // No UI of its own; it breaks straight to the retry after the switch.
                case 6:
                    break;
                case 7:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(114, 118, 29448), R.drawable.toast_err);
                    return;
                case 8:
                    HomeActivity.this.refreshVipInfo();
                    return;
                case 9:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(98, 114, 18458), R.drawable.toast_smile);
                    return;
                case 10:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(91, 98, 26240), R.drawable.toast_err);
                    return;
                case 11:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(84, 91, 28761), R.drawable.toast_err);
                    return;
                case 12:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(66, 84, 26114), R.drawable.toast_err);
                    return;
                case 13:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(53, 66, 31653), R.drawable.toast_err);
                    return;
                case 15:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(47, 53, 25938), R.drawable.toast_err);
                    return;
                case 16:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(39, 47, 26755), R.drawable.toast_err);
                    return;
                case 17:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(34, 39, 26825), R.drawable.toast_err);
                    return;
                case 18:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(27, 34, 31954), R.drawable.toast_err);
                    return;
                case 19:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(20, 27, 28687), R.drawable.toast_err);
                    return;
                case 20:
                    // Toast first, then the VIP screen opens. verifyLogin sends this code when the
                    // server accepts the request while the local state is 0.
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(11, 20, 31705), R.drawable.toast_err);
                    HomeActivity.this.startActivity(new Intent(HomeActivity.this.context, VipActivity.class));
                    return;
                case 21:
                    CommonUtils.showToast(HomeActivity.this.context, decodeString(0, 11, 28502), R.drawable.toast_err);
                    return;
                // Codes with no case, such as 14, are dropped without any effect.
                default:
                    return;
            }
            // Messages 5 and 6 retry the login with the stored credentials
            if (HomeActivity.this.username != null) {
                HomeActivity.this.loginUser(HomeActivity.this.username, HomeActivity.this.password);
            }
        }
    };
    /**
     * Swaps the on-screen network icon when connectivity broadcasts arrive. Wi-Fi, mobile and
     * Ethernet each have their own icon, and no active network shows the disconnected icon. Any
     * other network type leaves the icon unchanged.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Action and service names for this receiver, decoded from its own table.
        private static short[] encodedChars = {30293, 30298, 30288, 30278, 30299, 30301, 30288, 30234, 30298, 30289,
                30272, 30234, 30295, 30299, 30298, 30298, 30234, 30327, 30331, 30330, 30330, 30321, 30327, 30304, 30333,
                30306, 30333, 30304, 30317, 30315, 30327, 30332, 30325, 30330, 30323, 30321, 24829, 24817, 24816, 24816,
                24827, 24829, 24810, 24823, 24808, 24823, 24810, 24807};

        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(buffer);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents whose action differs from the decoded action string are ignored.
            if (intent.getAction().equals(decodeString(0, 36, 30260))) {
                // The system service looked up under a decoded name is cast to ConnectivityManager
                // before use.
                ConnectivityManager connMgr = (ConnectivityManager) HomeActivity.this.getSystemService(
                        decodeString(36, 48, 24734));
                NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
                int icon;
                // isConnectedOrConnecting also counts a network that is still being set up, so the
                // type icon can appear before the connection completes.
                if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
                    if (connMgr.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                        icon = R.drawable.hm_wifi;
                    } else if (connMgr.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                        icon = R.drawable.hm_mobile;
                    } else {
                        // Unrecognised types return early, keeping the previous icon instead of
                        // falling back to the disconnected one.
                        if (connMgr.getActiveNetworkInfo().getType() != ConnectivityManager.TYPE_ETHERNET) {
                            return;
                        }
                        icon = R.drawable.hm_lan;
                    }
                } else {
                    icon = R.drawable.hm_wifi_no;
                }
                HomeActivity.this.netStateIcon.setImageResource(icon);
            }
        }
    };
    /**
     * Updates the clock once per second and blinks the colon by toggling its visibility on each
     * tick, so it is visible every other second. It reposts itself until onPause or onDestroy
     * removes it from handler.
     */
    private final Runnable timeTicker = new Runnable() {
        private static short[] encodedChars = {-18863, -18863, -18863};

        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(buffer);
        }

        @Override
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        public void run() {
            // The clock text comes from CommonUtils.buildTimeTag, called with a fixed decoded
            // three-character argument.
            HomeActivity.this.timeText.setText(CommonUtils.buildTimeTag(decodeString(0, 3, -18831)));
            if (HomeActivity.this.colonText.getVisibility() == View.VISIBLE) {
                HomeActivity.this.colonText.setVisibility(View.GONE);
            } else {
                HomeActivity.this.colonText.setVisibility(View.VISIBLE);
            }
            // Reposting from inside run keeps the ticker going with one second between updates;
            // onResume posts the first, immediate run.
            HomeActivity.this.handler.postDelayed(this, 1000L);
        }
    };
    /**
     * Same zoom effect as the topic listener, plus caption recolouring for the six recommendation
     * tiles: black text on the highlighted background while focused, white on the plain background
     * otherwise. bindListeners also attaches it to the menu entries, whose ids reach the default
     * case and only zoom.
     */
    private final View.OnFocusChangeListener recommendFocusListener = new View.OnFocusChangeListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onFocusChange(View view, boolean hasFocus) {
            int id = view.getId();
            int isRecommend = 0;
            int index = 1;
            // The cases rely on their order. rec1 sets the flag and falls through into default,
            // which sets index 0. rec2 keeps the initial index 1, and rec3 to rec6 set 2 to 5. For
            // any other id the flag stays 0 and only the default index assignment runs, so no
            // caption is touched.
            switch (id) {
                case R.id.rec1:
                    isRecommend = 1;
                default:
                    index = 0;
                    break;
                case R.id.rec2:
                    isRecommend = 1;
                    break;
                case R.id.rec3:
                    isRecommend = 1;
                    index = 2;
                    break;
                case R.id.rec4:
                    isRecommend = 1;
                    index = 3;
                    break;
                case R.id.rec5:
                    isRecommend = 1;
                    index = 4;
                    break;
                case R.id.rec6:
                    isRecommend = 1;
                    index = 5;
                    break;
            }
            ViewPropertyAnimatorCompat animator;
            float scale;
            if (hasFocus) {
                if (isRecommend != 0) {
                    HomeActivity.this.recommendTitles[index].setTextColor(Color.BLACK);
                    HomeActivity.this.recommendTitles[index].setBackgroundResource(R.drawable.new_text_bg_1);
                }
                animator = ViewCompat.animate(view).setDuration(200L);
                scale = 1.05F;
            } else {
                if (isRecommend != 0) {
                    HomeActivity.this.recommendTitles[index].setTextColor(Color.WHITE);
                    HomeActivity.this.recommendTitles[index].setBackgroundResource(R.drawable.new_text_bg);
                }
                animator = ViewCompat.animate(view).setDuration(200L);
                scale = 1.0F;
            }
            animator.scaleX(scale).scaleY(scale).start();
        }
    };
    /**
     * Tells TitleAdapter.setItems whether the list has been delivered before. parseVodTypes sets
     * it after each delivery, and onVodTypeClick clears it.
     */
    private boolean listLoaded = false;
    /**
     * Last chosen category position, handed back to setItems on the next type load.
     */
    private int selectedTypeIndex = 0;
    /**
     * Click handler shared by the recommendation and topic tiles. It first needs a non-empty
     * preference value under a decoded key; otherwise it asks the user to sign in. It then finds
     * which tile was clicked, refreshes the VIP state and opens the detail or topic screen only
     * when that state is 1.
     */
    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        // Extra names and messages for this listener, read through its own decodeString.
        private static short[] encodedChars = {-16514, -16520, -16530, -16519, -16571, -16534, -16538, -16530, -32426,
                -32438, -32441, -32417, -32391, -32431, -32433, -32440, -32446, -32439, -32431, -26447, -26438, -26457,
                -26453, -26445, -26442, -26447, -26444, -27891, -27884, -27873, -27896, -27889, -27878, -27889, -27874,
                -30791, -30816, -30805, -30789, -30794, -30785, -30806, -24879, -24868, -29141, -29132, -29127, -29128,
                -29134, -29143, -29148, -29139, -29128, -28067, -28080, -28071, -28084, -28089, -28088, -28092, -28084,
                -31573, -31574, -31556, -31572, -31555, -31578, -31571, -31574, -17854, -17847, -17849, -17840, -17847,
                -17853, -17441, -17446, -17443, -17448, -17466, -17471, -17441, -26678, -26684, -26669, -26657, -26658,
                -26684, -26667, -26658, -26684, -30278, -30281, -30274, -30293, 12793, -5306, -13195, -6821, 14120,
                -5639};

        private static String decodeString(int start, int end, int key) {
            char[] buffer = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buffer[i] = (char) (encodedChars[start + i] ^ key);
            }
            return new String(buffer);
        }

        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view) {
            // An absent or empty value means no session, so the toast and the UserActivity launch
            // after the if block run instead.
            String tjType = HomeActivity.this.preferences.getString(decodeString(0, 8, -16629), null);
            if (tjType != null && !tjType.equals("")) {
                int i = 0;
                // The loop walks indices 0 to 5 of the recommendation row and compares the topic
                // tile at the same index, so one pass covers both rows.
                while (i < HomeActivity.this.recommendLayouts.length) {
                    // Leaving this block means the VIP has expired
                    expired: {
                        Intent intent;
                        // A match first refreshes vipState through checkVipExpiry. That method
                        // sets the state from the stored expiry before sending its own network
                        // request, so the test below sees the local result.
                        if (view == HomeActivity.this.recommendLayouts[i]) {
                            HomeActivity.this.checkVipExpiry();
                            if (HomeActivity.this.vipState == 1) {
                                // A tile with no data behind it (list not yet loaded, or fewer
                                // entries than tiles) posts message 11 instead of opening a
                                // screen.
                                if (HomeActivity.this.recommendInfos != null
                                        && HomeActivity.this.recommendInfos.size() > i) {
                                    intent = new Intent();
                                    Class<?> detailsClass;
                                    // A preference value of 0, which is also the default, selects
                                    // NewVodDetailsActivity; any other value selects
                                    // VodDetailsActivity.
                                    if (HomeActivity.this.preferences.getInt(decodeString(8, 19, -32474), 0) == 0) {
                                        detailsClass = NewVodDetailsActivity.class;
                                    } else {
                                        detailsClass = VodDetailsActivity.class;
                                    }
                                    intent.setClass(HomeActivity.this.context, detailsClass);
                                    String tjurl = HomeActivity.this.recommendInfos.get(i).getTjurl();
                                    intent.putExtra(decodeString(19, 27, -26401), tjurl);
                                    String state = HomeActivity.this.recommendInfos.get(i).getState();
                                    intent.putExtra(decodeString(27, 35, -27781), state);
                                    // The type string is upper-cased before it is passed on as an
                                    // extra.
                                    String tjtype = HomeActivity.this.recommendInfos.get(i).getTjtype().toUpperCase();
                                    intent.putExtra(decodeString(35, 42, -30769), tjtype);
                                    HomeActivity.this.startActivity(intent);
                                    HomeActivity.this.overridePendingTransition(android.R.anim.fade_in,
                                            android.R.anim.fade_out);
                                    return;
                                }
                                HomeActivity.this.messageHandler.sendEmptyMessage(11);
                                return;
                            }
                            // State 0 leaves the labelled block and reaches the reset below. Any
                            // state other than 0 or 1 falls through to the topic comparison for
                            // the same index.
                            if (HomeActivity.this.vipState == 0) {
                                break expired;
                            }
                        }
                        // Not this index's topic tile either, so the loop moves to the next index.
                        if (view != HomeActivity.this.topicLayouts[i]) {
                            i++;
                            continue;
                        }
                        HomeActivity.this.checkVipExpiry();
                        if (HomeActivity.this.vipState == 1) {
                            if (HomeActivity.this.topicInfos != null && HomeActivity.this.topicInfos.size() > i) {
                                // Copies each field of the chosen topic into extras for
                                // TopicActivity, under names decoded from this listener's table.
                                intent = new Intent(HomeActivity.this.context, TopicActivity.class);
                                int id = HomeActivity.this.topicInfos.get(i).getId();
                                intent.putExtra(decodeString(42, 44, -24904), id);
                                String videoid = HomeActivity.this.topicInfos.get(i).getVideoid();
                                intent.putExtra(decodeString(44, 53, -29091), videoid);
                                String typename = HomeActivity.this.topicInfos.get(i).getTypename();
                                intent.putExtra(decodeString(53, 61, -28119), typename);
                                String describe = HomeActivity.this.topicInfos.get(i).getZtdescribe();
                                intent.putExtra(decodeString(61, 69, -31537), describe);
                                String bigpic = HomeActivity.this.topicInfos.get(i).getBigpic();
                                intent.putExtra(decodeString(69, 75, -17888), bigpic);
                                String linkurl = HomeActivity.this.topicInfos.get(i).getLinkurl();
                                intent.putExtra(decodeString(75, 82, -17485), linkurl);
                                String content = HomeActivity.this.topicInfos.get(i).getZtcontent();
                                intent.putExtra(decodeString(82, 91, -26704), content);
                                String zttag = HomeActivity.this.topicInfos.get(i).getZttag();
                                intent.putExtra(decodeString(91, 95, -30226), zttag);
                                HomeActivity.this.startActivity(intent);
                                HomeActivity.this.overridePendingTransition(android.R.anim.fade_in,
                                        android.R.anim.fade_out);
                                return;
                            }
                            HomeActivity.this.messageHandler.sendEmptyMessage(11);
                            return;
                        }
                        // States other than 0 and 1 move on to the next index; state 0 leaves the
                        // block just like an expired recommendation does.
                        if (HomeActivity.this.vipState != 0) {
                            i++;
                            continue;
                        }
                    }
                    // Reached only after state 0: the pending tab is reset and the loop ends
                    // without opening anything.
                    HomeActivity.this.pendingTab = 0;
                    break;
                }
                return;
            }
            CommonUtils.showToast(HomeActivity.this.context, decodeString(95, 101, -17906), R.drawable.toast_err);
            HomeActivity.this.startActivity(new Intent(HomeActivity.this.context, UserActivity.class));
        }
    };

    /**
     * Rebuilds one string from the shared table. Character i is encodedChars[start + i] XOR key,
     * for end - start characters; for example, start 20 and end 29 give a 9-character string from
     * entries 20 to 28. An end below start throws NegativeArraySizeException, and an end past the
     * table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] buffer = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buffer[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(buffer);
    }

    /**
     * Sends the login request built by loginUser and applies the response. Despite the parameter
     * names, loginUser passes the encrypted query second and its MD5 digest third. Both are posted
     * under decoded parameter names.
     */
    private void postLogin(String loginUrl, String signature, String authToken) {
        // Prologue shared by many methods here: verify the app name, end the process if
        // AppGuard.isTampered reports true, then run the environment scan before doing any work.
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        HttpParams httpParams = new HttpParams();
        httpParams.put(decodeString(12, 16, 470), signature, new boolean[0]);
        httpParams.put(decodeString(16, 20, 5150), authToken, new boolean[0]);
        ((PostRequest) OkGo.post(loginUrl).params(httpParams)).execute(new StringCallback() {
            // Field names and values for reading the login reply, decoded only inside this
            // callback.
            private static short[] encodedChars = {8883, 8891, 8887, 8895, 8890, 5302, 5289, 5296, 1669, 1673, 1666,
                    1667, 7156, 7141, 7090, 7149, 7139, 7167, 8446, 8416, 8436, 7737, 7742, 7734, 7743, 1771, 1776,
                    1780, 1786, 1777, 6444, 6435, 6447, 6439, -27747, 21102, 21246, 28901, 31565, 18505, 18195, -7355,
                    -25648, 23075, 23219, 30888, 29440, 16388, 20318, 5160, 4566, 4544, 4567, 4563, 4544, 4567, 4602,
                    4544, 4552, 4548, 4556, 4553, 4561, 4556, 4565, 1346, 1354, 1350, 1358, 1355, 1400, 1363, 1358,
                    1367, 9878, 9869, 9876, 9876, 5708, 5706, 5724, 5707, 5751, 5720, 5716, 5724, 9620, 9605, 9623,
                    9623, 9651, 9611, 9622, 9600, 7344, 7352, 7354, 7357, 7349, 7356};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures surface as message 1, the generic network error toast.
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String checkField = decodeString(0, 5, 8918);
                String idField = decodeString(5, 8, 5312);
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // optInt yields 0 when the code field is missing, which also takes the
                        // non-200 branch.
                        HomeActivity.this.resultCode = jsonObject.optInt(decodeString(8, 12, 1766));
                        int code = HomeActivity.this.resultCode;
                        String keyName = decodeString(12, 18, 7046);
                        String dataName = decodeString(18, 21, 8339);
                        if (code == 200) {
                            // The data field is decrypted with a key read from preferences (empty
                            // string if unset) and then URL-decoded into another JSON document.
                            String decoded = CommonUtils.urlDecode(CryptoUtils.decrypt(jsonObject.optString(dataName),
                                    HomeActivity.this.preferences.getString(keyName, "")));
                            JSONObject dataObject = new JSONObject(decoded);
                            // The user info sits in a string field that is itself JSON, so it is
                            // parsed a second time.
                            JSONObject infoObject = new JSONObject(dataObject.getString(decodeString(21, 25, 7760)));
                            String token = dataObject.getString(decodeString(25, 30, 1695));
                            String idValue = infoObject.getString(idField);
                            String state = infoObject.getString(decodeString(30, 34, 6466));
                            // An empty state, or either of two decoded state values, calls
                            // reportUser with the session token from this response.
                            if (TextUtils.isEmpty(state) || state.equals(decodeString(34, 42, 7236))
                                    || state.equals(decodeString(42, 50, 5129))) {
                                HomeActivity.this.reportUser(HomeActivity.this.username, token);
                            }
                            // The email confirmation appears only when three conditions hold: a
                            // global preference flag is 1, this user's own flag (key = username
                            // plus a decoded suffix) is still 0, and the check value is empty or
                            // equals a decoded value. If the check field is absent, the test is
                            // skipped.
                            if (infoObject.has(checkField)) {
                                String checkValue = infoObject.getString(checkField);
                                if (HomeActivity.this.preferences.getInt(decodeString(50, 65, 4517), 0) == 1
                                        && HomeActivity.this.preferences.getInt(
                                                HomeActivity.this.username + decodeString(65, 74, 1319), 0) == 0
                                        && (TextUtils.isEmpty(checkValue) || checkValue.equals(decodeString(74, 78, 9976)))) {
                                    com.garmerio.video.view.EmailAuthDialogs.showEmailConfirm(HomeActivity.this.context,
                                            HomeActivity.this.username);
                                }
                            }
                            // The welcome toast is queued before the credentials are written.
                            // apply writes asynchronously, but later reads through the same
                            // preferences object already see the new values.
                            HomeActivity.this.messageHandler.sendEmptyMessage(2);
                            HomeActivity.this.preferences.edit()
                                    .putString(decodeString(78, 86, 5689), HomeActivity.this.username)
                                    .putString(decodeString(86, 94, 9700), HomeActivity.this.password)
                                    .putString(decodeString(94, 100, 7379), token).putString(idField, idValue).apply();
                            return;
                        }
                        // Any code other than 200 clears the stored session, then shows the
                        // server's decrypted message directly rather than through the handler.
                        HomeActivity.this.clearLoginInfo();
                        CommonUtils.showToast(HomeActivity.this.context,
                                CommonUtils.urlDecode(CryptoUtils.decrypt(jsonObject.optString(dataName),
                                        HomeActivity.this.preferences.getString(keyName, ""))),
                                R.drawable.toast_err);
                    } catch (JSONException e) {
                        // Malformed JSON or a missing required field ends the callback after
                        // logging, before any credentials are saved.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Sets the home background from an image file inside the app's files directory, blurred when
     * the stored mode asks for it. Bitmaps are cached under the absolute file path, and blurred
     * ones under the path plus a decoded suffix, so each variant is decoded or transformed once
     * while it stays in the cache.
     */
    private void loadBackground(String imagePath) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        // Rejected or null paths return before any cache or file access.
        if (imagePath == null || !isInFilesDir(imagePath)) {
            return;
        }
        if (context.getFilesDir().exists()) {
            // The mode preference falls back to a decoded default when unset; blur applies only
            // when the mode equals a second decoded one-character value.
            String mode = preferences.getString(decodeString(20, 29, 3654), decodeString(29, 30, 294));
            boolean blurred = decodeString(30, 31, 5198).equals(mode);
            String separator = decodeString(31, 32, 3418);
            Bitmap bitmap;
            if (blurred) {
                String suffix = decodeString(32, 37, 5593);
                bitmap = imageCache.get(context.getFilesDir().getAbsolutePath() + separator + imagePath + suffix);
                if (bitmap == null) {
                    try {
                        Bitmap originalBitmap = imageCache.get(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                        if (originalBitmap == null) {
                            originalBitmap = BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                            imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath, originalBitmap);
                        }
                        // The blurred variant is made by BitmapUtils.transform at level 7 from the
                        // original. The original is cached too, so switching modes later reuses
                        // it.
                        bitmap = BitmapUtils.transform(originalBitmap, 7, false);
                        imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath + suffix, bitmap);
                    } catch (OutOfMemoryError e) {
                        imageCache.clear();
                        Bitmap originalBitmap = imageCache.get(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                        if (originalBitmap == null) {
                            originalBitmap = BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                            imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath, originalBitmap);
                        }
                        bitmap = BitmapUtils.transform(originalBitmap, 7, false);
                        imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath + suffix, bitmap);
                    }
                }
            } else {
                bitmap = imageCache.get(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                if (bitmap == null) {
                    try {
                        bitmap = BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                        imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath, bitmap);
                    } catch (OutOfMemoryError e) {
                        imageCache.clear();
                        bitmap = BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + separator + imagePath);
                        imageCache.put(context.getFilesDir().getAbsolutePath() + separator + imagePath, bitmap);
                    }
                }
            }
            // Applies whichever bitmap was chosen as the layout background.
            backgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * Tells whether a relative name stays inside the files directory once resolved. Both sides are
     * canonical, so parent references and symbolic links are resolved before comparing. Requiring
     * the base plus File.separator as a prefix rejects the directory itself and siblings whose
     * names merely start the same way, such as files2 next to files. An IOException counts as
     * outside.
     */
    private boolean isInFilesDir(String imagePath) {
        try {
            String basePath = context.getFilesDir().getCanonicalPath();
            // Joined with the same decoded separator as in loadBackground, so the path checked is
            // the path later opened.
            String targetPath = new File(context.getFilesDir().getAbsolutePath() + decodeString(31, 32, 3418)
                    + imagePath).getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Asks the server for the latest version and queues the update dialog when it is newer than
     * the installed one.
     */
    private void checkUpdate() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        OkGo.get(ApiConfig.baseUrl + preferences.getString(decodeString(37, 42, 5856), "")
                + decodeString(42, 50, 11382)).tag(decodeString(50, 61, 483)).execute(new StringCallback() {
            // Field names for the update reply, decoded from this callback's own table.
            private static short[] encodedChars = {2597, 2647, 4797, 4785, 4794, 4795, 8402, 8396, 8408, 2603, 2618,
                    2669, 2610, 2620, 2592, 4929, 4944, 4944, 4991, 4930, 4930, 2806, 2791, 2791, 2760, 2809, 2788,
                    2815, 2808, 2784, 9509, 9524, 9524, 9499, 9514, 9521, 9526, 9512};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String separator = decodeString(0, 2, 2681);
                String body = response.body();
                // Only an HTTP 200 with a body is parsed; other replies are ignored without a
                // message.
                if (response.code() == 200 && body != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        HomeActivity.this.resultCode = jsonObject.optInt(decodeString(2, 6, 4830));
                        JSONObject dataObject = new JSONObject(CommonUtils.urlDecode(CryptoUtils.decrypt(
                                jsonObject.optString(decodeString(6, 9, 8383)),
                                HomeActivity.this.preferences.getString(decodeString(9, 15, 2649), ""))));
                        // updateInfo and apkUrl are stored before the version test, so they are
                        // already current when message 4 is handled.
                        String serverVersion = dataObject.optString(decodeString(15, 21, 4896));
                        HomeActivity.this.updateInfo = dataObject.optString(decodeString(21, 30, 2711));
                        HomeActivity.this.apkUrl = dataObject.optString(decodeString(30, 38, 9540));
                        // Both version names become integers by deleting every match of a decoded
                        // regular expression, then are compared as numbers. For example, stripped
                        // values 19 (local) and 110 (server) compare as 19 < 110, and the dialog
                        // is queued. An empty server version skips the test.
                        int localVersion = Integer.parseInt(
                                CommonUtils.getVersionName(HomeActivity.this.context).replaceAll(separator, ""));
                        if (!TextUtils.isEmpty(serverVersion)
                                && localVersion < Integer.parseInt(serverVersion.replaceAll(separator, ""))) {
                            HomeActivity.this.messageHandler.sendEmptyMessage(4);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Downloads the update APK behind a progress dialog and starts the install. From Android 8 it
     * asks first for install permission when the app lacks it.
     */
    private void downloadApk() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        // A download that is already reporting progress is not restarted; only its dialog comes
        // back.
        if (downloading) {
            com.garmerio.video.view.ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
            return;
        }
        (this.progressDialog = new com.garmerio.video.view.ProgressDialog(context)).setMax(100);
        this.progressDialog.setTitle(decodeString(61, 65, 528));
        this.progressDialog.setMessage(decodeString(65, 74, 10255));
        this.progressDialog.show();
        // The file is written to the MyApplication.buildInfo directory under a decoded file name.
        OkGo.get(apkUrl).execute(new FileCallback(MyApplication.buildInfo, decodeString(74, 87, 10387)) {
            private static short[] encodedChars = {23535, -30557, 24306, 30030, 23561, -28859, 22804, 29352, -28544,
                    -29183, 26067, 22656, 24746, 28773, 24805, 26896, 24771, -28208, -1908, -29577, 21563, -29634,
                    30958, 18861, 22656, 21423, 24771, -28208, 20694, -30509, 31747, 23474, 26092};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<File> response) {
                // The error path tells the user, closes the dialog and clears the flag, so a later
                // attempt can start a new download.
                super.onError(response);
                HomeActivity.this.messageHandler.sendEmptyMessage(10);
                HomeActivity.this.progressDialog.dismiss();
                HomeActivity.this.downloading = false;
            }

            @Override
            public void onSuccess(Response<File> response) {
                // From Android 8 the app needs canRequestPackageInstalls. Without it the user is
                // offered the settings screen or an immediate install attempt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !HomeActivity.this.getPackageManager().canRequestPackageInstalls()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this)
                            .setTitle(decodeString(0, 4, 102)).setMessage(decodeString(4, 28, 1920));
                    DialogInterface.OnClickListener settingsListener = new DialogInterface.OnClickListener() {
                        private static short[] encodedChars = {-27860, -27869, -27863, -27841, -27870, -27868, -27863,
                                -27805, -27842, -27864, -27847, -27847, -27868, -27869, -27862, -27842, -27805, -27904,
                                -27892, -27901, -27892, -27894, -27896, -27886, -27880, -27901, -27898, -27901, -27902,
                                -27878, -27901, -27886, -27892, -27875, -27875, -27886, -27874, -27902, -27880, -27873,
                                -27890, -27896, -27874, -25592, -25575, -25573, -25581, -25575, -25569, -25571, -25534};

                        private static String decodeString(int start, int end, int key) {
                            char[] buffer = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                buffer[i] = (char) (encodedChars[start + i] ^ key);
                            }
                            return new String(buffer);
                        }

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent permissionIntent = new Intent(decodeString(0, 43, -27827));
                            permissionIntent.setData(Uri.parse(decodeString(43, 51, -25480)
                                    + HomeActivity.this.getPackageName()));
                            // Request code 100 sends the return to onActivityResult, which
                            // installs the downloaded file from buildInfo.
                            HomeActivity.this.startActivityForResult(permissionIntent, 100);
                        }
                    };
                    AlertDialog.Builder positiveBuilder = builder.setPositiveButton(decodeString(28, 31, 877),
                            settingsListener);
                    // The negative choice installs right away, using the file delivered with this
                    // response.
                    DialogInterface.OnClickListener installListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HomeActivity.this.installApk(response.body());
                        }
                    };
                    positiveBuilder.setNegativeButton(decodeString(31, 33, 2148), installListener).create().show();
                    // downloading stays true on this branch until onActivityResult clears it.
                    return;
                }
                HomeActivity.this.downloading = false;
                HomeActivity.this.installApk(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                HomeActivity.this.downloading = true;
                // The progress fraction (0 to 1) becomes a percentage for the dialog whose maximum
                // is 100; for example, 0.375 shows as 37.
                HomeActivity.this.progressDialog.setProgress((int) (progress.fraction * 100.0F));
            }
        });
    }

    /**
     * Starts the notice marquee from stored text. A repeat limit of -1 makes it scroll without
     * end, and absent or empty text leaves the view unchanged.
     */
    private void loadMarqueeText() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String text = preferences.getString(decodeString(87, 94, 454), null);
        if (!TextUtils.isEmpty(text)) {
            marqueeText.setText(text);
            marqueeText.setMarqueeRepeatLimit(-1);
            marqueeText.startMarquee();
        }
    }

    /**
     * Posts the encrypted VIP query built by checkVipExpiry and acts on the server's code. Code
     * 200 while the local state is 0 sends the user to the VIP screen through message 20. Code 127
     * shows message 21 and clears three stored session values. Other codes change nothing.
     */
    private void verifyLogin(String url, String data, String sign) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        HttpParams httpParams = new HttpParams();
        httpParams.put(decodeString(94, 98, 6299), data, new boolean[0]);
        httpParams.put(decodeString(98, 102, 8030), sign, new boolean[0]);
        ((PostRequest) OkGo.post(url).params(httpParams)).execute(new StringCallback() {
            private static short[] encodedChars = {6913, 6925, 6918, 6919, 4075, 4077, 4091, 4076, 4048, 4095, 4083,
                    4091, 9864, 9881, 9867, 9867, 9903, 9879, 9866, 9884, 6462, 6454, 6452, 6451, 6459, 6450};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        int code = new JSONObject(body).optInt(decodeString(0, 4, 7010));
                        if (code == 200) {
                            // Only state 0 passes this test; once it holds, the first comparison
                            // adds nothing.
                            if (HomeActivity.this.vipState != 1 && HomeActivity.this.vipState == 0) {
                                HomeActivity.this.pendingTab = 0;
                                HomeActivity.this.messageHandler.sendEmptyMessage(20);
                            }
                        } else if (code == 127) {
                            HomeActivity.this.messageHandler.sendEmptyMessage(21);
                            // Putting null removes each key from SharedPreferences.
                            HomeActivity.this.preferences.edit().putString(decodeString(4, 12, 3998), null)
                                    .putString(decodeString(12, 20, 9976), null)
                                    .putString(decodeString(20, 26, 6493), null).apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Contacts a status endpoint whose URL is assembled from stored values, a signature and the
     * device id. Transport errors and exceptions while handling the reply post message 1.
     */
    private void checkServerStatus() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String deviceId = DeviceUtils.getDeviceId();
        ((PostRequest) OkGo.post(preferences.getString(decodeString(102, 107, 110), "")
                + decodeString(107, 116, 2532) + preferences.getString(decodeString(116, 120, 1821), "")
                + decodeString(120, 134, 8123) + CommonUtils.buildSignature(context, deviceId)
                + decodeString(134, 143, 1240) + deviceId).tag(decodeString(143, 153, 5241))).execute(new StringCallback() {
            // Comparison value for the decoded reply, kept in this callback's own table.
            private static short[] encodedChars = {2564, 2562, 2580, 2580, 2578, 2564, 2564};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            AppGuard.decodeResult(response.body()).equals(decodeString(0, 7, 2679));
                        }
                    } catch (Exception e) {
                        HomeActivity.this.messageHandler.sendEmptyMessage(1);
                    }
                }
            }
        });
    }

    /**
     * Loads saved credentials and starts the start-up requests. Each call is asynchronous, so
     * responses can arrive in any order, and checkUpdate and postLogin both write resultCode. The
     * login runs only when a username was saved.
     */
    private void initData() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        username = preferences.getString(decodeString(153, 161, 3566), null);
        password = preferences.getString(decodeString(161, 169, 3269), null);
        checkUpdate();
        String user = username;
        if (user != null) {
            loginUser(user, password);
        }
        loadMarqueeText();
        loadNoticeUrl();
        loadVodTypes();
        loadRecommendations();
        loadTopics();
        loadRemoteConfig();
    }

    /**
     * Shows a stored notice image if a URL was saved. The assignment inside the test stores the
     * URL in the field before message 0 is sent.
     */
    private void loadNoticeUrl() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        if (!TextUtils.isEmpty(noticeImageUrl = preferences.getString(decodeString(169, 175, 7979), null))) {
            messageHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Removes four stored session entries; putting null deletes each key.
     */
    private void clearLoginInfo() {
        preferences.edit().putString(decodeString(175, 183, 9064), null).putString(decodeString(183, 191, 4039), null)
                .putString(decodeString(191, 197, 631), null).putString(decodeString(197, 200, 5078), null).apply();
    }

    /**
     * Runs an external command built from two decoded strings and the downloaded file's path. It
     * then sends the file in an intent with a decoded action and MIME type, and finishes the home
     * screen. A failure to start the command is only logged; the intent is still sent.
     */
    private void installApk(File file) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        try {
            String[] command = {decodeString(200, 205, 6977), decodeString(205, 208, 7490), file.getPath()};
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(decodeString(208, 234, 236));
        Uri uri;
        // From Android 7 a plain file URI cannot be passed to another app, so a FileProvider
        // content URI is used, with the authority formed from the package name plus a decoded
        // suffix, and read access is granted. Older versions use the file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + decodeString(234, 247, 4824), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, decodeString(247, 286, 7068));
        // NEW_TASK and CLEAR_TOP are set before starting, and finish closes this activity once the
        // intent has gone out.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Shows the update prompt. The update text is split on one decoded pattern and rejoined with
     * another decoded separator, with none after the last piece, so pieces A, B and C become A sep
     * B sep C. String.split drops trailing empty pieces, so separators at the end of the text add
     * nothing.
     */
    private void showUpdateDialog(String updateText, String downloadUrl) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        com.garmerio.video.view.ConfirmDialog.ConfirmDialogBuilder builder =
                new com.garmerio.video.view.ConfirmDialog.ConfirmDialogBuilder(context, false);
        builder.setTitle(decodeString(286, 290, 1265));
        String[] lines = updateText.split(decodeString(290, 291, 6266));
        String message = "";
        for (int i = 0; i < lines.length; i++) {
            if (i == lines.length - 1) {
                message = message + lines[i];
            } else {
                message = message + lines[i] + decodeString(291, 292, 2632);
            }
        }
        builder.setMessage(message);
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            // Toast text and permission name for the update button, read from this listener's own
            // table.
            private static short[] encodedChars = {-1878, -15135, -8766, 7348, -27675, 6206, -5692, -14393, -26421,
                    -26428, -26418, -26408, -26427, -26429, -26418, -26492, -26406, -26417, -26408, -26425, -26429,
                    -26407, -26407, -26429, -26427, -26428, -26492, -26371, -26376, -26397, -26370, -26385, -26379,
                    -26385, -26382, -26370, -26385, -26376, -26396, -26389, -26394, -26379, -26375, -26370, -26395,
                    -26376, -26389, -26387, -26385};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                CommonUtils.showToast(HomeActivity.this.context, decodeString(0, 8, -27703), R.drawable.toast_smile);
                Context ctx = HomeActivity.this.context;
                String permission = decodeString(8, 49, -26454);
                // Without the permission named by a decoded string, a request goes out with code
                // 1, and onRequestPermissionsResult starts the download once it is granted. With
                // the permission the download starts at once.
                if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(HomeActivity.this, new String[]{permission}, 1);
                } else {
                    HomeActivity.this.downloadApk();
                }
                // The prompt closes in both branches.
                dialogInterface.dismiss();
            }
        };
        builder.setPositiveButton(decodeString(292, 301, 2486), updateListener);
        builder.create().show();
    }

    /**
     * Reports the user to the server with a session token. The stored display name wins when it is
     * non-empty; otherwise the name passed in is used. The query is encrypted with a stored key
     * and signed with the MD5 of the query, a decoded separator and a second stored value. The
     * reply is only parsed.
     */
    private void reportUser(String user, String userTag) {
        String storedName = preferences.getString(decodeString(301, 311, 1407), null);
        String name = !TextUtils.isEmpty(storedName) ? storedName : user;
        String query = decodeString(311, 317, 1708) + userTag + decodeString(317, 323, 7601) + name
                + decodeString(323, 326, 6434) + DeviceUtils.getDeviceId();
        String data = CryptoUtils.encrypt(query, preferences.getString(decodeString(326, 332, 1677), ""));
        String sign = Md5Util.md5(query + decodeString(332, 333, 5817)
                + preferences.getString(decodeString(333, 339, 8160), ""));
        HttpParams httpParams = new HttpParams();
        httpParams.put(decodeString(339, 343, 4604), data);
        httpParams.put(decodeString(343, 347, 930), sign);
        OkGo.post(ApiConfig.baseUrl + preferences.getString(decodeString(347, 352, 8455), "")
                + decodeString(352, 367, 8538)).params(httpParams).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                if (body != null) {
                    try {
                        new JSONObject(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Fetches the recommendation list, with a signature and the device id appended to the URL.
     */
    private void loadRecommendations() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String deviceId = DeviceUtils.getDeviceId();
        OkGo.get(ApiConfig.recommendUrl + decodeString(367, 374, 2812)
                + CommonUtils.buildSignature(context, deviceId) + decodeString(374, 383, 5896) + deviceId)
                .tag(decodeString(383, 396, 7042)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // Both callbacks hop to the UI thread before posting messages or touching views.
                HomeActivity.this.runOnUiThread(() -> HomeActivity.this.messageHandler.sendEmptyMessage(1));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    HomeActivity.this.runOnUiThread(() -> HomeActivity.this.parseRecommendations(json));
                }
            }
        });
    }

    /**
     * Decodes the body with AppGuard.decode, maps it to Recommend and fills the tile captions and
     * images. A JSON syntax error ends the method quietly.
     */
    private void parseRecommendations(String json) {
        Recommend recommend;
        try {
            recommend = new Gson().fromJson(AppGuard.decode(json), Recommend.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (recommend != null) {
            try {
                // The comparison is by reference, not by content, so it stops only when the very
                // same list object (or null twice) comes back.
                if (recommend.getData() == recommendInfos) {
                    return;
                }
                recommendInfos = recommend.getData();
                for (int i = 0; i < recommendInfos.size(); i++) {
                    recommendTitles[i].setText(recommendInfos.get(i).getTjinfo());
                    // Each image uses the slide URL when it is non-empty, otherwise the regular
                    // picture URL.
                    loadRecommendImage(i, TextUtils.isEmpty(recommendInfos.get(i).getTjpicslideur())
                            ? recommendInfos.get(i).getTjpicur() : recommendInfos.get(i).getTjpicslideur());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the category list with the parsed array and hands it to the adapter with the
     * remembered selection. A null or empty array keeps the old list and leaves the adapter
     * untouched.
     */
    private void parseVodTypes(String json) {
        VodTypeBean[] typeBeans;
        try {
            typeBeans = new Gson().fromJson(AppGuard.decode(json), VodTypeBean[].class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (typeBeans != null && typeBeans.length > 0) {
            try {
                Collections.addAll(vodTypes = new ArrayList<>(), typeBeans);
                // The previous listLoaded value goes to the adapter first and is set to true only
                // afterwards, so the first delivery after start or after a category click passes
                // false.
                titleAdapter.setItems(vodTypes, selectedTypeIndex, listLoaded);
                listLoaded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the topic row and makes it visible only when the parsed list is non-empty. A caption
     * is written for each entry, but an image URL containing a decoded substring is not loaded, so
     * that tile keeps its previous image.
     */
    private void parseTopics(String json) {
        Topic topic;
        try {
            topic = new Gson().fromJson(AppGuard.decode(json), Topic.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (topic != null) {
            try {
                // Reference comparison, as in parseRecommendations.
                if (topic.getData() == topicInfos) {
                    return;
                }
                List<TopicInfo> data = topic.getData();
                topicInfos = data;
                if (data != null && data.size() > 0) {
                    topicLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < topicInfos.size(); i++) {
                        String imageUrl = topicInfos.get(i).getSmallpic();
                        topicTitles[i].setText(topicInfos.get(i).getZtname());
                        if (imageUrl != null && !imageUrl.contains(decodeString(396, 400, 7217))) {
                            loadTopicImage(i, imageUrl);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listens for the decoded connectivity action; onDestroy unregisters it.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(decodeString(400, 436, 7760));
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Filter with two decoded actions and a decoded data scheme; a broadcast must carry one of the
     * actions and data in that scheme to match.
     */
    private void registerPackageReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeString(436, 471, 10261));
        intentFilter.addAction(decodeString(471, 508, 10829));
        intentFilter.addDataScheme(decodeString(508, 515, 7086));
        registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Single decoded action for background changes, handled by updateReceiver; onDestroy
     * unregisters it.
     */
    private void registerUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeString(515, 537, 834));
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * Refreshes vipState from the stored expiry, then asks the server to confirm. The expiry
     * string is decoded by DeviceUtils.decodeTime and parsed with a decoded date pattern in the
     * default locale. When now is at or past that time and the raw value does not equal a decoded
     * sentinel, the state becomes 0; otherwise it becomes 1. Missing, empty or unparsable values
     * leave the state as it was. verifyLogin runs after the local check in each case.
     */
    private void checkVipExpiry() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String query = decodeString(537, 543, 1327) + preferences.getString(decodeString(543, 549, 3215), null)
                + decodeString(549, 552, 5241) + DeviceUtils.getDeviceId();
        String data = CryptoUtils.encrypt(query, preferences.getString(decodeString(552, 558, 6089), ""));
        String sign = Md5Util.md5(query + decodeString(558, 559, 10754)
                + preferences.getString(decodeString(559, 565, 11001), ""));
        String url = ApiConfig.baseUrl + preferences.getString(decodeString(565, 570, 3937), "")
                + decodeString(570, 581, 1759);
        SimpleDateFormat format = new SimpleDateFormat(decodeString(581, 600, 2890));
        try {
            String expiry = preferences.getString(decodeString(600, 603, 11077), null);
            if (expiry != null && !expiry.isEmpty()) {
                Date date = format.parse(DeviceUtils.decodeTime(expiry, ""));
                // At exactly the expiry millisecond the state is already 0, because the test uses
                // >=.
                if (new Date().getTime() >= date.getTime() && !expiry.equals(decodeString(603, 612, 6958))) {
                    vipState = 0;
                    pendingTab = 0;
                } else {
                    vipState = 1;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // verifyLogin's reply arrives later, so callers act on the local state set above.
        verifyLogin(url, data, sign);
    }

    /**
     * Builds the login query from decoded labels, the name, the password, the Android id and the
     * device id. postLogin then receives the URL, the query encrypted with a stored key, and the
     * MD5 of the query plus a decoded separator plus a second stored value.
     */
    private void loginUser(String user, String pass) {
        String query = decodeString(612, 620, 7602) + user + decodeString(620, 630, 10290) + pass
                + decodeString(630, 640, 6173) + CommonUtils.getAndroidId(this) + decodeString(640, 643, 2618)
                + DeviceUtils.getDeviceId();
        postLogin(ApiConfig.baseUrl + preferences.getString(decodeString(643, 648, 3295), "")
                        + decodeString(648, 663, 11867),
                CryptoUtils.encrypt(query, preferences.getString(decodeString(663, 669, 3154), "")),
                Md5Util.md5(query + decodeString(669, 670, 5210)
                        + preferences.getString(decodeString(670, 676, 7208), "")));
    }

    /**
     * Empty URLs are skipped and the tile keeps its current image; otherwise the loader fills the
     * tile at that index using imageOptions.
     */
    private void loadRecommendImage(int index, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageLoader.displayImage(url, recommendImages[index], imageOptions);
        }
    }

    private void loadTopicImage(int index, String url) {
        if (!TextUtils.isEmpty(url)) {
            imageLoader.displayImage(url, topicImageViews[index], imageOptions);
        }
    }

    /**
     * The context parameter shadows the activity's field for both the guard and the dialog. The
     * dialog has a transparent window, closes on a touch outside it, and loads the image
     * asynchronously into the notice view.
     */
    private void showNoticeDialog(Context context, String imageUrl) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_notice);
        imageLoader.displayImage(imageUrl, imageView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.onWindowAttributesChanged(window.getAttributes());
        dialog.show();
    }

    /**
     * Fetches the category list with the same signature and device-id query as the
     * recommendations; parseVodTypes runs on the UI thread.
     */
    private void loadVodTypes() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String deviceId = DeviceUtils.getDeviceId();
        OkGo.get(ApiConfig.vodTypeUrl + decodeString(676, 683, 5960)
                + CommonUtils.buildSignature(context, deviceId) + decodeString(683, 692, 4170) + deviceId)
                .tag(decodeString(692, 700, 6499)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.runOnUiThread(() -> HomeActivity.this.messageHandler.sendEmptyMessage(1));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    HomeActivity.this.runOnUiThread(() -> HomeActivity.this.parseVodTypes(json));
                }
            }
        });
    }

    /**
     * Fetches the topic list the same way; parseTopics runs on the UI thread.
     */
    private void loadTopics() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String deviceId = DeviceUtils.getDeviceId();
        OkGo.get(ApiConfig.topicUrl + decodeString(700, 707, 6193)
                + CommonUtils.buildSignature(context, deviceId) + decodeString(707, 716, 7816) + deviceId)
                .tag(decodeString(716, 725, 10805)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.runOnUiThread(() -> HomeActivity.this.messageHandler.sendEmptyMessage(1));
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (json != null) {
                    HomeActivity.this.runOnUiThread(() -> HomeActivity.this.parseTopics(json));
                }
            }
        });
    }

    /**
     * Binds the views and fills the tile arrays. initViewArrays must run first, because this
     * method writes into those arrays by index. The default background is decoded once and cached
     * under the resource id turned into a string.
     */
    protected void initViews() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        backgroundLayout = (LinearLayout) findViewById(R.id.ll_bg);
        topicLayout = (LinearLayout) findViewById(R.id.ll_ztroot);
        Bitmap bitmap = imageCache.get(String.valueOf(R.drawable.bg));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
            imageCache.put(String.valueOf(R.drawable.bg), bitmap);
        }
        (appNameText = (TextView) findViewById(R.id.appName)).setText(AppGuard.getLabel(""));
        appNameLayout = (LinearLayout) findViewById(R.id.llappName);
        logoImage = (ImageView) findViewById(R.id.sm_logo);
        String logoUrl = preferences.getString(decodeString(725, 734, 7944), null);
        // A stored logo URL longer than four characters replaces the app-name block with the logo
        // image; otherwise the name block shows.
        if (!TextUtils.isEmpty(logoUrl) && !logoUrl.equals("") && logoUrl.length() > 4) {
            appNameLayout.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(logoUrl, logoImage);
        } else {
            logoImage.setVisibility(View.GONE);
            appNameLayout.setVisibility(View.VISIBLE);
        }
        (titleRecyclerView = (RecyclerView) findViewById(R.id.title_recycler_view))
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        titleRecyclerView.setHasFixedSize(true);
        TitleAdapter adapter = titleAdapter = new TitleAdapter(context, this);
        titleRecyclerView.setAdapter(adapter);
        searchLayout = (LinearLayout) findViewById(R.id.tvSearch);
        historyLayout = (LinearLayout) findViewById(R.id.tvHistory);
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
        timeText = (TextView) findViewById(R.id.tv_main_time);
        colonText = (TextView) findViewById(R.id.time_colon);
        netStateIcon = (ImageView) findViewById(R.id.iv_net_state);
        clearLayout = (LinearLayout) findViewById(R.id.tv_clear);
        otherLayout = (LinearLayout) findViewById(R.id.tv_other);
        aboutLayout = (LinearLayout) findViewById(R.id.tv_about);
        playSettingLayout = (LinearLayout) findViewById(R.id.tv_play_setting);
        accountLayout = (LinearLayout) findViewById(R.id.tv_account);
        marqueeText = (AlwaysMarqueeTextView) findViewById(R.id.gongaotext);
        recommendLayouts[0] = (FrameLayout) findViewById(R.id.rec1);
        recommendLayouts[1] = (FrameLayout) findViewById(R.id.rec2);
        recommendLayouts[2] = (FrameLayout) findViewById(R.id.rec3);
        recommendLayouts[3] = (FrameLayout) findViewById(R.id.rec4);
        recommendLayouts[4] = (FrameLayout) findViewById(R.id.rec5);
        recommendLayouts[5] = (FrameLayout) findViewById(R.id.rec6);
        recommendImages[0] = (RoundedImageView) findViewById(R.id.iv1);
        recommendImages[1] = (RoundedImageView) findViewById(R.id.iv2);
        recommendImages[2] = (RoundedImageView) findViewById(R.id.iv3);
        recommendImages[3] = (RoundedImageView) findViewById(R.id.iv4);
        recommendImages[4] = (RoundedImageView) findViewById(R.id.iv5);
        recommendImages[5] = (RoundedImageView) findViewById(R.id.iv6);
        recommendTitles[0] = (TextView) findViewById(R.id.tvname1);
        recommendTitles[1] = (TextView) findViewById(R.id.tvname2);
        recommendTitles[2] = (TextView) findViewById(R.id.tvname3);
        recommendTitles[3] = (TextView) findViewById(R.id.tvname4);
        recommendTitles[4] = (TextView) findViewById(R.id.tvname5);
        recommendTitles[5] = (TextView) findViewById(R.id.tvname6);
        topicLayouts[0] = (FrameLayout) findViewById(R.id.ztre1);
        topicLayouts[1] = (FrameLayout) findViewById(R.id.ztre2);
        topicLayouts[2] = (FrameLayout) findViewById(R.id.ztre3);
        topicLayouts[3] = (FrameLayout) findViewById(R.id.ztre4);
        topicLayouts[4] = (FrameLayout) findViewById(R.id.ztre5);
        topicImageViews[0] = (RoundedImageView) findViewById(R.id.ztiv1);
        topicImageViews[1] = (RoundedImageView) findViewById(R.id.ztiv2);
        topicImageViews[2] = (RoundedImageView) findViewById(R.id.ztiv3);
        topicImageViews[3] = (RoundedImageView) findViewById(R.id.ztiv4);
        topicImageViews[4] = (RoundedImageView) findViewById(R.id.ztiv5);
        topicTitles[0] = (TextView) findViewById(R.id.zttv1);
        topicTitles[1] = (TextView) findViewById(R.id.zttv2);
        topicTitles[2] = (TextView) findViewById(R.id.zttv3);
        topicTitles[3] = (TextView) findViewById(R.id.zttv4);
        topicTitles[4] = (TextView) findViewById(R.id.zttv5);
    }

    /**
     * Fetches two values from a decoded URL, sending two decoded headers, and stores them under
     * decoded preference keys. Both fields must be present: a missing one throws before the edit,
     * so neither is saved. Message 8 triggers this method when loadRemoteConfig fails.
     */
    public void refreshVipInfo() {
        ((GetRequest) ((GetRequest) OkGo.get(decodeString(734, 763, 11233))
                .headers(decodeString(763, 770, 10610), decodeString(770, 787, 258)))
                .headers(decodeString(787, 791, 5779), decodeString(791, 800, 68))).execute(new StringCallback() {
            // Field and preference names for this reply, decoded from its own table.
            private static short[] encodedChars = {8524, 8533, 4713, 4714, 4710, 4708, 4721, 4716, 4714, 4715, 3999,
                    3974, 3991, 4018, 4018, 4004, 4019, 4005, 4005, 4622, 4653, 4641, 4643, 4662, 4651, 4653, 4652};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                if (response.code() == 200 && json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String firstValue = jsonObject.getString(decodeString(0, 2, 8485));
                        String secondValue = jsonObject.getString(decodeString(2, 10, 4613));
                        HomeActivity.this.preferences.edit().putString(decodeString(10, 19, 4054), firstValue)
                                .putString(decodeString(19, 27, 4674), secondValue).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads a remote configuration and stores a top-level value plus three nested parts, joined as
     * part1 + part2 + part3 whatever order they are read in; for example ab, cd and ef give
     * abcdef. A non-200 reply or a transport error sends message 8, which calls refreshVipInfo. A
     * malformed body is only logged. This runs from initData and again on every onResume.
     */
    public void loadRemoteConfig() {
        OkGo.get(decodeString(800, 854, 4778)).tag(decodeString(854, 864, 5542)).execute(new StringCallback() {
            private static short[] encodedChars = {6448, 6453, 6432, 6453, 9063, 9086, 8788, 8782, 8781, 979, 977, 972,
                    981, 264, 258, 287, 274, 869, 892, 877, 840, 840, 862, 841, 863, 863, 8273, 8306, 8318, 8316, 8297,
                    8308, 8306, 8307};

            private static String decodeString(int start, int end, int key) {
                char[] buffer = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    buffer[i] = (char) (encodedChars[start + i] ^ key);
                }
                return new String(buffer);
            }

            @Override
            public void onError(Response<String> response) {
                HomeActivity.this.messageHandler.sendEmptyMessage(8);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String dataField = decodeString(0, 4, 6484);
                String json = response.body();
                if (response.code() == 200 && json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing nested object or field throws here, and then nothing is
                        // stored.
                        String value = jsonObject.getString(decodeString(4, 6, 8974));
                        String part3 = jsonObject.getJSONObject(dataField).getString(decodeString(6, 9, 8765));
                        String part1 = jsonObject.getJSONObject(dataField).getString(decodeString(9, 13, 931));
                        String part2 = jsonObject.getJSONObject(dataField).getString(decodeString(13, 17, 363));
                        HomeActivity.this.preferences.edit().putString(decodeString(17, 26, 812), value)
                                .putString(decodeString(26, 34, 8221), part1 + part2 + part3).apply();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    HomeActivity.this.messageHandler.sendEmptyMessage(8);
                }
            }
        });
    }

    /**
     * The order matters: the arrays come before the views that fill them, the views before the
     * listeners that iterate them, and the receivers last.
     */
    protected void initComponents() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        initViewArrays();
        initViews();
        bindListeners();
        registerNetworkReceiver();
        registerPackageReceiver();
        registerUpdateReceiver();
    }

    /**
     * Six recommendation slots and five topic slots, matching the ids bound in initViews and the
     * indices used by the focus listeners.
     */
    protected void initViewArrays() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        recommendLayouts = new FrameLayout[6];
        recommendImages = new RoundedImageView[6];
        recommendTitles = new TextView[6];
        topicLayouts = new FrameLayout[5];
        topicImageViews = new RoundedImageView[5];
        topicTitles = new TextView[5];
    }

    /**
     * Queries the installed packages on a new thread and publishes the list by a plain field
     * assignment when the query returns.
     */
    public void loadInstalledPackages() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        new Thread(new Runnable() {
            @Override
            public void run() {
                HomeActivity.this.installedPackages = HomeActivity.this.getPackageManager().getInstalledPackages(0);
            }
        }).start();
    }

    /**
     * The menu entries get the activity's onClick and the recommendation focus listener, which
     * only zooms them because their ids are not tiles. Both tile rows get itemClickListener.
     */
    protected void bindListeners() {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        otherLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        playSettingLayout.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        otherLayout.setOnFocusChangeListener(recommendFocusListener);
        accountLayout.setOnFocusChangeListener(recommendFocusListener);
        aboutLayout.setOnFocusChangeListener(recommendFocusListener);
        playSettingLayout.setOnFocusChangeListener(recommendFocusListener);
        clearLayout.setOnFocusChangeListener(recommendFocusListener);
        searchLayout.setOnFocusChangeListener(recommendFocusListener);
        historyLayout.setOnFocusChangeListener(recommendFocusListener);
        for (FrameLayout layout : recommendLayouts) {
            layout.setOnFocusChangeListener(recommendFocusListener);
        }
        for (FrameLayout layout : recommendLayouts) {
            layout.setOnClickListener(itemClickListener);
        }
        for (FrameLayout layout : topicLayouts) {
            layout.setOnFocusChangeListener(topicFocusListener);
        }
        for (FrameLayout layout : topicLayouts) {
            layout.setOnClickListener(itemClickListener);
        }
        // A saved background path is applied here, so imageCache must already be set.
        String savedBg = preferences.getString(decodeString(864, 881, 6893), null);
        if (savedBg != null && !"".equals(savedBg)) {
            loadBackground(savedBg);
        }
    }

    /**
     * Scrolls so that a neighbour of the selected title stays visible, then focuses the title.
     * Titles left of the middle of the visible range scroll toward position - 1 (position 0 stays
     * at 0); the others scroll toward position + 1. With items 2 to 8 visible the middle is 5, so
     * position 3 scrolls to 2 and position 6 scrolls to 7.
     */
    @Override
    public void onTitleSelected(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) titleRecyclerView.getLayoutManager();
        if (position < (layoutManager.findFirstVisibleItemPosition() + layoutManager.findLastVisibleItemPosition()) / 2) {
            if (position <= 0) {
                titleRecyclerView.smoothScrollToPosition(position);
            } else {
                titleRecyclerView.smoothScrollToPosition(position - 1);
            }
        } else {
            titleRecyclerView.smoothScrollToPosition(position + 1);
        }
        // Focus is requested after the scroll has been posted. If the view for the position is
        // still not laid out, nothing is focused.
        titleRecyclerView.post(() -> {
            View view = layoutManager.findViewByPosition(position);
            if (view != null) {
                view.requestFocus();
            }
        });
    }

    /**
     * Remembers the chosen category and clears listLoaded before opening VodTypeActivity with the
     * category bean as a serializable extra.
     */
    @Override
    public void onVodTypeClick(int position) {
        selectedTypeIndex = position;
        listLoaded = false;
        Bundle extras = new Bundle();
        VodTypeBean vodTypeBean = vodTypes.get(position);
        extras.putSerializable(decodeString(881, 889, 5992), vodTypeBean);
        launchActivityWithExtras(VodTypeActivity.class, extras);
    }

    /**
     * On return from the install-permission screen (code 100), the downloaded APK in buildInfo is
     * installed whether or not permission was granted, and downloading is cleared. When permission
     * is still missing, a toast follows the install attempt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            String apkName = decodeString(889, 902, -32190);
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = getPackageManager().canRequestPackageInstalls();
                downloading = false;
                if (!canInstall) {
                    installApk(new File(MyApplication.buildInfo, apkName));
                    Toast.makeText(this, decodeString(902, 920, -26733), Toast.LENGTH_SHORT).show();
                    return;
                }
                file = new File(MyApplication.buildInfo, apkName);
            } else {
                downloading = false;
                file = new File(MyApplication.buildInfo, apkName);
            }
            installApk(file);
        }
    }

    /**
     * Replaces the default back behaviour with an exit dialog. Its title is the app label plus the
     * version, and its message is a stored text. Confirming finishes the activity and ends the
     * process; the other button only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        com.garmerio.video.view.ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder =
                new com.garmerio.video.view.ConfirmDialog.ConfirmDialogBuilder(context, true);
        confirmDialogBuilder.setTitle(AppGuard.getLabel(AppGuard.appName) + decodeString(920, 921, -9728)
                + CommonUtils.getVersionName(this));
        confirmDialogBuilder.setMessage(preferences.getString(decodeString(921, 925, -10515), null));
        confirmDialogBuilder.setPositiveButtonRes(R.string.exitdialog_out, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HomeActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                dialog.dismiss();
            }
        });
        confirmDialogBuilder.setNegativeButtonRes(R.string.exitdialog_back, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialogBuilder.create().show();
    }

    /**
     * Menu clicks need a non-empty stored value under a decoded key, otherwise the sign-in screen
     * opens. History and search also need vipState 1 after checkVipExpiry; the other entries open
     * their screens directly through launchActivity.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
        String tjidAuth = preferences.getString(decodeString(925, 933, -17570), null);
        if (tjidAuth != null && !tjidAuth.equals("")) {
            Class<?> target;
            switch (view.getId()) {
                case R.id.tv_clear:
                    target = ClearActivity.class;
                    break;
                case R.id.tvHistory:
                    checkVipExpiry();
                    if (vipState == 1) {
                        target = HistoryActivity.class;
                        break;
                    }
                    if (vipState == 0) {
                        pendingTab = 0;
                    }
                    return;
                case R.id.tvSearch:
                    checkVipExpiry();
                    if (vipState == 1) {
                        Intent searchIntent = new Intent();
                        searchIntent.setClass(context, SearchActivity.class);
                        // Search opens with one fixed extra whose name and value are decoded.
                        searchIntent.putExtra(decodeString(933, 937, -26676), decodeString(937, 940, -28804));
                        startActivity(searchIntent);
                        return;
                    }
                    if (vipState == 0) {
                        pendingTab = 0;
                    }
                    return;
                case R.id.tv_about:
                    target = AboutActivity.class;
                    break;
                case R.id.tv_account:
                    target = UserActivity.class;
                    break;
                case R.id.tv_other:
                    target = SettingWallpaperActivity.class;
                    break;
                case R.id.tv_play_setting:
                    target = SettingPlayActivity.class;
                    break;
                default:
                    return;
            }
            launchActivity(target);
            return;
        }
        CommonUtils.showToast(context, decodeString(940, 946, -31116), R.drawable.toast_err);
        startActivity(new Intent(context, UserActivity.class));
    }

    /**
     * Sets the layout, then continues only when all four environment checks pass; otherwise the
     * process ends. The image cache and loader options are set before initComponents because the
     * views and the saved background use them, and initData starts the network work last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        setContentView(R.layout.activity_main_new);
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (!EnvironmentChecker.isHooked() && !EnvironmentChecker.isDebugged() && !EnvironmentChecker.isEmulator()
                && !EnvironmentChecker.isRooted()) {
            AppGuard.verifyAppName(getString(R.string.app_name));
            EnvironmentChecker.scan();
            MyApplication application = (MyApplication) getApplication();
            imageCache = BitmapCache.getInstance();
            imageOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.hao260x366)
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true).build();
            initComponents();
            initData();
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Unregisters the three receivers registered in initComponents and drops queued messages and
     * ticks, so no callback touches the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        unregisterReceiver(packageReceiver);
        unregisterReceiver(updateReceiver);
        messageHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Ends the analytics page and stops the clock. removeCallbacksAndMessages(null) also clears
     * anything else posted to handler.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (!EnvironmentChecker.isHooked() && !EnvironmentChecker.isDebugged() && !EnvironmentChecker.isEmulator()
                && !EnvironmentChecker.isRooted()) {
            AppGuard.verifyAppName(getString(R.string.app_name));
            EnvironmentChecker.scan();
            MobclickAgent.onPageEnd(decodeString(946, 958, -3890));
            MobclickAgent.onPause(this);
            handler.removeCallbacks(timeTicker);
            handler.removeCallbacksAndMessages(null);
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Handles the permission requested from the update prompt (code 1). If granted, the download
     * starts. If denied, a toast appears and a settings screen for this package opens, built from
     * a decoded action and a decoded URI scheme.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                Toast.makeText(this, decodeString(958, 967, 30349), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(decodeString(967, 1012, 23740));
                String packageName = getPackageName();
                intent.setData(Uri.fromParts(decodeString(1012, 1019, 21659), packageName, null));
                startActivity(intent);
            }
        }
    }

    /**
     * Starts the analytics page, then, once the checks pass, reloads the remote configuration,
     * contacts the status endpoint and restarts the clock each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decodeString(1019, 1031, -32183));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (!EnvironmentChecker.isHooked() && !EnvironmentChecker.isDebugged() && !EnvironmentChecker.isEmulator()
                && !EnvironmentChecker.isRooted()) {
            AppGuard.verifyAppName(getString(R.string.app_name));
            EnvironmentChecker.scan();
            loadRemoteConfig();
            checkServerStatus();
            resumed = true;
            handler.post(timeTicker);
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Runs the guard prologue on every start, before the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AppGuard.verifyAppName(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.scan();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
