/*
 * Runs the VIP purchase screen. It loads the plan list and the account's expiry, lets the user
 * pick a plan and a payment type, and creates an order. It then shows the returned payment link as
 * a QR code and polls the order until it is paid or five minutes pass. Network callbacks report
 * outcomes to messageHandler as numbered messages, and its switch makes the matching screen
 * change. Each request string is encrypted with a key read from preferences and signed with an MD5
 * over the string plus another stored value, while orderNo, lastRequestTime and requestDone are
 * shared by createPayment, pollRunnable and requestOrder.
 */
package com.garmerio.video.vip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.BaseActivity;
import com.garmerio.video.domain.VipMsgBean;
import com.garmerio.video.domain.Vipinfo;

import app.adapter.VipMessageAdapter;
import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.util.ApiConfig;
import app.util.CommonUtils;
import app.util.CryptoUtils;
import app.util.DeviceUtils;
import app.util.Md5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Response;
import lib.http.okgo.request.PostRequest;

import me.jessyan.autosize.internal.CancelAdapt;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP界面
 *
 */
public class VipActivity extends BaseActivity implements CancelAdapt {

    /**
     * Character table for the outer decode: the strings the outer class decodes are slices of this
     * array, and each entry in a slice is XORed with the given key to give one char. The anonymous
     * classes below declare their own table and decode, so index ranges inside them refer to their
     * own arrays, not this one. Changing an entry here alters every string whose range covers it.
     */
    private static short[] ENCODED = {8971, 9012, 9005, 8988, 9022, 9001, 9012, 9003, 9012, 9001, 8996, 11541, 11550, 11543,
            11534, 11523, 11544, 11545, 11524, 11538, 11539, 11524, 11573, 11545, 11538, 11539, 226, 228, 233, 176,
            1078, 1124, 1069, 7117, 5113, 5064, 5064, 5075, 5085, 5057, 5044, 5029, 5106, 5037, 5027, 5055, 2008, 2013,
            1992, 2013, 7537, 7531, 7525, 7532, 1764, 1781, 1781, 1772, 1761, 5677, 5738, 5736, 5759, 5686, 5755, 5738,
            5746, 5716, 5753, 5742, 5752, 3566, 3508, 3517, 3516, 3494, 3570, 3505, 3517, 3518, 3517, 3488, 3567, 3568,
            3569, 3479, 3479, 3552, 3552, 3554, 3554, 3568, 3564, 3566, 3504, 3564, 2638, 2653, 2576, 2636, 2638, 2653,
            2580, 2589, 2588, 2566, 2636, 23345, 281, 264, 272, 256, 260, 270, 5188, 5205, 5197, 5184, 5196, 5184, 5286,
            5309, 5305, 5303, 5308, 5359, 1712, 1720, 1722, 1725, 1717, 1724, 10602, 10552, 10609, 2990, 3007, 3048,
            2999, 3001, 2981, 6460, 6236, 6253, 6253, 6262, 6264, 6244, 3560, 3565, 3576, 3565, 3860, 3854, 3840, 3849,
            2433, 2448, 2448, 2441, 2436, 616, 559, 557, 570, 627, 559, 574, 574, 529, 553, 545, 545, 554, 573, 10344,
            10361, 10361, 10326, 10350, 10342, 10342, 10349, 10362, 4907, 4912, 4916, 4922, 4913, 4962, 2465, 2473,
            2475, 2476, 2468, 2477, 10690, 10640, 10713, 362, 379, 300, 371, 381, 353, 7520, 5182, 5135, 5135, 5140,
            5146, 5126, 3769, 3772, 3753, 3772, 6798, 6804, 6810, 6803, 6965, 6948, 6948, 6973, 6960, 1349, 1282, 1280,
            1303, 1374, 1284, 1286, 1303, 1340, 1290, 1293, 1285, 1292, 2992, 2998, 2976, 2999, 2955, 2980, 2984, 2976,
            4728, 4728, 4728, 4728, 4652, 4684, 4684, 4652, 4709, 4709, 4641, 4681, 4681, 4667, 4716, 4716, 4667, 4722,
            4722, 4318, 4289, 4312, 1953, 1953, 1953, 1953, 1953, 1953, 1953, 1953, 1953, 31613, 22856, 17781, 28762,
            18739, 18161, 29662, 2880, 2880, 2880, 2880, 2932, 2932, 2909, 2909, 2929, 2929, 2900, 2900, 2890, 2890,
            2922, 2922, 2922, 5873, 5866, 5870, 5856, 5867, 5816, 1319, 1327, 1325, 1322, 1314, 1323, 3157, 3078, 3090,
            3150, 3138, 3157, 3073, 3094, 3072, 3150, 3138, 3157, 3100, 3073, 3095, 3094, 3073, 3150, 3713, 3794, 3796,
            3778, 3797, 3738, 907, 909, 923, 908, 944, 927, 915, 923, 1755, 1674, 1692, 1668, 1728, 8159, 8094, 8080,
            8093, 8132, 5792, 5874, 5819, 11018, 11035, 11084, 11027, 11037, 11009, 7571, 5026, 5011, 5011, 5000, 4998,
            5018, 6596, 6593, 6612, 6593, 2568, 2578, 2588, 2581, 11281, 11264, 11264, 11289, 11284, 5736, 5679, 5677,
            5690, 5747, 5679, 5694, 5694, 5649, 5694, 5679, 5687, 5457, 5440, 5440, 5487, 5440, 5457, 5449, -4141,
            -4116, -4107, -4156, -4122, -4111, -4116, -4109, -4116, -4111, -4100, -30187, -30166, -30157, -30206,
            -30176, -30153, -30166, -30155, -30166, -30153, -30150};

    /**
     * Shows the service contact from preferences. After a payment type is chosen it is overwritten
     * with the price text, and loadSavedSettings puts the contact back when order creation fails
     * (messages 7 and 10).
     */
    private TextView serviceTxt;
    /**
     * Only posts pollRunnable; it is cleared in createPayment, on message 2 and in onDestroy, so
     * stopping polling does not drop pending messageHandler messages.
     */
    private final Handler timerHandler = new Handler();
    /**
     * Kept as a field so onDestroy can cancel the scan-line animation.
     */
    private Animation scanAnimation;
    private TextView vipTimeText;
    /**
     * payUrl is the link encoded into the QR image and payMessage is the text toasted when the QR
     * appears; the createPayment callback sets both before it sends message 9.
     */
    private String payUrl,payMessage;
    /**
     * Expiry from the latest checkVipStatus reply, read by message 6 to render the date.
     */
    private String expireTime;
    private RecyclerView vipRecycler;
    private TextView accountText;
    private ImageView qrImage;
    /**
     * Purchase area; hidden when the account is in the sentinel VIP state or when the plan list
     * comes back empty.
     */
    private LinearLayout vipRoot;
    private LinearLayout vipRootCard;
    /**
     * Price of the plan the user last picked; the dialog sets it before buildPriceText reads it.
     */
    private float price;
    private VipMessageAdapter adapter;
    /**
     * shadeLayout is shown once an order is paid and errorLayout once polling times out;
     * createPayment hides both before a new order.
     */
    private LinearLayout shadeLayout;
    private LinearLayout errorLayout;
    /**
     * scanLine sweeps over the QR and is hidden when its animation ends; isVipImage is shown only
     * in the sentinel VIP state.
     */
    private ImageView scanLine,isVipImage;
    /**
     * QR area, hidden together with vipRoot in the sentinel state.
     */
    private RelativeLayout codeLayout;
    /**
     * Plans parsed from the loadVipMessages reply. Adapter positions index this list directly, so
     * a click at position p reads gid and gmoney from element p.
     */
    private List<VipMsgBean> vipMsgs;
    /**
     * Expiry read from preferences in showVipExpiry, before any server reply arrives.
     */
    private String vipExpire;
    private String serviceContact;
    /**
     * True once the current order has ended (paid, or rejected with code 135). While it is false,
     * createPayment refuses a new order within 30 seconds of the last one.
     */
    private boolean requestDone = false;
    private String payType = "";
    /**
     * Built from the first 11 entries of the outer table with key 9053; the static table is filled
     * at class loading, before any instance field initialiser runs.
     */
    private final String sharedKey = decode(0, 11, 9053);
    /**
     * Numeric code from the last order query; message 4 appends it to a toast.
     */
    private int resultCode;
    /**
     * Set by createPayment and sent with each status query; empty until the first order is made.
     */
    private String orderNo = "";
    /**
     * Time in milliseconds when the current order was created. It starts at 0, so the first
     * createPayment passes the 30-second check, and pollRunnable stops at this value plus 300000.
     */
    private long lastRequestTime;
    /**
     * Gathers network outcomes into one switch keyed by message.what. The no-argument Handler
     * constructor binds it to the looper of the creating thread, the main thread for an activity.
     * Callbacks send empty messages, so any data travels through fields such as payUrl,
     * payMessage, expireTime and resultCode, and those fields must be set before the message is
     * sent.
     */
    private final Handler messageHandler = new Handler() {
        // Table for this handler's own decode; the ranges used in handleMessage index here, not
        // the outer array.
        private static short[] ENCODED = {-1707, 8285, -5581, 3299, 4466, 15366, -1792, 8695, -29266, 29329, 29330, 2928,
                9900, 8525, 4275, 9007, 6531, 4466, 15366, -29277, 11126, 1017, 10459, 12021, 9872, 812, 9930, 10317,
                4859, 26107, 26080, 26105, 26105, -7464, 14895, -7539, 1336, 2922, 15333, 26966, -7539, 10228, 26959,
                15228, -539, 14591, 13046, 2922, 10146, 580, -27013, 14795, 13833, 806, 15468, 3092, 2785, 15617, 4751,
                -1769, 7842, 11217, -59, 5264, 13989, 10904, 8119, 9264, 9545, 11332, -1968, -30087, -382, -2783, 2446,
                11991, 4728, 11377, 371, -30087, -8084, -358, 3444, -30097, 10961, 294, -15749, 10760, -20238, -15351,
                -8653, 10830, 7215, -15735, 10961, 294, 9368, 9697, 6093, 10050, 3399, 3405, 29108, -1425, 7642, 7481,
                5000, 8967};

        // Same XOR slice decoding as the outer decode, over this class's table. If end is below
        // start, the array size is negative and the call throws.
        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        // Message map: 1 request failed; 2 paid; 3 poll window expired; 4 code toast; 5, 6 and 8
        // expiry states; 7 and 10 order creation rejected; 9 QR ready; 11 throttled; 12 poll tick;
        // 13 plan list ready. Any other code matches no case and does nothing.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // Sent from the onError of all four requests, and from requestOrder when the
                    // body is null.
                    CommonUtils.showToast(VipActivity.this.context, decode(100, 108, 29080), R.drawable.toast_err);
                    break;
                case 2:{
                    // Paid. The shade is shown, requestDone lets createPayment start a new order
                    // at once, polling stops, and the expiry is fetched again so the time text
                    // updates.
                    VipActivity.this.shadeLayout.setVisibility(View.VISIBLE);
                    CommonUtils.showToast(VipActivity.this.context, decode(96, 100, 30173), R.drawable.toast_smile);
                    VipActivity.this.requestDone = true;
                    VipActivity.this.timerHandler.removeCallbacks(VipActivity.this.pollRunnable);
                    VipActivity.this.checkVipStatus();
                    break;
                }
                case 3:
                    // The five-minute poll window ran out without payment; the error layer stays
                    // until a plan click or createPayment hides it.
                    VipActivity.this.errorLayout.setVisibility(View.VISIBLE);
                    CommonUtils.showToast(VipActivity.this.context, decode(84, 96, 20478), R.drawable.toast_err);
                    break;
                case 4:
                    CommonUtils.showToast(VipActivity.this.context, decode(67, 84, 30069) + VipActivity.this.resultCode, R.drawable.toast_err);
                    break;
                case 5:
                    // Same view state as the sentinel branch of showVipExpiry: purchase list and
                    // QR area hidden, VIP badge shown.
                    VipActivity.this.vipTimeText.setText(decode(63, 67, 30888));
                    VipActivity.this.vipRoot.setVisibility(View.GONE);
                    VipActivity.this.codeLayout.setVisibility(View.GONE);
                    VipActivity.this.isVipImage.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    // Expiry is still in the future, so the stored value is formatted for display.
                    VipActivity.this.vipTimeText.setText(DeviceUtils.formatExpireTime(VipActivity.this.expireTime, ""));
                    break;
                case 7:
                    // Order creation was rejected with a code other than 200 or 135. Settings are
                    // reloaded so the service text drops the price line.
                    VipActivity.this.loadSavedSettings();
                    CommonUtils.showToast(VipActivity.this.context, decode(54, 63, 29408), R.drawable.toast_err);
                    break;
                case 8:
                    // Expiry has passed.
                    VipActivity.this.vipTimeText.setText(decode(51, 54, 25657));
                    break;
                case 9:
                    // The QR is square, with both sides taken from the same dimension resource,
                    // and encodes payUrl from the createPayment reply.
                    Bitmap bitmap = CommonUtils.createQrCode(VipActivity.this.payUrl, VipActivity.this.getResources().getDimensionPixelOffset(R.dimen.vip_pay_qrcode_size), VipActivity.this.getResources().getDimensionPixelOffset(R.dimen.vip_pay_qrcode_size));
                    VipActivity.this.qrImage.setImageBitmap(bitmap);
                    VipActivity.this.scanLine.setVisibility(View.VISIBLE);
                    VipActivity.this.startScanAnimation();
                    // Falls back to a fixed text when the server message is empty or equals one
                    // specific value.
                    if(TextUtils.isEmpty(VipActivity.this.payMessage) || VipActivity.this.payMessage == null || VipActivity.this.payMessage.equals(decode(29, 33, 26005)) ){
                        VipActivity.this.payMessage = decode(33, 51, 27002);
                    }
                    CommonUtils.showToast(VipActivity.this.context,VipActivity.this.payMessage, R.drawable.toast_smile);
                    // Uses post rather than postDelayed, so the first status query runs at once;
                    // pollRunnable then repeats every 5 seconds.
                    VipActivity.this.timerHandler.post(VipActivity.this.pollRunnable);
                    break;
                case 10:{
                    // Code 135 from createPayment. Setting requestDone keeps the createPayment
                    // throttle from blocking the next attempt.
                    VipActivity.this.loadSavedSettings();
                    VipActivity.this.requestDone = true;
                    CommonUtils.showToast(VipActivity.this.context, decode(20, 29, 19956), R.drawable.toast_shut);
                    break;
                }
                case 11:
                    // Throttled: createPayment was called again within 30 seconds of an unfinished
                    // order.
                    CommonUtils.showToast(VipActivity.this.context, decode(0, 20, 29346), R.drawable.toast_shut);
                    break;
                case 12:
                    // Poll tick from pollRunnable.
                    VipActivity.this.requestOrder();
                    break;
                case 13:
                    // Plan list arrived in loadVipMessages with at least one entry.
                    VipActivity.this.setupVipList();
                    break;
            }

        }
    };

    /**
     * 每5秒轮询一次支付状态，超过5分钟后停止
     */
    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The window is measured from lastRequestTime, which is set when the order is created.
            // Example: with the order at t, queries run at t, t+5 s, t+10 s and so on; the first
            // run at or after t+300000 ms sends message 3 and does not repost, which ends polling.
            if (System.currentTimeMillis() >= VipActivity.this.lastRequestTime + 300000L) {
                VipActivity.this.messageHandler.sendEmptyMessage(3);
                return;
            }
            // Dropping any queued tick first keeps at most one pending query message, so a busy
            // main thread does not stack several queries.
            VipActivity.this.messageHandler.removeMessages(12);
            VipActivity.this.messageHandler.sendEmptyMessage(12);
            // Reposting itself is what keeps the loop alive; removeCallbacks on timerHandler is
            // the way to stop it.
            VipActivity.this.timerHandler.postDelayed(this, 5000L);
        }
    };

    // 按下标区间异或还原字符串
    private static String decode(int start, int end, int key) {
        // Builds a string from ENCODED[start, end): each short is XORed with key and narrowed to a
        // char, so the result has end - start characters. A range past the end of the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 查询当前订单的支付状态
     */
    private void requestOrder() {
        // Queries the payment state of orderNo. Like the other network methods, it first kills the
        // process if AppGuard reports tampering or EnvironmentChecker reports a debugger, root,
        // emulator or hook, then runs the app-name check and starts EnvironmentChecker.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        String requestTag = decode(11, 26, 11638);
        // Cancels any earlier query with this tag that is still running, so ticks do not pile up
        // requests.
        OkGo.getInstance().cancelTag(requestTag);
        // Plain parameter string: decoded fragments joined with orderNo and
        // DeviceUtils.requestStamp().
        String str = decode(26, 30, 141) + this.orderNo + decode(30, 33, 1040) + DeviceUtils.requestStamp();
        // The signature is the MD5 of the plain string, one separator char and a value from
        // preferences; the server receives it next to the encrypted string.
        String sign = Md5Util.md5(str + decode(33, 34, 7147) + this.preferences.getString(decode(34, 40, 5048), ""));
        HttpParams params = new HttpParams();
        boolean[] flags;
        // The plain string is encrypted with a key read from preferences, with an empty string
        // used when that preference is missing.
        params.put(decode(46, 50, 1980), CryptoUtils.encrypt(str, this.preferences.getString(decode(40, 46, 5062), "")), flags = new boolean[0]);
        String signField = decode(50, 54, 7426);
        flags = new boolean[0];
        // The request goes to ApiConfig.URL_PREFIX, then a path part stored in preferences, then a
        // fixed suffix. It is tagged so the next tick can cancel it.
        params.put(signField, sign, flags);
        ((PostRequest)((PostRequest) OkGo.post(ApiConfig.URL_PREFIX + this.preferences.getString(decode(54, 59, 1669), "") + decode(59, 71, 5643)).tag(requestTag)).params(params)).execute(new StringCallback() {
            // This callback's own table for its decode calls.
            private static short[] ENCODED = {6624, 6636, 6631, 6630, 740, 762, 750, 5056, 5073, 4998, 5081, 5079, 5067};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure shows the generic error toast; polling goes on because the
                // runnable has already reposted itself.
                VipActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String r = response.body();
                if (r != null) {
                    try {
                        JSONObject object = new JSONObject(r);
                        // The code is kept in resultCode; a missing field reads as 0.
                        VipActivity.this.resultCode = object.optInt(decode(0, 4, 6531));
                        // 200 is the paid case: message 2 stops polling and refreshes the expiry.
                        if (VipActivity.this.resultCode == 200) {
                            VipActivity.this.messageHandler.sendEmptyMessage(2);
                            return;
                        }
                        // Any other code except 154 carries an encrypted message, which is
                        // decrypted, URL-decoded and toasted. For 154 the method returns without a
                        // toast and the next tick queries again.
                        if (VipActivity.this.resultCode != 154) {
                            CommonUtils.showToast(VipActivity.this.context, CommonUtils.urlDecode(CryptoUtils.decrypt(object.optString(decode(4, 7, 649)), VipActivity.this.preferences.getString(decode(7, 13, 5042), ""))), R.drawable.toast_err);
                            return;
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is logged and ignored; the next tick queries again.
                        e.printStackTrace();
                        return;
                    }
                    return;
                }
                // A null body is handled like a network failure.
                VipActivity.this.messageHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Wraps a label with decoded fragments around the current price, and callers pass the result
     * through Html.fromHtml. Price is a float, so a plan of 30 prints as 30.0.
     */
    private String buildPriceText(String text) {
        return text + decode(71, 96, 3538) + price + decode(96, 108, 2674);
    }

    /**
     * Restores two stored settings: an image URL, shown in qrImage through imageLoader, and the
     * service contact text. Each is skipped when missing or empty, which leaves its view as it
     * was.
     */
    private void loadSavedSettings() {
        AppGuard.checkAppName(getString(R.string.app_name));
        String qrUrl = preferences.getString(decode(108, 114, 361),null);
        if(!TextUtils.isEmpty(qrUrl)){
            imageLoader.displayImage(qrUrl,qrImage);
        }
        serviceContact = preferences.getString(decode(114, 120, 5172),null);
        if(!TextUtils.isEmpty(serviceContact)){
            serviceTxt.setText(serviceContact);
        }
    }

    /**
     * Fetches the plan list with the same encrypted-string and MD5-signature pair as the other
     * calls. On success the payload is decrypted, URL-decoded and parsed into vipMsgs, and message
     * 13 then builds the list.
     */
    private void loadVipMessages() {
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        // If the middle preference is missing, getString returns null and string concatenation
        // inserts the letters null.
        String str = decode(120, 126, 5330) + this.preferences.getString(decode(126, 132, 1747), null) + decode(132, 135, 10572) + DeviceUtils.requestStamp();
        String encrypted = CryptoUtils.encrypt(str, this.preferences.getString(decode(135, 141, 3036), ""));
        String  sign = Md5Util.md5(str+ decode(141, 142, 6426) + this.preferences.getString(decode(142, 148, 6173), ""));
        HttpParams params = new HttpParams();
        boolean[] flags;
        params.put(decode(148, 152, 3468), encrypted, flags = new boolean[0]);
        String signField = decode(152, 156, 3943);
        flags = new boolean[0];
        params.put(signField, sign, flags);
        ((PostRequest)((PostRequest) OkGo.post(ApiConfig.URL_PREFIX + this.preferences.getString(decode(156, 161, 2528), "") + decode(161, 175, 590)).tag(decode(175, 184, 10249))).params(params)).execute(new StringCallback() {
            private static short[] ENCODED = {6160, 6145, 6230, 6153, 6151, 6171};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                VipActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseBody = response.body();
                if (!TextUtils.isEmpty(responseBody) && responseBody != null) {
                    // Gson reads the envelope; the code must be 200 and msg non-null before
                    // anything is decrypted.
                    Vipinfo bean = new Gson().fromJson(responseBody, Vipinfo.class);
                    if (bean.getCode() == 200 && bean.getMsg() != null) {
                        String decryptedData = CryptoUtils.decrypt(bean.getMsg(), VipActivity.this.preferences.getString(decode(0, 6, 6242), ""));
                        decryptedData = CommonUtils.urlDecode(decryptedData);
                        VipActivity.this.vipMsgs = (new Gson()).fromJson(decryptedData, (new TypeToken<List<VipMsgBean>>() {
                        }).getType());
                        // A non-empty list goes to setupVipList through message 13; an empty list
                        // hides the purchase area instead.
                        if(VipActivity.this.vipMsgs.size()>0){
                            VipActivity.this.messageHandler.sendEmptyMessage(13);
                            return;
                        }
                        VipActivity.this.vipRoot.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the account's expiry, saves it to preferences and sends message 5, 6 or 8, depending
     * on whether the value is the sentinel, still in the future, or past.
     */
    private void checkVipStatus() {
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        String str = decode(184, 190, 4959) + this.preferences.getString(decode(190, 196, 2498), null) + decode(196, 199, 10724) + DeviceUtils.requestStamp();
        String encrypted = CryptoUtils.encrypt(str, this.preferences.getString(decode(199, 205, 280), ""));
        String sign = Md5Util.md5(str + decode(205, 206, 7494) + this.preferences.getString(decode(206, 212, 5247), ""));
        HttpParams params = new HttpParams();
        boolean[] flags;
        params.put(decode(212, 216, 3805), encrypted, flags = new boolean[0]);
        String signField = decode(216, 220, 6909);
        flags = new boolean[0];
        // Unlike the other requests this one has no tag, so only cancelAll in onDestroy can stop
        // it.
        params.put(signField, sign, flags);
        ((PostRequest) OkGo.post(ApiConfig.URL_PREFIX + this.preferences.getString(decode(220, 225, 6996), "") + decode(225, 238, 1379)).params(params)).execute(new StringCallback() {
            private static short[] ENCODED = {8883, 8876, 8885, 1043, 1055, 1044, 1045, 2695, 2710, 2753, 2718, 2704,
                    2700, 431, 433, 421, 6245, 6245, 6245, 6245, 6193, 6225, 6225, 6193, 6264, 6264, 6204, 6228,
                    6228, 6182, 6257, 6257, 6182, 6255, 6255, 7119, 7119, 7119, 7119, 7119, 7119, 7119, 7119, 7119};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                VipActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // One field name both reads the expiry from the decrypted JSON and serves as the
                // preference key it is saved under.
                String expireKey = decode(0, 3, 8901);
                String data = response.body();
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        int statusCode = jsonObject.optInt(decode(3, 7, 1136));
                        String keyPrefName = decode(7, 13, 2805);

                        String encryptedDataKey = decode(13, 16, 450);

                        if (statusCode == 200) {
                            String encryptedData = jsonObject.optString(encryptedDataKey);
                            String pwdKey = VipActivity.this.preferences.getString(keyPrefName, "");
                            String decryptedData = CryptoUtils.decrypt(encryptedData, pwdKey);
                            decryptedData = CommonUtils.urlDecode(decryptedData);
                            // optString yields an empty string when the field is missing, so the
                            // equals check below cannot throw.
                            VipActivity.this.expireTime = (new JSONObject(decryptedData)).optString(expireKey);
                            // apply saves the value without blocking this callback.
                            VipActivity.this.preferences.edit().putString(expireKey, VipActivity.this.expireTime).apply();
                            SimpleDateFormat tm = new SimpleDateFormat(decode(16, 35, 6172));
                            // One specific value is treated as its own state, message 5, before
                            // any date parsing.
                            if(VipActivity.this.expireTime.equals(decode(35, 44, 7158))){
                                VipActivity.this.messageHandler.sendEmptyMessage(5);
                                return;
                            }else {
                                Date dt_zt = new Date(System.currentTimeMillis());
                                long time = dt_zt.getTime();
                                String dt_exp = DeviceUtils.formatExpireTime(VipActivity.this.expireTime, "");
                                // The expiry is first reformatted by DeviceUtils and then parsed
                                // with the pattern above. A mismatch throws ParseException, which
                                // is caught below, and no message is sent.
                                Date date = tm.parse(dt_exp);
                                long expir = date.getTime();
                                // Only a time strictly later than the expiry counts as expired;
                                // equal milliseconds still count as active.
                                if (time > expir) {
                                    VipActivity.this.messageHandler.sendEmptyMessage(8);
                                } else {
                                    VipActivity.this.messageHandler.sendEmptyMessage(6);
                                }
                            }
                        } else {
                            // Non-200 replies carry an encrypted error text in the same field,
                            // which is shown as a toast.
                            String errorData = jsonObject.optString(encryptedDataKey);
                            String pwdKey = VipActivity.this.preferences.getString(keyPrefName, "");
                            String decryptedData = CryptoUtils.decrypt(errorData, pwdKey);
                            decryptedData = CommonUtils.urlDecode(decryptedData);
                            CommonUtils.showToast(VipActivity.this.context, decryptedData, R.drawable.toast_err);
                        }
                    } catch (ParseException | JSONException e) {
                        // Parse failures are only logged; the time text keeps whatever
                        // showVipExpiry put there.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds the adapter over vipMsgs. A click opens the payment dialog for that plan and hides
     * the error layer. Any exception while building is logged, and the list keeps its previous
     * adapter.
     */
    private void setupVipList() {
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
       try{
           VipActivity.this.adapter = new VipMessageAdapter(VipActivity.this, VipActivity.this.vipMsgs, new VipMessageAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(int position) {
                   // The position indexes vipMsgs directly, so the adapter must show items in list
                   // order.
                   VipActivity.this.showPayChoices(VipActivity.this.vipMsgs.get(position).getGid(),VipActivity.this.vipMsgs.get(position).getGmoney());
                   VipActivity.this. errorLayout.setVisibility(View.GONE);
               }
           });
           vipRecycler.setAdapter(VipActivity.this.adapter);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 弹出支付方式选择框，选择后创建支付订单
     */
    private void showPayChoices(int gid,float money) {
        // Offers three payment types. Each choice stores the type and price, shows the price text
        // in serviceTxt and calls createPayment with the plan id.
        AppGuard.checkAppName(getString(R.string.app_name));
        // The order of this array fixes the which index in onClick: 0, 1 and 2 refer to these
        // three labels in turn.
        String[] options = {getString(R.string.tv_title_name_212), getString(R.string.tv_title_name_215), getString(R.string.tv_title_name_211)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tv_title_name_216);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            // This listener's own table; its ranges give the three payment type strings.
            private static short[] ENCODED = {-25326, -25326, -25325, -25342, -25318, -30255, -30244, -30247, -30272, -30255,
                    -30263, -29780, -29789, -29781, -29766, -29790};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        VipActivity.this.payType = decode(11, 16, -29733);
                        // The price must be set before buildPriceText runs, because that method
                        // reads the field.
                        VipActivity.this.price = money;
                        VipActivity.this.serviceTxt.setText(Html.fromHtml(VipActivity.this.buildPriceText(VipActivity.this.getString(R.string.tv_title_name_80))));
                        // createPayment may still refuse the order through its 30-second throttle,
                        // after the price text is already shown.
                        VipActivity.this.createPayment(gid,VipActivity.this.payType);
                        break;
                    case 1:
                        VipActivity.this.payType = decode(5, 11, -30288);
                        VipActivity.this.price = money;
                        VipActivity.this.serviceTxt.setText(Html.fromHtml(VipActivity.this.buildPriceText(VipActivity.this.getString(R.string.tv_title_name_79))));
                        VipActivity.this.createPayment(gid,VipActivity.this.payType);
                        break;
                    case 2:
                        VipActivity.this.payType = decode(0, 5, -25245);
                        VipActivity.this.price = money;
                        VipActivity.this.serviceTxt.setText(Html.fromHtml(VipActivity.this.buildPriceText(VipActivity.this.getString(R.string.tv_title_name_81))));
                        VipActivity.this.createPayment(gid,VipActivity.this.payType);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Runs the guards, then starts the plan request, wires the views, shows the cached expiry,
     * sets the card click, asks the server for the expiry and restores settings. bindViews must
     * come before showVipExpiry, bindCardClick and loadSavedSettings, since they dereference the
     * view fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        setContentView(R.layout.activity_vip_new);
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        // The plan request is asynchronous, and onResume, which follows onCreate, sends it again.
        loadVipMessages();
        bindViews();
        showVipExpiry();
        bindCardClick();
        checkVipStatus();
        loadSavedSettings();
    }

    protected void bindViews() {
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        accountText = (TextView) findViewById(R.id.account);
        vipTimeText = (TextView) findViewById(R.id.vip_time);
        codeLayout = (RelativeLayout) findViewById(R.id.rlcode);
        shadeLayout = (LinearLayout) findViewById(R.id.llshade);
        vipRecycler = (RecyclerView)this.findViewById(R.id.vip_recycler_view);
        // Vertical list (orientation 1), not reversed; setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        vipRecycler.setLayoutManager(linearLayoutManager);
        vipRecycler.setHasFixedSize(true);
        qrImage = (ImageView) findViewById(R.id.imag_code);
        serviceTxt = (TextView) findViewById(R.id.kefu_txt);
        vipRootCard = (LinearLayout) findViewById(R.id.vip_root_card);
        vipRoot = (LinearLayout) findViewById(R.id.root_vip);
        scanLine = (ImageView) findViewById(R.id.scan_line);
        isVipImage = (ImageView) findViewById(R.id.isvip);
        errorLayout = (LinearLayout) findViewById(R.id.llerr);
    }

    /**
     * Shows the account and the expiry from preferences without a network call, so the screen has
     * a value before checkVipStatus answers.
     */
    protected void showVipExpiry() {
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        accountText.setVisibility(View.VISIBLE);
        accountText.setText(this.preferences.getString(decode(238, 246, 3013), ""));
        vipTimeText.setVisibility(View.VISIBLE);
        // The stored value is reformatted by DeviceUtils and parsed with this pattern. If parsing
        // fails, isvip stays false and the expired text is shown, unless the value is the
        // sentinel.
        SimpleDateFormat tm = new SimpleDateFormat(decode(246, 265, 4609));
        this.vipExpire = this.preferences.getString(decode(265, 268, 4264), "");
        boolean isvip = false;

        try {
            Date date2 = new Date(System.currentTimeMillis());
            long time = date2.getTime();
            String dt_exp = DeviceUtils.formatExpireTime(this.vipExpire, "");
            Date date = tm.parse(dt_exp);
            long expir = date.getTime();
            // Active only while now is strictly earlier than the expiry.
            if (time < expir) {
                isvip = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The sentinel check runs after the date check and takes precedence over it, matching
        // message 5.
        if(this.vipExpire.equals(decode(268, 277, 1944))){
            this.vipTimeText.setText(decode(277, 281, 5957));
            this.vipRoot.setVisibility(View.GONE);
            this.codeLayout.setVisibility(View.GONE);
            this.isVipImage.setVisibility(View.VISIBLE);
        }else if (isvip) {
            this.vipTimeText.setText(DeviceUtils.formatExpireTime(this.vipExpire, ""));
        } else {
            this.vipTimeText.setText(decode(281, 284, 5313));
        }

    }

    /**
     * 创建支付订单
     */
    public void createPayment(int gid,String type) {
        // Creates a payment order for plan gid and payment type type. On success it stores
        // payMessage and payUrl and sends message 9, which draws the QR and starts polling.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        this.shadeLayout.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.GONE);
        // Throttle: while an unfinished order is less than 30 s old, a new order is refused.
        // Example: order at t=0; a tap at t=20 s gets message 11, and a tap at t=31 s creates a
        // new order.
        if (!this.requestDone && System.currentTimeMillis() < this.lastRequestTime + 30000L) {
            this.messageHandler.sendEmptyMessage(11);
            return;
        }
        // requestDone is reset and the poll removed before the new request, so the old order is no
        // longer queried.
        this.requestDone = false;
        this.timerHandler.removeCallbacks(this.pollRunnable);
        SimpleDateFormat orderFormat = new SimpleDateFormat(decode(284, 301, 2873));
        // Order number: the current time in the decoded pattern followed by three random digits,
        // so two orders in the same formatted instant can still differ.
        this.orderNo = orderFormat.format(new Date()) + RandomStringUtils.randomNumeric(3);
        // This also moves the start of the five-minute poll window, which begins once message 9
        // starts polling.
        this.lastRequestTime = System.currentTimeMillis();
        // The plain string carries two preference values, orderNo, type, gid and the request
        // stamp; a missing first preference becomes the text null.
        String str = decode(301, 307, 5765) + this.preferences.getString(decode(307, 313, 1348), null) + decode(313, 331, 3187) + this.orderNo + decode(331, 337, 3751) + this.preferences.getString(decode(337, 345, 1022), "") + decode(345, 350, 1789) + type + decode(350, 355, 8185) + gid + decode(355, 358, 5766) + DeviceUtils.requestStamp();
        String sign = Md5Util.md5(str + decode(364, 365, 7605) + this.preferences.getString(decode(365, 371, 5091), ""));
        HttpParams params = new HttpParams();
        boolean[] flags;
        params.put(decode(371, 375, 6560), CryptoUtils.encrypt(str, this.preferences.getString(decode(358, 364, 11128), "")), flags = new boolean[0]);
        String signField = decode(375, 379, 2683);
        flags = new boolean[0];
        // Tagged request sent to URL_PREFIX, then the stored path part, then a fixed suffix.
        params.put(signField, sign, flags);
        ((PostRequest)((PostRequest) OkGo.post(ApiConfig.URL_PREFIX + this.preferences.getString(decode(379, 384, 11376), "") + decode(384, 396, 5710)).tag(decode(396, 403, 5424))).params(params)).execute(new StringCallback() {
            private static short[] ENCODED = {5060, 5082, 5070, 480, 492, 487, 486, 4742, 4759, 4800, 4767, 4753, 4749,
                    5586, 5585, 5628, 5590, 5585, 5583};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onError(Response<String> response) {
                VipActivity.this.messageHandler.sendEmptyMessage(1);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // This field name is used twice: it locates the encrypted payload in the reply and
                // the pay message inside the decrypted JSON.
                String fieldKey = decode(0, 3, 5033);
                String body = response.body();
                if (body != null) {
                    try {
                        JSONObject object = new JSONObject(body);
                        int code = object.optInt(decode(3, 7, 387));
                        if (code == 200) {
                            String decrypted = CommonUtils.urlDecode(CryptoUtils.decrypt(object.optString(fieldKey), VipActivity.this.preferences.getString(decode(7, 13, 4852), "")));
                            JSONObject result = new JSONObject(decrypted);
                            VipActivity.this.payMessage = result.optString(fieldKey);
                            // optString gives an empty string for a missing link, and message 9
                            // still encodes it.
                            VipActivity.this.payUrl = result.optString(decode(13, 19, 5539));
                            VipActivity.this.messageHandler.sendEmptyMessage(9);

                        } else {
                            // Code 135 ends the order flow through message 10, which also clears
                            // the throttle; other codes only reload settings and show a toast.
                            if (code == 135) {
                                VipActivity.this.messageHandler.sendEmptyMessage(10);
                                return;
                            }
                            VipActivity.this.messageHandler.sendEmptyMessage(7);
                        }
                    } catch (Exception e) {
                        // Any failure, including decryption or JSON errors, is logged and no
                        // message is sent, so no QR appears.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The card area opens CardActivity and finishes this screen, so this screen is not on the back
     * stack behind it.
     */
    protected void bindCardClick() {
        AppGuard.checkAppName(this.getString(R.string.app_name));
        this.vipRootCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VipActivity.this.getApplicationContext(), CardActivity.class);
                VipActivity.this.startActivity(intent);
                VipActivity.this.finish();
            }
        });
    }

    /**
     * Sweeps the scan line from the top of its parent (y 0) to the bottom (y 1.0 of the parent
     * height) with no horizontal move. With a 3000 ms duration and a repeat count of 2 it plays
     * three times, about 9 seconds, and then onAnimationEnd hides the line.
     */
    public void startScanAnimation() {
        // Type 0 is Animation.ABSOLUTE and type 2 is Animation.RELATIVE_TO_PARENT.
        this.scanAnimation = new TranslateAnimation(0, 0.0F, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_PARENT, 0.0F, 2, 1.0F);
        this.scanAnimation.setDuration(3000L);
        this.scanAnimation.setRepeatCount(2);
        this.scanLine.setAnimation(this.scanAnimation);
        this.scanAnimation.startNow();
        this.scanAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
               //扫描结束
                VipActivity.this.scanLine.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Stops what could still touch views after destruction: the animation, queued polls, pending
     * handler messages and all OkGo requests.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.scanAnimation != null) {
            this.scanAnimation.cancel();
        }
        this.timerHandler.removeCallbacks(this.pollRunnable);
        this.timerHandler.removeCallbacksAndMessages(null);
        this.messageHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelAll();
    }

    /**
     * Calls MobclickAgent.onPageStart and onResume, then repeats the tamper, environment and
     * app-name checks; unlike onResume it does not start EnvironmentChecker.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageStart(decode(403, 414, -4219));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
    }

    /**
     * Reloads the plan list each time the screen returns to the foreground, after the same checks
     * as the other entry points.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(decode(414, 425, -30141));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isDebugging() || EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        AppGuard.checkAppName(this.getString(R.string.app_name));
        EnvironmentChecker.startCheck();
        loadVipMessages();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
