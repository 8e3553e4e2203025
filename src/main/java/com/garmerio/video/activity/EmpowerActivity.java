/*
 * An activation screen: on creation it runs integrity and environment checks, then shows a stored
 * code string and expiry state from preferences and loads an image from a URL held in preferences.
 * Pressing the send button builds a plain string from a stored value, the typed code and the
 * device id, encrypts it with a stored key, signs it with an MD5 over the string plus a stored
 * secret, and posts both fields. A 200 reply starts a second request of the same shape, whose
 * reply is decrypted, stored in preferences and shown. Network callbacks only post message codes
 * to messageHandler, which shows toasts or sets text.
 */
package com.garmerio.video.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Response;
import lib.http.okgo.request.PostRequest;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class EmpowerActivity extends BaseActivity {

    /**
     * Shared table for the outer class: each $(start, end, key) call XORs the entries from start
     * up to end with key, so a slice only yields its intended text when paired with the key it was
     * written for.
     */
    private static short[] $ = {1905, 1881, 1860, 1883, 1859, 1873, 1862, 1909, 1879, 1856, 1885, 1858, 1885, 1856,
            1869, 2162, 2160, 2160, 2172, 2150, 2173, 2151, 2094, 6270, 6195, 6201, 6197, 6193, 6245, 7360, 7314, 7387,
            2585, 2568, 2655, 2560, 2574, 2578, 5660, 8252, 8205, 8205, 8214, 8216, 8196, 2718, 2703, 2703, 2710, 2715,
            1098, 1037, 1039, 1048, 1105, 1039, 1037, 1054, 1032, 7165, 7160, 7149, 7160, 954, 928, 942, 935, 1779,
            1762, 1786, 1770, 1774, 1764, 8380, 8377, 8364, 8377, 7781, 7807, 7793, 7800, 1323, 1328, 1332, 1338, 1329,
            1378, 10327, 10335, 10333, 10330, 10322, 10331, 3016, 2970, 3027, 5967, 5982, 5982, 5959, 5962, 6634, 6573,
            6575, 6584, 6641, 6571, 6569, 6584, 6547, 6565, 6562, 6570, 6563, 4431, 4446, 4361, 4438, 4440, 4420, 4651,
            6477, 6524, 6524, 6503, 6505, 6517, 2025, 2031, 2041, 2030, 2002, 2045, 2033, 2041, 8787, 8787, 8787, 8787,
            8711, 8807, 8807, 8711, 8782, 8782, 8714, 8802, 8802, 8720, 8775, 8775, 8720, 8793, 8793, 4426, 4437, 4428,
            8260, 8260, 8260, 8260, 8260, 8260, 8260, 8260, 8260, 31405, 22680, 17573, 29066, 30846, 30652, 17043,
            -6950, -6926, -6929, -6928, -6936, -6918, -6931, -6946, -6916, -6933, -6922, -6935, -6922, -6933, -6938,
            -17763, -17739, -17752, -17737, -17745, -17731, -17750, -17767, -17733, -17748, -17743, -17746, -17743,
            -17748, -17759};
    /**
     * Decoded once per instance from the first fifteen table entries.
     */
    private final String fieldKey = $(0, 15, 1844);
    private TextView timeView;
    private EditText searchInput;
    /**
     * Set only by the fetch callback and read by the handler's case 6; it stays null until a fetch
     * succeeds.
     */
    private String codeValue;
    private ImageView ecodeImage;
    private Button sendCodeButton;
    private TextView codeStrView;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, here the main thread,
     * so handleMessage can touch views even when messages come from network callbacks.
     */
    @SuppressLint("HandlerLeak")
	private final Handler messageHandler = new Handler() {
        // This table shadows the outer one, so the slice bounds used in handleMessage index this
        // array, not the activity's.
        private static short[] $ = {14860, 2676, 3201, 15201, 5359, -137, 6338, 11697, -1627, 9724, 1993, 7156, 11995,
                14558, 14759, 12458, -6978, -26985, 2579, 3800, 4506, 10134, 12995, 16051, 8185, 7808, 6029, -15463,
                -20048, 11572, 10751, 14013, 4942, 451, 15252, 13025, 13208, 436, 12603, 2196, 2206, 29799, -68, 6153,
                6378, 5723, 9940};

        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 1 to 4 come from the activation request: 1 for a failed request, 2 for server
            // code 200, 3 for 150 and 4 for 149; codes 5 and 6 come from the fetch result. Any
            // other value is ignored.
            switch (msg.what) {
                case 1:
                    CommonUtils.showToast(context, $(39, 47, 29771), R.drawable.toast_err);
                    break;
                case 2:
                    CommonUtils.showToast(context, $(35, 39, 25508), R.drawable.toast_smile);
                    break;
                case 3:
                    CommonUtils.showToast(context, $(24, 35, 20156), R.drawable.toast_err);
                    break;
                case 4:
                    CommonUtils.showToast(context, $(13, 24, 27035), R.drawable.toast_err);
                    break;
                case 5:
                    timeView.setText($(9, 13, 18884));
                    break;
                case 6:
                    // The stored value is passed through DeviceUtils.decodeChars before display;
                    // codeValue is non-null here because message 6 is only sent after optString
                    // assigns it.
                    timeView.setText(DeviceUtils.decodeChars(codeValue, ""));
                    break;
                case 7:
                    CommonUtils.showToast(context, $(0, 9, 29824), R.drawable.toast_err);
                    break;
            }
        }
    };

    // XOR-decodes a slice of the table above
    private static String $(int start, int end, int key) {
        // The length is end - start, so end is exclusive; end below start throws
        // NegativeArraySizeException and an end past the table throws
        // ArrayIndexOutOfBoundsException. The cast to char keeps the low 16 bits, which is why
        // negative entries and keys still yield ordinary characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Neither argument is checked: a missing stored actionCode arrives as null and string
     * concatenation writes it as the text "null", and an empty typed code is sent as is.
     */
    private void submitEmpower(String actionCode, String inputCode) {
        String timestamp = $(15, 23, 2067) + actionCode + $(23, 29, 6232) + inputCode + $(29, 32, 7398) + DeviceUtils.getDeviceId();
        // The key is read from preferences at call time with an empty default, so it must already
        // be stored when the button is pressed.
        String encryptedCodeValue = CryptoUtils.encrypt(timestamp, preferences.getString($(32, 38, 2667), ""));
        // The signature hashes the same plaintext followed by a one-character separator and a
        // second stored value, tying the two posted fields together.
        String md5String = Md5Util.md5(timestamp + $(38, 39, 5690) + preferences.getString($(39, 45, 8317), ""));
        // The URL is baseUrl, then a stored path segment, then a fixed suffix; a missing segment
        // leaves baseUrl joined directly to the suffix.
        String empowerUrl = ApiConfig.baseUrl + preferences.getString($(45, 50, 2815), "") + $(50, 59, 1132);
        HttpParams params = new HttpParams();
        // The empty boolean array fills put's trailing varargs, so no optional flag is passed.
        params.put($(59, 63, 7065), encryptedCodeValue, new boolean[0]);
        params.put($(63, 67, 969), md5String, new boolean[0]);
        ((PostRequest) OkGo.post(empowerUrl)
                .params(params))
                .execute(new StringCallback() {
                    private static short[] $ = {6672, 6684, 6679, 6678};

                    private static String $(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) ($[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (body != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // optInt yields 0 when the field is missing or not numeric, which
                                // matches no branch, so the user sees nothing.
                                int code = jsonObject.optInt($(0, 4, 6771));
                                if (code == 200) {
                                    // requestCode only starts the second request; the success
                                    // toast is queued right after, before that request finishes.
                                    requestCode();
                                    messageHandler.sendEmptyMessage(2);
                                } else if (code == 150) {
                                    messageHandler.sendEmptyMessage(3);
                                } else if (code == 149) {
                                    messageHandler.sendEmptyMessage(4);
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON is only logged, with no message to the
                                // user.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Every failed request maps to the same error toast.
                        messageHandler.sendEmptyMessage(1);
                    }
                });
    }

    private void loadEcodeImage() {
        // The default is null and TextUtils.isEmpty covers both null and empty, so no load starts
        // unless a URL was stored.
        String ecodeImageUrl = preferences.getString($(67, 73, 1667), null);
        if (!TextUtils.isEmpty(ecodeImageUrl)) {
            imageLoader.displayImage(ecodeImageUrl, ecodeImage);
        }
    }

    /**
     * Posts data and a signature prepared by requestCode; the reply's data field is decrypted with
     * a stored key, URL-decoded and parsed as JSON.
     */
    private void fetchCodeValue(String url, String encryptedData, String md5String) {
        HttpParams params = new HttpParams();
        params.put($(73, 77, 8408), encryptedData, new boolean[0]);
        params.put($(77, 81, 7702), md5String, new boolean[0]);
        ((PostRequest) OkGo.post(url)
                .params(params))
                .execute(new StringCallback() {
                    private static short[] $ = {9118, 9089, 9112, 407, 411, 400, 401, 9940, 9930, 9950, 61, 44, 123, 36,
                            42, 54, 5106, 5106, 5106, 5106, 5106, 5106, 5106, 5106, 5106};

                    private static String $(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) ($[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The same decoded name is the JSON key and the preferences key, so the
                        // stored value is later read back under the name it arrived with.
                        String codeField = $(0, 3, 9192);
                        String responseBody = response.body();
                        if (responseBody != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody);
                                if (jsonObject.optInt($(3, 7, 500)) == 200) {
                                    // A JSONException from either the outer reply or the decrypted
                                    // payload skips storing and messaging; it is only logged.
                                    String decryptedData = CryptoUtils.decrypt(jsonObject.optString($(7, 10, 9913)), preferences.getString($(10, 16, 79), ""));
                                    JSONObject decryptedJson = new JSONObject(CommonUtils.urlDecode(decryptedData));
                                    // optString returns an empty string rather than null for a
                                    // missing field, so the equals call below cannot throw.
                                    codeValue = decryptedJson.optString(codeField);
                                    // apply writes in the background, so the value outlasts the
                                    // activity.
                                    preferences.edit().putString(codeField, codeValue).apply();
                                    // A match with the fixed decoded value shows fixed text
                                    // (message 5); any other value, including an empty one, is
                                    // shown decoded (message 6).
                                    if (codeValue.equals($(16, 25, 5067))) {
                                        messageHandler.sendEmptyMessage(5);
                                    } else {
                                        messageHandler.sendEmptyMessage(6);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        messageHandler.sendEmptyMessage(1);
                    }
                });
    }

    private void requestCode() {
        // Same pattern as submitEmpower, but a stored value replaces the typed code; if that
        // preference is absent the plaintext contains "null".
        String timestamp = $(81, 87, 1375) + preferences.getString($(87, 93, 10292), null) + $(93, 96, 3054) + DeviceUtils.getDeviceId();
        String encryptedData = CryptoUtils.encrypt(timestamp, preferences.getString($(114, 120, 4413), ""));
        String md5String = Md5Util.md5(timestamp + $(120, 121, 4621) + preferences.getString($(121, 127, 6412), ""));
        String codeUrl = ApiConfig.baseUrl + preferences.getString($(96, 101, 5934), "") + $(101, 114, 6604);
        // In this activity it runs only after an activation reply with code 200.
        fetchCodeValue(codeUrl, encryptedData, md5String);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(EmpowerActivity.this);
        setContentView(R.layout.layout_empower);
        ApkEditorLoader.load(EmpowerActivity.this);
        // Exit when the app was tampered with or runs in an unsafe environment
        if (AppGuard.isTampered(this)) {
            // Killing the own pid ends the process, so the checks below matter only when this one
            // passes.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || EnvironmentChecker.isDebugging() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            // initViews must run before updateTimeView and loadEcodeImage, which use the view
            // fields it assigns.
            AppGuard.verifyAppName(this.getString(R.string.app_name));
            EnvironmentChecker.init();
            initViews();
            updateTimeView();
            loadEcodeImage();
        }
    }

    protected void initViews() {
        findViewById(R.id.empower).setBackgroundResource(R.drawable.video_details_bg);
        findViewById(R.id.empower_code);
        sendCodeButton = findViewById(R.id.empower_btn_sendCode);
        codeStrView = findViewById(R.id.empower_codestr);
        timeView = findViewById(R.id.empower_time);
        // The input is read only when the button is clicked, not here.
        searchInput = findViewById(R.id.empower_search_keybord_input);
        ecodeImage = findViewById(R.id.empower_iv_pay_ecode);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {-26394, -26400, -26378, -26399, -26403, -26382, -26370, -26378};

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                String empowerCode = searchInput.getText().toString();
                // A missing stored value gives null, which submitEmpower accepts unchanged.
                String actionCode = preferences.getString($(0, 8, -26477), null);
                submitEmpower(actionCode, empowerCode);
            }
        });
    }

    /**
     * Shows the stored code string, then decides the time text from a stored date string that is
     * decoded before parsing with the fixed pattern.
     */
    protected void updateTimeView() {
        codeStrView.setVisibility(View.VISIBLE);
        codeStrView.setText(preferences.getString($(127, 135, 1948), ""));
        timeView.setVisibility(View.VISIBLE);
        SimpleDateFormat dateFormat = new SimpleDateFormat($(135, 154, 8746));
        String empowerDate = preferences.getString($(154, 157, 4412), "");
        int compareResult = 0;
        try {
            // Equivalent to System.currentTimeMillis(); the Date wrapper adds nothing.
            long currentTime = new Date(System.currentTimeMillis()).getTime();
            long empowerTime = dateFormat.parse(DeviceUtils.decodeChars(empowerDate, "")).getTime();
            // compareResult is 1 only while the current time is strictly before the parsed date;
            // equal or later gives 0.
            compareResult = currentTime < empowerTime ? 1 : 0;
        } catch (ParseException e) {
            // An unparsable date leaves compareResult at 0, so it is displayed like an expired
            // one.
            e.printStackTrace();
        }
        // The fixed-value check wins over the date result. For example, a stored date an hour
        // ahead parses, gives compareResult 1 and is shown decoded, while one an hour past gives 0
        // and the second fixed text.
        if (empowerDate.equals($(157, 166, 8317))) {
            timeView.setText($(166, 170, 5781));
        } else if (compareResult == 0) {
            timeView.setText($(170, 173, 9612));
        } else if (compareResult == 1) {
            timeView.setText(DeviceUtils.decodeChars(empowerDate, ""));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause.
        MobclickAgent.onPageStart($(188, 203, -17704));
        MobclickAgent.onResume(this);
        // The checks repeat on each resume, so a change after start-up also ends the process.
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || EnvironmentChecker.isDebugging() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AppGuard.verifyAppName(this.getString(R.string.app_name));
            EnvironmentChecker.init();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (AppGuard.isTampered(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || EnvironmentChecker.isDebugging() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            AppGuard.verifyAppName(this.getString(R.string.app_name));
            EnvironmentChecker.init();
            // Analytics end calls run only in the branch reached when all checks pass.
            MobclickAgent.onPageEnd($(173, 188, -7009));
            MobclickAgent.onPause(this);
            // Drops queued toasts and text updates so none land after the screen leaves the
            // foreground; a reply arriving later can still post new ones.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared again because network replies that arrive after onPause can queue fresh
        // messages.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
