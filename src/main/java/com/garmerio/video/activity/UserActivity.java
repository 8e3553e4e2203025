package com.garmerio.video.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.application.AppItem;
import com.garmerio.video.view.EmailAuthDialogs;
import com.garmerio.video.view.WifiDialog;
import com.garmerio.video.vip.VipActivity;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.detail.NewVodDetailsActivity;
import com.garmerio.video.vod.detail.VodDetailsActivity;

import app.adapter.MixedItemAdapter;
import lib.app.core.data.DataHelper;
import app.data.db.AlbumDao;
import app.security.AppGuard;
import app.security.EnvironmentChecker;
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivity extends BaseActivity implements CancelAdapt {

    private static final int MSG_USER_NAME = 0x0001;
    private static final int REQUEST = 0x0006;
    private static final int DISS_DIALOG = 0x0007;
    private static final int SHOW_VIPINFO = 0x0008;
    private static final int NETWORK_ERROR = 0x000e;

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return super.dispatchKeyEvent(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                if (!isUserMode) {
                    showMenuPopup();
                } else {
                    launchActivity(AppManageActivity.class);
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                dismissMenuPopup();
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }


    private RadioGroup radioGroup;
    private RadioButton alertRadio, appRadio;
    private final List<AppItem> history = new ArrayList<>();
    private TextView noDataView, filterContent;
    private LinearLayout typeDetailsLayout;
    private GridView detailsGrid;
    private List<Album> albums = null;
    private int currentType;
    private PopupWindow menuPopup;
    private MixedItemAdapter mixedAdapter = null;
    private int selectedIndex = -1;
    private MenuAdapter menuAdapter = null;
    private AlbumDao albumDao;
    private ListView menuList;
    private DataHelper dataHelper;
    private TextView userNameView;
    private String userName, sign1, sign2, hashedPassword;
    private int vipExpired, resultCode;
    private Boolean isUserMode = true, flagFalse = false;
    private Dialog dialog;
    private int maxAngle = 180;

    private static short[] ENCODED = {7567, 7593, 7615, 7592, 7579, 7609, 7598, 7603, 7596, 7603, 7598, 7587, 3608, 3587,
            3591, 3593, 3586, 3665, 10, 2, 0, 7, 15, 6, 3525, 3479, 3550, 7893, 7876, 7827, 7884, 7874, 7902, 6598,
            3984, 4001, 4001, 4026, 4020, 4008, 3230, 3215, 3215, 3222, 3227, 1128, 1071, 1069, 1082, 1139, 1059, 1057,
            1082, 1063, 1057, 1056, 3951, 3951, 3951, 3951, 3899, 3931, 3931, 3899, 3954, 3954, 3894, 3934, 3934, 3884,
            3963, 3963, 3884, 3941, 3941, 5418, 5429, 5420, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 3832, 16794,
            -18318, 20726, 28328, 23303, 29225, 16611, 32135, 7513, 7515, 7515, 7511, 7501, 7510, 7500, 7429, 5055,
            5097, 5112, 5098, 5098, 5102, 5110, 5099, 5117, 5028, 5165, 5222, 5226, 5241, 5216, 5224, 5220, 5231, 5230,
            5174, 4018, 4064, 4009, 1228, 1245, 1162, 1237, 1243, 1223, 2330, 6479, 6526, 6526, 6501, 6507, 6519, 26636,
            -30852, 25605, -30921, 22977, -31358, 23379, 17429, -21659, 18460, -21714, 30168, 32635, 23740, 6910, 6907,
            6894, 6907, 4259, 4281, 4279, 4286, 3899, 3882, 3882, 3891, 3902, 5074, 5013, 5015, 4992, 5065, 4993, 4999,
            5009, 4998, 5035, 5016, 5019, 5011, 5019, 5018, 9520, 9489, 9474, 9501, 9495, 9489, 9515, 9529, 9493, 9495,
            2459, 2461, 2443, 2460, 2515, 4755, 4827, 4820, 4824, 4816, 4744, 583, 529, 512, 530, 530, 534, 526, 531,
            517, 604, 3217, 3290, 3286, 3269, 3292, 3284, 3288, 3283, 3282, 3210, 2486, 2532, 2477, 5331, 5314, 5269,
            5322, 5316, 5336, 811, 7011, 6994, 6994, 6985, 6983, 7003, 25505, -29487, 28584, -29542, 21100, -29137,
            20734, 28379, -32341, 25298, -32288, 24342, 21941, 30322, 9767, 9762, 9783, 9762, 9179, 9153, 9167, 9158,
            4694, 4679, 4679, 4702, 4691, 9858, 9925, 9927, 9936, 9881, 9937, 9943, 9921, 9942, 9979, 9942, 9921, 9923,
            3918, 3951, 3964, 3939, 3945, 3951, 3925, 3911, 3947, 3945, 1673, 1682, 1686, 1688, 1683, 1728, 4914, 4986,
            4981, 4985, 4977, 4905, 9213, 9135, 9190, 506, 491, 444, 483, 493, 497, 7263, 316, 269, 269, 278, 280, 260,
            2444, 2441, 2460, 2441, 817, 811, 805, 812, 296, 313, 313, 288, 301, 8549, 8482, 8480, 8503, 8574, 8482,
            8495, 8503, 8486, 8497, 8476, 8493, 8482, 8494, 8486, 591, 585, 607, 584, 628, 603, 599, 607, 30714, 19104,
            30018, 17869, 24873, 18439, 27027, -31005, 26010, 28210, 32576, 22126, 24029, 2373, -9887, -9913, -9903,
            -9914, -9867, -9897, -9920, -9891, -9918, -9891, -9920, -9907, -29545, -29519, -29529, -29520, -29565,
            -29535, -29514, -29525, -29516, -29525, -29514, -29509};

    private final String title = decode(0, 12, 7642);

    /**
     * Builds a string of end - start chars by XOR-ing each entry of ENCODED from start (inclusive)
     * to end (exclusive) with key and keeping the low 16 bits. For example, (0, 12, k) yields 12
     * chars. end < start throws NegativeArraySizeException, and end past the table throws
     * ArrayIndexOutOfBoundsException. Every nested class below declares its own ENCODED and
     * decode, so a decode call always indexes the table of its innermost enclosing class.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (key ^ ENCODED[i + start]);
        }
        return new String(chars);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        private static short[] ENCODED = {6482, 12412, 13848, -7668, -28635, -1488, -6970, 5928, -28621, 4144, -16313, -15867,
                10946, 5349, 15289, 4759, 10418, -8055, 13077, 15079, -6568, 14473, 12472, 4991, -124, 8533, 15535,
                10746, 9610, -4878, 12835, 15398, -5761, 6229, 5372, 6010, 6000, 27529, 3240, 14596, 15821, -8110, 2023,
                1796, 2485, 14650, 14195, 6144, 11012, -14366, -19711, -14342, -13223, 12534, 14252, 14347, 6229, 5385,
                14347, 12197, 10683, -15086, 11722, -18983, -16094, -9448, 7930, -16021, 5074, 1072, 6431, 7068, 14846,
                7769, -14534, 16356, 7357, 10722, 2597, -6309, 11394, 29202, 29274, 29205, 29212, 15721, -29400, 15401,
                5899, 4389, 15369, 6051, 9896, 93, 6574, 10611, 2306, -5530, 13495, 2984, 14028, -47, 5319, -6009,
                14507, -26548, -4937, -6009, 3317, 694, -3404, 14029, -4971, -6827, 15236, -756, 14037, 26694, 26637,
                26690, 26690, 10046, -26753, 9854, 3420, 2930, 9822, 3572, 15615, 6666, 1017, 13092, 4949, 7286, 2650,
                8022, 7069, 6440, -5846, 8492, 12014, 7105, 11520, -15760, 8457, -15813, 7373, -16242, 7775, 993, 16005,
                13880, -7636, -28667, -1520, -6938, 5896, -28653, -15832, 7417, 4860, 5206, 6182, -6333, 14738, 2163,
                12707, 4708, -132, -7798, 5372, 10662, 5700, 9931, 559, 11009, -7194, 15671, 13106, 14824, 16310, 8214,
                -6786, 14279, 6331, 12693};

        // Same scheme as the outer decode, but it reads this handler's own table. The index ranges
        // used in handleMessage refer to this table, not the activity's.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < (end - start); i++) {
                chars[i] = (char) (key ^ ENCODED[i + start]);
            }
            return new String(chars);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message codes are posted from the network callbacks and click handlers. Codes 4 and
            // 20 append the resultCode left by the most recent login or register response.
            switch (msg.what) {
                case MSG_USER_NAME:
                    // Shows this.userName, which login and register assign before their request
                    // goes out.
                    userNameView.setText(userName);
                    noDataView.setText(decode(170, 176, 29780));
                    break;
                case 2:
                    CommonUtils.showToast(context, decode(163, 170, 27237), R.drawable.toast_err);
                    break;
                case 3:
                    CommonUtils.showToast(context, decode(158, 163, 20238), R.drawable.toast_err);
                    break;
                case 4:
                    CommonUtils.showToast(context, decode(149, 158, 28425) + resultCode, R.drawable.toast_err);
                    break;
                case 5:
                    CommonUtils.showToast(context, decode(142, 149, 19880), R.drawable.toast_err);
                    break;
                case REQUEST:
                    CommonUtils.showLoading(context, R.string.is_loading);
                    break;
                case DISS_DIALOG:
                    CommonUtils.dismissLoading();
                    break;
                case SHOW_VIPINFO:
                    CommonUtils.showToast(context, decode(133, 142, 31966), R.drawable.toast_err);
                    // The toast always comes first, then VipActivity opens.
                    startActivity(new Intent(context, VipActivity.class));
                    break;
                case 9:
                    CommonUtils.showToast(context, decode(113, 133, 26739), R.drawable.toast_err);
                    break;
                case 10:
                    CommonUtils.showToast(context, decode(97, 113, 26432), R.drawable.toast_err);
                    break;
                case 11:
                    CommonUtils.showToast(context, decode(77, 97, 29220), R.drawable.toast_err);
                    break;
                case 12:
                    CommonUtils.showToast(context, decode(59, 77, 19157), R.drawable.toast_err);
                    break;
                case 13:
                    CommonUtils.showToast(context, decode(46, 59, 19469), R.drawable.toast_err);
                    break;
                case NETWORK_ERROR:
                    // Dismisses the loading indicator as well, because onError fires while the one
                    // shown by REQUEST or register is still up.
                    CommonUtils.dismissLoading();
                    CommonUtils.showToast(context, decode(35, 46, 27557), R.drawable.toast_err);
                    break;
                case 15:
                    CommonUtils.showToast(context, decode(29, 35, 25044), R.drawable.toast_err);
                    break;
                case 16:
                    CommonUtils.showToast(context, decode(176, 186, 28352), R.drawable.toast_err);
                    break;
                case 17:
                    CommonUtils.showToast(context, decode(24, 29, 29346), R.drawable.toast_err);
                    break;
                case 18:
                    CommonUtils.showToast(context, decode(17, 24, 27518), R.drawable.toast_err);
                    break;
                case 19:
                    CommonUtils.showToast(context, decode(9, 17, 19906), R.drawable.toast_err);
                    break;
                case 20:
                    CommonUtils.showToast(context, decode(0, 9, 28457) + resultCode, R.drawable.toast_err);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checks below run after setContentView. On success the method returns early. Any
        // failed check ends the process instead of finishing the activity.
        ApkEditorLoader.load(this);
        setContentView(R.layout.activity_member);
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(this)) Process.killProcess(Process.myPid());
        if (!EnvironmentChecker.isDebugged() && !EnvironmentChecker.isHooked() && !EnvironmentChecker.isEmulator() && !EnvironmentChecker.isRooted()) {
            AppGuard.verify(getString(R.string.app_name));
            EnvironmentChecker.check();
            findViewById(R.id.member).setBackgroundResource(R.drawable.video_details_bg);
            albumDao = new AlbumDao(this);
            dataHelper = new DataHelper(this);
            // Must run before showUserName, which writes to noDataView, and initViews is what
            // binds that view.
            initViews();
            showUserName();
            return;
        }
        Process.killProcess(Process.myPid());
    }



    private void updateVipState(int info) {
        // Only the stored date check below affects state. vipExpired becomes 1 when the current
        // time is before the parsed date, or when the raw stored value equals a fixed constant.
        // Otherwise it becomes 0.
        String string2 = decode(12, 18, 3692) + preferences.getString(decode(18, 24, 105), null) + decode(24, 27, 3555) + DeviceUtils.getStamp();
        CryptoUtils.encrypt(string2, preferences.getString(decode(27, 33, 7847), ""));
        Md5Util.md5(new StringBuilder(string2).append(decode(33, 34, 6624)).append(preferences.getString(decode(34, 40, 4049), "")).toString());
        String str = ApiConfig.BASE_URL + preferences.getString(decode(40, 45, 3327), "") + decode(45, 56, 1102);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decode(56, 75, 3862));
        try {
            String string4 = preferences.getString(decode(75, 78, 5468), null);
            // A null or empty stored value leaves vipExpired unchanged. It keeps whatever an
            // earlier call set, or 0 initially.
            if (string4 != null && !string4.isEmpty()) {
                Date parse = simpleDateFormat.parse(DeviceUtils.decode(string4, ""));
                if (new Date().getTime() < parse.getTime() || string4.equals(decode(78, 87, 3777))) {
                    vipExpired = 1;
                } else {
                    vipExpired = 0;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    private void showLogoutDialog() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        WifiDialog.WifiDialogBuilder dialogBuilder = new WifiDialog.WifiDialogBuilder(this);
        View view = View.inflate(context, R.layout.logout_dialog, null);
        dialogBuilder.setContentView(view);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            private static short[] ENCODED = {-17590, -17588, -17574, -17587, -17551, -17570, -17582, -17574, -31567, -31584,
                    -31566, -31566, -31594, -31570, -31565, -31579, -27500, -27492, -27490, -27495, -27503, -27496,
                    -28994, -29023, -29000, -7025, 3071, -6010, -7378, -3492, -9358, -12095, -31655};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    chars[i] = (char) (key ^ ENCODED[i + start]);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // putString with null removes each key from SharedPreferences, so a later lookup
                // with a null default gets null again. That is what the null-token check in the
                // radio click handler keys on.
                preferences.edit().putString(decode(0, 8, -17601), null).putString(decode(8, 16, -31551), null).putString(decode(16, 22, -27401), null).putString(decode(22, 25, -28984), null).apply();
                noDataView.setText(decode(25, 33, -31705));
                userNameView.setText(R.string.no_login);
                dialog.dismiss();
            }
        };
        dialogBuilder.setFirstButton(decode(87, 89, 11634), onClickListener);
        dialogBuilder.setSecondButton(decode(89, 91, 800), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private void showMenuPopup() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        // Does nothing until initPopup has created the popup. The adapter is rebuilt on every show
        // from the current default host list.
        if (menuPopup != null) {
            menuAdapter = new MenuAdapter(this, CommonUtils.getDefaultHosts(0));
            menuList.setAdapter(menuAdapter);
            menuPopup.setAnimationStyle(R.style.AnimationMenu);
            // The popup is anchored to the top-right corner. It is resized to a fixed dimension in
            // width and the full screenHeight in height.
            menuPopup.showAtLocation(typeDetailsLayout, Gravity.RIGHT | Gravity.TOP, 0, 0);
            menuPopup.update(0, 0, getResources().getDimensionPixelSize(R.dimen.x220), screenHeight);
        }
    }

    private void showLoginDialog() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        WifiDialog.WifiDialogBuilder dialogBuilder = new WifiDialog.WifiDialogBuilder(context);
        View view = View.inflate(context, R.layout.user_form, null);
        EditText userNameEdit = view.findViewById(R.id.user_name_et);
        EditText passwordEdit = view.findViewById(R.id.user_pass_et);
        TextView retrievePasswordView = view.findViewById(R.id.retrieve_password);
        TextView emailRegView = view.findViewById(R.id.email_reg);
        // Both links use the same dialog helper, and the boolean picks between the retrieve and
        // register flows. Whatever credentials the helper returns go straight into login.
        retrievePasswordView.setOnClickListener(v -> EmailAuthDialogs.showRetrievePasswordDialog(UserActivity.this.context, false, (username, password) -> login(username, password)));
        emailRegView.setOnClickListener(v -> EmailAuthDialogs.showRetrievePasswordDialog(UserActivity.this.context, true, (username, password) -> login(username, password)));
        dialogBuilder.setContentView(view);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Input is trimmed, so a field holding only spaces counts as empty in login and
                // register.
                String userName = userNameEdit.getText().toString().trim();
                String userPass = passwordEdit.getText().toString().trim();
                login(userName, userPass);
            }
        };
        dialogBuilder.setFirstButton(decode(91, 93, 11644), onClickListener);
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userName = userNameEdit.getText().toString().trim();
                String userPass = passwordEdit.getText().toString().trim();
                register(userName, userPass);
            }
        };
        dialogBuilder.setSecondButton(decode(93, 95, 11275), onClickListener2);
        dialog = dialogBuilder.create();
        dialog.show();
    }

    private void login(String userName, String password) {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        this.userName = userName;
        // The signed payload and both signatures are built before the empty-input checks. When a
        // check fails, they are stored in the fields but no request is sent.
        String str = decode(95, 103, 7480) + userName + decode(103, 113, 5017) + password + decode(113, 123, 5131) + CommonUtils.getAndroidId(this) + decode(123, 126, 3988) + DeviceUtils.getStamp();
        sign1 = CryptoUtils.encrypt(str, preferences.getString(decode(126, 132, 1214), ""));
        // sign2 is the MD5 of the payload, a one-char separator and a stored key. The server
        // receives sign1 (the encrypted payload) and sign2 as the two POST params below.
        sign2 = Md5Util.md5(str + decode(132, 133, 2364) + preferences.getString(decode(133, 139, 6414), ""));
        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(password)) {
                hashedPassword = Md5Util.md5(Md5Util.md5(password));
                // Shows the loading indicator through the handler. onSuccess hides it with
                // DISS_DIALOG, and onError hides it with NETWORK_ERROR.
                handler.sendEmptyMessage(REQUEST);
                HttpParams httpParams = new HttpParams();
                httpParams.put(decode(153, 157, 6810), sign1);
                httpParams.put(decode(157, 161, 4304), sign2);
                PostRequest request = (PostRequest) OkGo.post(ApiConfig.BASE_URL + preferences.getString(decode(161, 166, 3930), "") + decode(166, 181, 5108)).params(httpParams);
                request.execute(new StringCallback() {
                    private static short[] ENCODED = {9523, 9531, 9527, 9535, 9530, 6300, 6275, 6298, 3812, 3816, 3811, 3810,
                            2611, 2605, 2617, 5065, 5080, 5007, 5072, 5086, 5058, 1400, 1407, 1399, 1406, 4172, 4183,
                            4179, 4189, 4182, 2546, 2557, 2545, 2553, -25729, 23180, 23068, 30727, 29615, 16555, 20465,
                            -5209, -27299, 21678, 21566, 30245, 32141, 20105, 16851, 6821, 9336, 9326, 9337, 9341, 9326,
                            9337, 9300, 9326, 9318, 9322, 9314, 9319, 9343, 9314, 9339, 4225, 4233, 4229, 4237, 4232,
                            4283, 4240, 4237, 4244, 6220, 6231, 6222, 6222, 6964, 6962, 6948, 6963, 6927, 6944, 6956,
                            6948, 6243, 6258, 6240, 6240, 6212, 6268, 6241, 6263, 5688, 5680, 5682, 5685, 5693, 5684};

                    // This callback's own table. All decode calls inside onSuccess index it, not
                    // the activity's table.
                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < (end - start); i++) {
                            chars[i] = (char) (key ^ ENCODED[i + start]);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(NETWORK_ERROR);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = decode(0, 5, 9558);
                        String string2 = decode(5, 8, 6378);
                        String body2 = response.body();
                        if (body2 != null) {
                            try {
                                // The loading indicator is hidden before parsing, so a
                                // JSONException still leaves it dismissed.
                                handler.sendEmptyMessage(DISS_DIALOG);
                                JSONObject object = new JSONObject(body2);
                                resultCode = object.optInt(decode(8, 12, 3719));
                                // The response carries an encrypted, URL-encoded payload. On a
                                // non-200 code that decoded payload is shown to the user as the
                                // error text.
                                String urlDecode = CommonUtils.urlDecode(CryptoUtils.decrypt(object.optString(decode(12, 15, 2654)), preferences.getString(decode(15, 21, 5051), "")));
                                if (resultCode == 200) {
                                    object = new JSONObject(urlDecode);
                                    // getString throws JSONException when a key is missing. The
                                    // catch then skips everything below, including the preference
                                    // writes, although MSG_USER_NAME may already be queued.
                                    JSONObject object2 = new JSONObject(object.getString(decode(21, 25, 1297)));
                                    handler.sendEmptyMessage(MSG_USER_NAME);
                                    String string = object.getString(decode(25, 30, 4152));
                                    String string3 = object2.getString(string2);
                                    String string4 = object2.getString(decode(30, 34, 2460));
                                    // syncAccount runs only when this field is empty or equals one
                                    // of two fixed values.
                                    if (TextUtils.isEmpty(string4) || string4.equals(decode(34, 42, 5286)) || string4.equals(decode(42, 50, 6788)))
                                        syncAccount(userName, string);
                                    if (object2.has(body)) {
                                        String optString = object2.getString(body);
                                        // The email confirmation shows only when a global flag is
                                        // 1, a per-user flag is still 0 (the key is the user name
                                        // plus a suffix), and the field is empty or equals a fixed
                                        // value.
                                        if (preferences.getInt(decode(50, 65, 9227), 0) == 1 && preferences.getInt(userName + decode(65, 74, 4324), 0) == 0)
                                            if (TextUtils.isEmpty(optString) || optString.equals(decode(74, 78, 6178)))
                                                EmailAuthDialogs.showEmailConfirm(context, userName);
                                    }
                                    // Persists the user name, the plain password, the returned id,
                                    // and one more field under the key held in string2. The later
                                    // token and name lookups read these entries.
                                    preferences.edit().putString(decode(78, 86, 6977), userName).putString(decode(86, 94, 6163), password).putString(decode(94, 100, 5723), string).putString(string2, string3).apply();
                                    // Closes the login dialog only after a 200 response, so on
                                    // failure the user can correct the input.
                                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                                } else {
                                    CommonUtils.showToast(context, urlDecode, R.drawable.toast_err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                CommonUtils.showToast(context, decode(146, 153, 9405), R.drawable.toast_err);
            }
        } else {
            CommonUtils.showToast(context, decode(139, 146, 2212), R.drawable.toast_err);
        }
    }

    private void register(String userName, String password) {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        String headImage = preferences.getString(decode(181, 191, 9588), "");
        // Makes sure a missing head image is sent as an empty value rather than null.
        if (TextUtils.isEmpty(headImage)) headImage = "";
        this.userName = userName;
        String str = decode(191, 196, 2542) + userName + decode(196, 202, 4789) + headImage + decode(202, 212, 609) + password + decode(212, 222, 3255) + CommonUtils.getAndroidId(this) + decode(222, 225, 2448) + DeviceUtils.getStamp();
        sign1 = CryptoUtils.encrypt(str, preferences.getString(decode(225, 231, 5281), ""));
        sign2 = Md5Util.md5(str + decode(231, 232, 781) + preferences.getString(decode(232, 238, 6946), ""));
        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(password)) {
                hashedPassword = Md5Util.md5(Md5Util.md5(password));
                // Shown directly, not through the handler. onSuccess and onError both dismiss it.
                CommonUtils.showLoading(context, R.string.is_registing);
                HttpParams httpParams = new HttpParams();
                httpParams.put(decode(252, 256, 9795), sign1);
                httpParams.put(decode(256, 260, 9128), sign2);
                PostRequest request = (PostRequest) OkGo.post(ApiConfig.BASE_URL + preferences.getString(decode(260, 265, 4663), "") + decode(265, 278, 9892)).params(httpParams);
                request.execute(new StringCallback() {
                    private static short[] ENCODED = {6064, 6076, 6071, 6070, 2664, 2678, 2658, 8470, 8455, 8528, 8463, 8449,
                            8477};

                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < (end - start); i++) {
                            chars[i] = (char) (key ^ ENCODED[i + start]);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(NETWORK_ERROR);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            try {
                                CommonUtils.dismissLoading();
                                JSONObject object = new JSONObject(body);
                                resultCode = object.optInt(decode(0, 4, 6099));
                                String decrypted = CryptoUtils.decrypt(object.optString(decode(4, 7, 2565)), preferences.getString(decode(7, 13, 8548), ""));
                                String urlDecode = CommonUtils.urlDecode(decrypted);
                                if (resultCode == 200) {
                                    // After a successful registration, logs in again with the same
                                    // credentials. That starts a second request with its own
                                    // loading indicator.
                                    login(userName, password);
                                } else {
                                    CommonUtils.showToast(context, urlDecode, R.drawable.toast_err);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                CommonUtils.showToast(this, decode(245, 252, 3699), R.drawable.toast_err);
            }
        } else {
            CommonUtils.showToast(this, decode(238, 245, 777), R.drawable.toast_err);
        }
    }

    /**
     * If a stored value is present, it replaces userName in the signed payload. The request is
     * fire-and-forget: a failure only re-posts MSG_USER_NAME, and a success body is parsed and
     * then ignored.
     */
    private void syncAccount(String userName, String userId) {
        String head = preferences.getString(decode(278, 288, 3850), null);
        if (!TextUtils.isEmpty(head)) userName = head;
        String str = decode(288, 294, 1789) + userId + decode(294, 300, 4884) + userName + decode(300, 303, 9179) + DeviceUtils.getStamp();
        String string = CryptoUtils.encrypt(str, preferences.getString(decode(303, 309, 392), ""));
        String string2 = Md5Util.md5(str + decode(309, 310, 7289) + preferences.getString(decode(310, 316, 381), ""));
        HttpParams httpParams = new HttpParams();
        httpParams.put(decode(316, 320, 2536), string);
        httpParams.put(decode(320, 324, 834), string2);
        PostRequest request = (PostRequest) OkGo.post(ApiConfig.BASE_URL + preferences.getString(decode(324, 329, 329), "") + decode(329, 344, 8515)).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                handler.sendEmptyMessage(MSG_USER_NAME);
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

    private void dismissMenuPopup() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        // menuPopup must already exist. initViews creates it in onCreate, before any key event can
        // reach dispatchKeyEvent.
        if (menuPopup.isShowing()) {
            menuPopup.dismiss();
        }
    }

    private void showUserName() {
        String name = preferences.getString(decode(344, 352, 570), null);
        if (!TextUtils.isEmpty(name)) {
            userNameView.setText(name);
            noDataView.setText(decode(352, 358, 5970));
        } else {
            noDataView.setText(decode(358, 366, 2363));
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Called first from initViews, so the popup exists before views are bound and listeners set.
     */
    protected void initAll() {
        initPopup();
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
    }

    /**
     * Initialize the popup
     */
    public void initPopup() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        View popupView = View.inflate(this, R.layout.mv_controler_menu, null);
        menuList = popupView.findViewById(R.id.media_controler_menu);
        menuPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setOutsideTouchable(true);
        menuPopup.setTouchable(true);
        // Focusable so the list inside the popup receives key events and the BACK handling below.
        menuPopup.setFocusable(true);
        menuList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down. It returns false, so the event still propagates after
                // BACK dismisses the popup.
                if (event.getAction() == KeyEvent.ACTION_UP) return false;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        menuPopup.dismiss();
                        break;
                }

                return false;
            }
        });
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static short[] ENCODED = {-1072, -21887, -21871, -21887, 14921, -2608, -10010, -11618, -3677, -7219,
                    -6043, -12259, -725, -9085, -15991, -7831, 6408, -9718, -1204, -21987, -30322, 6470, -10529, -1047,
                    -5140, 1180, -6171, -5043, 6989, -14999, -9884, 7456, -576, -11211, -1789};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    chars[i] = (char) (key ^ ENCODED[i + start]);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedIndex == -1 means nothing is selected. It indexes albums, which holds
                // the list in the reversed order the grid shows.
                Album album = (selectedIndex != -1) ? albums.get(selectedIndex) : null;
                switch (position) {
                    case 0:
                        if (album != null) {
                            // Deletes from the database, reloads the list, removes the same index
                            // from the adapter, then reverses the fresh list. This keeps albums
                            // aligned with the grid order that later clicks index into.
                            albumDao.deleteAlbum(album.getAlbumId(), album.getAlbumType(), album.getTypeId());
                            albums = albumDao.queryByType(album.getTypeId());
                            mixedAdapter.removeItem(selectedIndex);
                            if (albums != null && albums.size() > 0) Collections.reverse(albums);
                            mixedAdapter.notifyDataSetChanged();
                            // The count comes from the adapter after the removal.
                            filterContent.setText(decode(18, 20, -21955) + mixedAdapter.getCount() + decode(20, 24, -30290));
                        } else {
                            CommonUtils.showToast(UserActivity.this, decode(24, 35, -29884), R.drawable.toast_smile);
                        }
                        break;
                    case 1:
                        // Position 1 clears every album of currentType. The database rows are
                        // cleared even when the query came back empty.
                        albums = albumDao.queryByType(currentType);
                        if (albums != null && albums.size() > 0) {
                            mixedAdapter.clear();
                            mixedAdapter.notifyDataSetChanged();
                            filterContent.setText(decode(0, 7, -21855));
                        } else {
                            CommonUtils.showToast(UserActivity.this, decode(7, 18, -28820), R.drawable.toast_shut);
                        }
                        albumDao.clearByType(currentType);
                        break;
                    default:
                        // Positions other than 0 and 1 return without resetting the selection or
                        // closing the popup.
                        return;
                }
                // The selection is reset after each handled action, so a later delete cannot reuse
                // a stale index.
                selectedIndex = -1;
                dismissMenuPopup();
            }
        });
    }

    protected void setupListeners() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        // One click listener per radio child. The listener switches on the view id, and the shared
        // state below is reset on every click.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                private static short[] ENCODED = {-27614, -27612, -27598, -27611, -27623, -27594, -27590, -27598, 4927,
                        -13952, -4429, -14435, 5614, -13505, -7268, -3958, -3929, 16530, -3853, 12363, -11470, -10086,
                        13905, -14184, 13347, -7994, -5259, 16530, -8501, -12835, -12816, 32197, -12892, 3356, -4507,
                        -6707, -6158, 1803, -10718, 32197, -13584, -9754, -9781, 27134, -9825, 6439, -1442, -3594, 6402,
                        -15208, -15847, 27134, -4561, 351, -7642, -5746, -1796, -11822, -9631, -28935, -7658, -8372,
                        -8018, -12255, -2875, -8725, -24806, -24818, -24817, -24812, -24823, -24802, -24804, -28391,
                        -8227, -29044, -30020, 6772, -10771, -1829, -16171, -28284, -28268, -28284, 332, -12587, -7197};

                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < (end - start); i++) {
                        chars[i] = (char) (key ^ ENCODED[i + start]);
                    }
                    return new String(chars);
                }

                @SuppressLint("NonConstantResourceId")
                @Override
                public void onClick(View v) {
                    flagFalse = false;
                    selectedIndex = -1;
                    String token = preferences.getString(decode(0, 8, -27561), null);
                    // Only a missing (null) token takes this branch. An empty stored string falls
                    // through, and the rb_user case below handles it by showing the login dialog.
                    if (TextUtils.isEmpty(token) && token == null) {
                        CommonUtils.showToast(UserActivity.this, decode(8, 14, -26424), R.drawable.toast_err);
                        showLoginDialog();
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.rb_user:
                            isUserMode = true;
                            albums = null;
                            noDataView.setVisibility(View.VISIBLE);
                            filterContent.setVisibility(View.GONE);
                            if (mixedAdapter != null) {
                                mixedAdapter.clear();
                                mixedAdapter.notifyDataSetChanged();
                            }
                            // The logout dialog opens only when a second stored value is non-empty
                            // and differs from a one-char constant.
                            if (TextUtils.isEmpty(token)) {
                                noDataView.setText(decode(52, 60, -29049));
                                showLoginDialog();
                            } else {
                                noDataView.setText(decode(60, 66, -32066));
                                if (!TextUtils.isEmpty(preferences.getString(decode(66, 73, -24709), null)) && !preferences.getString(decode(66, 73, -24709), null).equals(decode(73, 74, -28376))) {
                                    showLogoutDialog();
                                }
                            }
                            break;
                        case R.id.rb_user_history:
                            isUserMode = false;
                            // currentType 2, 1 and 0 match the queryByType argument in each case.
                            // The menu's clear action reuses currentType.
                            updateVipState(2);
                            if (vipExpired == 1) {
                                currentType = 2;
                                noDataView.setText(decode(14, 28, -16493));
                                albums = albumDao.queryByType(2);
                            } else {
                                handler.sendEmptyMessage(SHOW_VIPINFO);
                            }
                            break;
                        case R.id.rb_user_collect:
                            isUserMode = false;
                            updateVipState(1);
                            if (vipExpired == 1) {
                                currentType = 1;
                                noDataView.setText(decode(28, 40, -32060));
                                albums = albumDao.queryByType(1);
                            } else {
                                handler.sendEmptyMessage(SHOW_VIPINFO);
                            }
                            break;
                        case R.id.rb_user_alert:
                            isUserMode = false;
                            updateVipState(0);
                            if (vipExpired == 1) {
                                currentType = 0;
                                noDataView.setText(decode(40, 52, -26881));
                                albums = albumDao.queryByType(0);
                            } else {
                                handler.sendEmptyMessage(SHOW_VIPINFO);
                            }
                            break;
                        // Opens VipActivity and leaves isUserMode unchanged.
                        case R.id.rb_user_app:
                            startActivity(new Intent(UserActivity.this, VipActivity.class));
                            break;
                    }
                    if (!isUserMode) {
                        if (albums != null && albums.size() > 0) {
                            // Reversed in place. Grid positions, selectedIndex and the item click
                            // lookups below all index this reversed list.
                            Collections.reverse(albums);
                            filterContent.setText(decode(74, 76, -29012) + albums.size() + decode(76, 80, -30052));
                            filterContent.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            // A new adapter is built for every tab switch and bound to the current
                            // albums.
                            mixedAdapter = new MixedItemAdapter<>(UserActivity.this, albums, imageLoader, isUserMode);
                            if (detailsGrid.getVisibility() != View.VISIBLE) {
                                detailsGrid.setVisibility(View.VISIBLE);
                            }
                            detailsGrid.setAdapter(mixedAdapter);
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                            filterContent.setText(decode(80, 87, -28252));
                            filterContent.setVisibility(View.VISIBLE);
                            if (mixedAdapter != null) {
                                mixedAdapter.clear();
                                mixedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
        detailsGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tracks the D-pad focused cell so the menu's delete action knows which album to
                // remove.
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        detailsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-press menu is only offered on the album tabs. Returning true consumes
                // the event, so no item click follows.
                if (!isUserMode) {
                    selectedIndex = position;
                    showMenuPopup();
                }
                return true;
            }
        });
        detailsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static short[] ENCODED = {-30719, -30681, -30671, -30682, -30699, -30684, -30684, -30694, -30667, -30663,
                    -30671, -32122, -32096, -32074, -32095, -32125, -32078, -32080, -32072, -32099, -32078, -32066,
                    -32074, -28864, -28858, -28848, -28857, -28854, -28844, -28859, -28859, -28854, -28837, -28844,
                    -28840, -28848, -26251, -26263, -26268, -26244, -26278, -26254, -26260, -26261, -26271, -26262,
                    -26254, -22354, -22345, -22340, -22356, -22367, -22360, -22339, -20601, -20578, -20587, -20606,
                    -20603, -20592, -20603, -20588, -25311, -25302, -25289, -25285, -25309, -25306, -25311, -25308};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < (end - start); i++) {
                    chars[i] = (char) (key ^ ENCODED[i + start]);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isUserMode) {
                    // The row's hidden text views carry the package name and title of the app to
                    // launch. The launch is then reported as an analytics event.
                    String packFlag = ((TextView) view.findViewById(R.id.packflag)).getText().toString();
                    String appTitle = ((TextView) view.findViewById(R.id.app_title)).getText().toString();
                    Intent intent = getPackageManager().getLaunchIntentForPackage(packFlag);
                    startActivity(intent);
                    Map<String, String> map = new HashMap<>();
                    map.put(decode(0, 11, -30636), appTitle);
                    map.put(decode(11, 23, -32045), packFlag);
                    MobclickAgent.onEvent(UserActivity.this, decode(23, 36, -28907), map);
                } else {
                    Intent intent = new Intent();
                    // The stored flag picks the details screen. A value of 0 (or no value) opens
                    // NewVodDetailsActivity, and any other value opens VodDetailsActivity.
                    if (preferences.getInt(decode(36, 47, -26363), 0) == 0) {
                        intent.setClass(context, NewVodDetailsActivity.class);
                    } else {
                        intent.setClass(context, VodDetailsActivity.class);
                    }
                    // position indexes albums directly, which relies on albums staying in the
                    // adapter's order.
                    String albumType = albums.get(position).getAlbumType();
                    intent.putExtra(decode(47, 54, -22312), albumType);
                    String albumState = albums.get(position).getAlbumState();
                    intent.putExtra(decode(54, 62, -20495), albumState);
                    String nextLink = albums.get(position).getNextLink();
                    intent.putExtra(decode(62, 70, -25265), nextLink);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppGuard.isTampered(this)) Process.killProcess(Process.myPid());
        if (!EnvironmentChecker.isDebugged() && !EnvironmentChecker.isHooked() && !EnvironmentChecker.isEmulator() && !EnvironmentChecker.isRooted()) {
            // The analytics page start and end calls use the same ranges of the same length and
            // must stay paired with onResume.
            AppGuard.verify(getString(R.string.app_name));
            EnvironmentChecker.check();
            MobclickAgent.onPageEnd(decode(366, 378, -9932));
            MobclickAgent.onPause(this);
            return;
        }
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppGuard.isTampered(this)) Process.killProcess(Process.myPid());
        if (!EnvironmentChecker.isDebugged() && !EnvironmentChecker.isHooked() && !EnvironmentChecker.isEmulator() && !EnvironmentChecker.isRooted()) {
            AppGuard.verify(getString(R.string.app_name));
            EnvironmentChecker.check();
            MobclickAgent.onPageStart(decode(378, 390, -29502));
            MobclickAgent.onResume(this);
            return;
        }
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void bindViews() {
        AppGuard.verify(getString(R.string.app_name));
        if (AppGuard.isTampered(context)) Process.killProcess(Process.myPid());
        EnvironmentChecker.check();
        userNameView = findViewById(R.id.tv_user_name);
        radioGroup = findViewById(R.id.rg_member);
        alertRadio = findViewById(R.id.rb_user_alert);
        appRadio = findViewById(R.id.rb_user_app);
        detailsGrid = findViewById(R.id.user_type_details_grid);
        // A transparent selector hides the default highlight on the grid cells.
        detailsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        typeDetailsLayout = findViewById(R.id.user_type_details);
        noDataView = findViewById(R.id.tv_no_data);
        filterContent = findViewById(R.id.filter_content);
    }

    /**
     * Order matters. The popup must exist before listeners reference it, and bindViews must run
     * before setupListeners, which dereferences radioGroup and detailsGrid.
     */
    protected void initViews() {
        initAll();
        bindViews();
        setupListeners();
    }

    /**
     * Receives the user name and password from the email dialogs and hands them to login.
     */
    public interface CredentialCallback { void onCredentials(String username, String password); }

    /**
     * Text-only list for the popup menu. The row position is both the item id and the action index
     * handled in initPopup's click listener.
     */
    class MenuAdapter extends BaseAdapter {

        private final Context context;
        ArrayList<String> items;

        public MenuAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            View view = LayoutInflater.from(this.context).inflate(R.layout.mv_controler_menu_item, null);
            TextView textView = view.findViewById(R.id.tv_menu_item);
            textView.setText(items.get(position));
            return view;
        }
    }

}
