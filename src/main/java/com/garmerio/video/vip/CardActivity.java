/*
 * Lets the user redeem a VIP card code. The ok button reads the typed code and a stored preference
 * value and passes them to submitCard. That method joins them with the device id, encrypts the
 * result with a stored key, and signs it with an MD5 over the parameters plus another stored
 * value. Both are posted to a URL built from ApiConfig.BASE_URL. The network callback maps the
 * server's code field to a message number for uiHandler, which shows a toast and, on success,
 * opens VipActivity and finishes. onCreate, initViews, onResume, onPause and submitCard each
 * repeat the integrity and environment checks and kill the process when one fails.
 */
package com.garmerio.video.vip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.BaseActivity;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import lib.http.okgo.model.HttpParams;
import lib.http.okgo.model.Response;
import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.util.ApiConfig;
import app.util.CommonUtils;
import app.util.CryptoUtils;
import app.util.DeviceUtils;
import app.util.Md5Util;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends BaseActivity implements CancelAdapt{

    private EditText cardInput;
    private TextView okButton;
    private TextView messageView;
    private String cardCode;
    private final String labelText =decodeString(0,12,6142);

    @SuppressLint("HandlerLeak")
    private final Handler uiHandler = new Handler() {
        private final short [] cipherTable = {13706,1522,775,13543,7017,-3855,5956,8759,-2525,4183,12898,11871,7024,9554,9259,11558,-1742,-29925,10102,12241,14874,12111,9023,8553,8208,10525,-759,-28896,9037,11242,11742,16211,1284,16383,16006,3242,15397,5460,5470,27047,-7556,1481,1322,2971,15124};
        // This table and method shadow the activity's own, so decodeString calls inside
        // handleMessage index this 45-entry table, not the class-level one.
        private String decodeString(int start, int end, int factor)
        {
            char[] resultCharArray = new char[end - start];
            for(int i = 0; i < end - start; i ++)
            {
                resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
            }
            return new String(resultCharArray);
        }

        @Override
        public void handleMessage(Message msg) {
            // Numbers 1 to 4 come from the request callback: 1 for a transport error, 2 for code
            // 200, 3 for 150 and 4 for 149; any number not listed is ignored.
            switch (msg.what) {
                case 1:
                    CommonUtils.showToast(context, decodeString(37,45,27019), R.drawable.toast_err);
                    break;
                case 2:
                    CommonUtils.showToast(context, decodeString(33,37,28346), R.drawable.toast_smile);
                    // Finishing after opening VipActivity keeps the card screen out of the back
                    // stack once redemption succeeds.
                    startActivity(new Intent(context, VipActivity.class));
                    finish();
                    break;
                case 3:
                    CommonUtils.showToast(context, decodeString(23,33,28716), R.drawable.toast_err);
                    break;
                case 4:
                    CommonUtils.showToast(context, decodeString(13,23,29719), R.drawable.toast_err);
                    break;
                case 5:
                    messageView.setText(decodeString(9,13,31855));
                    break;
                case 6:
                    messageView.setText(DeviceUtils.getValue(cardCode, ""));
                    break;
                case 7:
                    CommonUtils.showToast(context, decodeString(0,9,31494), R.drawable.toast_err);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        setContentView(R.layout.activity_card);
        ApkEditorLoader.load(this);
        if (AppGuard.isTampered(context)){
            Process.killProcess(Process.myPid());
        }
        // Any one of emulator, root, debuggable or hook detection ends the process before the
        // layout's views are wired up.
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() ||
                (EnvironmentChecker.isDebuggable()) || (EnvironmentChecker.isHooked())) {
            Process.killProcess(Process.myPid());
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        // Views are looked up only after setContentView above; run before it, findViewById would
        // return null and setting the click listener would throw.
        loadViews();
    }

    protected void initViews() {
        if (AppGuard.isTampered(this)){
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() ||
                (EnvironmentChecker.isDebuggable()) || (EnvironmentChecker.isHooked())) {
            Process.killProcess(Process.myPid());
            return;
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        cardInput = (EditText) findViewById(R.id.vip_card_et_input);
        // The found view is cast to Button but held as a TextView, so the layout element must be a
        // Button or a subclass of it.
        okButton = (Button) findViewById(R.id.vip_card_tv_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            private final short [] cipherTable = {-31777,-31783,-31793,-31784,-31772,-31797,-31801,-31793};
            // Shadows the activity's decodeString; calls inside this listener read the listener's
            // own 8-entry table.
            private String decodeString(int start, int end, int factor)
            {
                char[] resultCharArray = new char[end - start];
                for(int i = 0; i < end - start; i ++)
                {
                    resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
                }
                return new String(resultCharArray);
            }

            @Override
            public void onClick(View v) {
                String input_code = cardInput.getText().toString();
                // If nothing was ever saved under this key, band is null and is passed on
                // unchanged as the handset argument.
                String band = preferences.getString(decodeString(0,8,-31830), null);
                submitCard(band, input_code);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back always opens VipActivity and finishes this screen, whichever screen started it.
        Intent intent = new Intent(getApplicationContext(), VipActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 加载视图
     */
    protected void loadViews() {
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start reported here pairs with the page end reported in onPause, so each visit
        // is recorded once.
        MobclickAgent.onPageStart(decodeString(76,88,-32139));
        MobclickAgent.onResume(this);
        if (AppGuard.isTampered(this)){
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || (EnvironmentChecker.isDebuggable())
                || (EnvironmentChecker.isHooked())) {
            Process.killProcess(Process.myPid());
            return;
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(decodeString(64,76,-7488));
        MobclickAgent.onPause(this);
        if (AppGuard.isTampered(this)) {
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || (EnvironmentChecker.isDebuggable())
                || (EnvironmentChecker.isHooked())) {
            Process.killProcess(Process.myPid());
            return;
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    private static short [] cipherTable = {6077,6047,6028,6042,6079,6045,6026,6039,6024,6039,6026,6023,8444,8446,8446,8434,8424,8435,8425,8352,4076,4001,4011,4007,4003,4087,2299,2217,2272,5170,5155,5236,5163,5157,5177,2236,9326,9311,9311,9284,9290,9302,2246,2263,2263,2254,2243,2880,2823,2821,2834,2907,2821,2823,2836,2818,6541,6536,6557,6536,5192,5202,5212,5205,-7549,-7519,-7502,-7516,-7551,-7517,-7500,-7511,-7498,-7511,-7500,-7495,-32202,-32236,-32249,-32239,-32204,-32234,-32255,-32228,-32253,-32228,-32255,-32244};
    //按异或因子解码字符串表中的一段
    private static String decodeString(int start, int end, int factor)
    {
        // The callers slice one shared table without overlap: 0–12 for labelText, 12–64 across
        // submitCard, 64–76 for onPause and 76–88 for onResume.
        char[] resultCharArray = new char[end - start];
        for(int i = 0; i < end - start; i ++)
        {
            resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
        }
        return new String(resultCharArray);
    }


    /**
     * Runs the same checks as the lifecycle methods, then sends one redemption request and returns
     * at once; the outcome arrives later through the callback.
     */
    private void submitCard(String handset, String input_code) {
        if (AppGuard.isTampered(this)){
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() ||
                (EnvironmentChecker.isDebuggable()) || (EnvironmentChecker.isHooked())) {
            Process.killProcess(Process.myPid());
            return;
        }
        AppGuard.verifyAppName(getString(R.string.app_name));
        EnvironmentChecker.runChecks();
        //调用销码接口
        String rawParams = decodeString(12,20,8349) + handset + decodeString(20,26,4042) + input_code + decodeString(26,29,2269) + DeviceUtils.getDeviceId();
        // A missing key preference defaults to an empty string, and encryption proceeds with that.
        String mw = CryptoUtils.encrypt(rawParams, preferences.getString(decodeString(29,35,5184),""));
        // The signature covers the unencrypted parameters, a one-char separator and a stored
        // value. Only the encrypted form mw and the signature are sent, not rawParams itself.
        String param = rawParams + decodeString(35,36,2202) + preferences.getString(decodeString(36,42,9263),"");
        String sign = Md5Util.md5(param);
        // The URL is BASE_URL, then a stored path segment, then a fixed suffix. If the preference
        // is missing, only the base and the suffix remain.
        String url = ApiConfig.BASE_URL + preferences.getString(decodeString(42,47,2215),"") + decodeString(47,56,2918);
        HttpParams httpParams = new HttpParams();
        httpParams.put(decodeString(56,60,6633),mw);
        httpParams.put(decodeString(60,64,5179),sign);
        OkGo.post(url)
                .params(httpParams)
                .execute(new StringCallback() {
                    private final short [] cipherTable = {7192,7188,7199,7198,1652,1642,1662,147,130,213,138,132,152};
                    // Shadows the activity's decodeString, so calls inside this callback read the
                    // callback's own 13-entry table.
                    private String decodeString(int start, int end, int factor)
                    {
                        char[] resultCharArray = new char[end - start];
                        for(int i = 0; i < end - start; i ++)
                        {
                            resultCharArray[i] = (char) (cipherTable[start + i] ^ factor);
                        }
                        return new String(resultCharArray);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures map to message 1 on the handler.
                        uiHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body();
                        // A null body produces no message to the user at all.
                        if (responseData != null) {
                            try {
                                JSONObject obj = new JSONObject(responseData);
                                // optInt returns 0 when the field is missing or not numeric, and 0
                                // falls through to the final branch.
                                int code = obj.optInt(decodeString(0,4,7291));
                                if (code == 200) {
                                    uiHandler.sendEmptyMessage(2);
                                } else if (code == 150) {
                                    uiHandler.sendEmptyMessage(3);
                                } else if (code == 149) {
                                    uiHandler.sendEmptyMessage(4);
                                } else {
                                    // For any other code, the body is parsed again and one field
                                    // is decrypted with a stored key. The result is URL-decoded
                                    // and shown as the error toast text.
                                    JSONObject o = new JSONObject(responseData);
                                    CommonUtils.showToast(context, CommonUtils.urlDecode(
                                            CryptoUtils.decrypt(o.optString(decodeString(4,7,1561)),
                                                    preferences.getString(decodeString(7,13,225), ""))), R.drawable.toast_err);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only logged, so the user sees no toast in that
                                // case.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
