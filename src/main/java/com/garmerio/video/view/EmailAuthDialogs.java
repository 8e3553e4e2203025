/*
 * Builds the email dialogs for registering, resetting a password and binding an address, and sends
 * their forms to the server. Each submit path reads the fields and builds one query string. It
 * encrypts that string and signs it with keys read from app preferences, then posts both as form
 * parameters to BASE_URL plus a stored path segment plus a fixed suffix. Replies carry a code and
 * an encrypted message: 200 closes the dialog and shows the decrypted message as success, and any
 * other code shows it as an error. All state sits in static fields shared by every dialog, so
 * context must be set by showRetrievePasswordDialog or showEmailConfirm before
 * showBindEmailDialog, a submit or a code request runs.
 */
package com.garmerio.video.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.yhyingshi.vip.R;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.application.MyApplication;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so only one dialog's button, context, callback and dialog are tracked at
 * a time. Opening another dialog overwrites codeButton and currentDialog, and the two entry
 * methods also overwrite context.
 */
public class EmailAuthDialogs {

    /**
     * Receives the typed user name and new password after a successful registration or reset. Each
     * success path nulls it right after calling it, so it fires at most once until
     * showRetrievePasswordDialog sets it again.
     */
    private static UserActivity.CredentialCallback callback;

    /**
     * Used for strings, toasts, loading views and dialogs by every method and by handler and
     * countdownTask. It is assigned only in showRetrievePasswordDialog and showEmailConfirm.
     */
    public static Context context;

    /**
     * Holds the last dialog built by either show method. The submit paths dismiss the
     * DialogInterface passed to them, not this field.
     */
    public static Dialog currentDialog;

    /**
     * Get-code button of the dialog shown last. countdownTask writes its label on each tick and
     * stops ticking when it is null.
     */
    public static TextView codeButton;

    /**
     * Table read by the outer decode. Each call takes one slice and XORs it with its own key, so
     * every caller's start and end pair must stay in step with this layout; inserting or removing
     * values shifts every slice after them.
     */
    private static short[] encoded = {32492, 23832, 22172, 26818, 605, 588, 606, 606, 602, 578, 607, 585, 528, 8338, 8385,
            8391, 8401, 8390, 8329, 1166, 1229, 1221, 1225, 1217, 1220, 1173, 4958, 4891, 4874, 4891, 4933, 9878, 9949,
            9937, 9922, 9947, 9939, 9951, 9940, 9941, 9869, 150, 196, 141, 5447, 5462, 5377, 5470, 5456, 5452, 680,
            2590, 2607, 2607, 2612, 2618, 2598, 9794, 9799, 9810, 9799, 9712, 9706, 9700, 9709, 888, 873, 873, 880, 893,
            5264, 5335, 5333, 5314, 5259, 5331, 5339, 5335, 5343, 5338, 5353, 5316, 5331, 5329, 25068, 16920, 29650,
            19852, 6930, 6921, 6925, 6915, 6920, 7003, 6185, 6177, 6179, 6180, 6188, 6181, 7074, 7137, 7145, 7141, 7149,
            7144, 7097, 7220, 7281, 7264, 7281, 7215, 4696, 4618, 4675, 913, 896, 983, 904, 902, 922, 3601, 5904, 5921,
            5921, 5946, 5940, 5928, 2866, 2871, 2850, 2871, 1309, 1287, 1289, 1280, 4788, 4796, 4784, 4792, 4797, 4844,
            4283, 4329, 4324, 4333, 4344, 4256, 4280, 4330, 4259, 5122, 5139, 5188, 5147, 5141, 5129, 1494, 1018, 971,
            971, 976, 990, 962, 22, 19, 6, 19, 1179, 1153, 1167, 1158, 6519, 6502, 6502, 6527, 6514, 7399, 7328, 7330,
            7349, 7420, 7328, 7335, 7330, 7347, 7330, 9948, 9943, 9925, 9922, 9939, 9921, 9921, 9925, 9949, 9920, 9942,
            9871, 9963, 9896, 9888, 9900, 9892, 9889, 9968, 3322, 3263, 3246, 3263, 3297, 188, 238, 167, 5092, 5109,
            5026, 5117, 5107, 5103, 6056, 1455, 1438, 1438, 1413, 1419, 1431, 527, 522, 543, 522, 7630, 7636, 7642,
            7635, 6901, 6884, 6884, 6909, 6896, 6005, 5938, 5936, 5927, 5998, 5920, 5942, 5942, 5944, 5900, 5923, 5938,
            5920, 5920};

    /**
     * No Looper is passed, so the handler binds to the thread that initializes this class. Network
     * callbacks send it what 0xe, and countdownTask is posted to it as well.
     */
    public static final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0xe: a request failed or its reply could not be read.
            if (msg.what == 0xe) {
                // Reads the static context, so that field must still be set when the message is
                // handled.
                CommonUtils.dismissLoading();
                CommonUtils.showToast(context, context.getString(R.string.str_data_loading_error), R.drawable.toast_err);
            }
        }
    };

    /**
     * Value shown on the code button by the next countdownTask run. It is reset to 180 by
     * requestVerificationCode and when the countdown ends.
     */
    public static int countdown = 180;

    /**
     * Each run shows the current value and then decrements it, reposting itself after 1000 ms.
     * Starting at 180, runs show 180 down to 1, and the 181st run, at 0, restores the label and
     * resets the value to 180, so the label returns about 180 seconds after the first run.
     */
    public static final Runnable countdownTask = new Runnable() {
        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void run() {
            // With no button the task stops without reposting, and countdown keeps its current
            // value.
            if (codeButton != null) {
                if (countdown > 0) {
                    codeButton.setText((countdown--) + context.getString(R.string.verification_tip));
                    handler.postDelayed(this, 1000);
                } else {
                    codeButton.setText(context.getString(R.string.getcode));
                    countdown = 180;
                    // This branch has not reposted itself, so the call only drops another copy of
                    // the task queued by a separate post.
                    handler.removeCallbacks(countdownTask);
                }
            }
        }
    };

    // 解码混淆字符串
    private static String decode(int start, int end, int key) {
        // Returns end minus start chars, each the short at that index XORed with key and cut to
        // its low 16 bits; for example, a short of 5 with key 3 gives char code 6. An end below
        // start throws NegativeArraySizeException, and an end past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Sets the shared context and callback, runs the guard checks, then builds one dialog for both
     * registration (isRegister true) and password reset. isRegister decides the titles, the code
     * type requested and which submit method the first button calls.
     */
    public static void showRetrievePasswordDialog(final Context con, final boolean isRegister, UserActivity.CredentialCallback cb) {

        context = con;
        callback = cb;

        // Runs before any view is built. When isTampered reports true, the process is killed by
        // its own pid before the dialog exists.
        AppGuard.verifyAppName(con.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        final WifiDialog.WifiDialogBuilder builder = new WifiDialog.WifiDialogBuilder(context);
        final View view = View.inflate(context, R.layout.retrieve_password, null);

        // Overwrites the shared button, so a countdown already running moves to this dialog's
        // button on its next tick.
        codeButton = view.findViewById(R.id.getcode);
        final EditText emailField = view.findViewById(R.id.email_number);
        final EditText codeField = view.findViewById(R.id.verification_code);
        final EditText usernameField = view.findViewById(R.id.edit_username);
        final EditText newPassField = view.findViewById(R.id.new_pass);

        // 设置对话框的标题和说明
        if (isRegister) {
            // Only the register case relabels the title, the password caption and the hints; the
            // reset case keeps the layout's own texts.
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            TextView passwordTitle = view.findViewById(R.id.password_title);
            dialogTitle.setText(context.getString(R.string.reg_email));
            passwordTitle.setText(context.getString(R.string.reg_pass));
            emailField.setHint(context.getString(R.string.regemail_bound));
            newPassField.setHint(context.getString(R.string.new_pass_txt));
        }

        // The listener's own encoded array and decode shadow the class ones, so index pairs inside
        // it refer to this seven-element array, not the class table.
        codeButton.setOnClickListener(new View.OnClickListener() {
            private final short[] encoded = {-29086, -29067, -29065, -17728, -17706, -17706, -17704};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                String type;
                if (isRegister) {
                    // Indices 0 to 3 give a three-char code type and 3 to 7 a four-char one, each
                    // with its own key.
                    type = decode(0, 3, -29168);
                } else {
                    type = decode(3, 7, -17741);
                }
                // The email field is read at click time, so text typed after the dialog opened is
                // the text used.
                requestVerificationCode(emailField, type);
            }
        });

        builder.setContentView(view);

        // 确定按钮
        builder.setFirstButton(decode(84, 86, 6530), (dialog, which) -> {
            // The fields are read inside the submit methods when this button is pressed. The
            // dialog is passed so that a 200 reply can dismiss it.
            if (isRegister) {
                submitRegistration(dialog, emailField, codeField, newPassField, usernameField);
            } else {
                submitPasswordReset(dialog, emailField, codeField, newPassField, usernameField);
            }
        });

        // 取消按钮
        builder.setSecondButton(decode(86, 88, 8196), (dialog, which) -> dialog.dismiss());

        currentDialog = builder.create(); // 创建对话框
        currentDialog.show();
    }

    /**
     * Never sets context, so it relies on an earlier call having done so; showEmailConfirm does
     * this before calling here.
     */
    public static void showBindEmailDialog(String username) {

        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        final WifiDialog.WifiDialogBuilder builder = new WifiDialog.WifiDialogBuilder(context);
        final View view = View.inflate(context, R.layout.email_form, null);

        codeButton = view.findViewById(R.id.getcode);

        final EditText userNameField = view.findViewById(R.id.user_name_et);
        final EditText codeField = view.findViewById(R.id.verification_code);

        // Made non-focusable so the shown name cannot be edited; the OK path does not read this
        // field.
        userNameField.setFocusable(false);
        userNameField.setText(username);

        final EditText emailField = view.findViewById(R.id.email_number);

        // 获取验证码按钮点击事件
        codeButton.setOnClickListener(new View.OnClickListener() {
            // Shadows the class table; decode(0, 4, ...) here gives the four-char code type sent
            // for binding.
            private final short[] encoded = {-29097, -29092, -29093, -29103};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                requestVerificationCode(emailField, decode(0, 4, -29131));
            }
        });

        builder.setContentView(view);

        // Own twenty-element table: 0 to 5 gives the preference key of the path segment and 5 to
        // 20 the fixed URL suffix.
        DialogInterface.OnClickListener okClick = new DialogInterface.OnClickListener() {
            private final short[] encoded = {-27057, -27042, -27042, -27065, -27062, -26650, -26719, -26717, -26700,
                    -26627, -26715, -26707, -26719, -26711, -26708, -26721, -26718, -26711, -26706, -26716};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read from preferences, not from userNameField. An absent value leaves nothing
                // between BASE_URL and the fixed suffix.
                String uName = MyApplication.getAppPreferences().getString(decode(0, 5, -27090), "");
                String url = ApiConfig.BASE_URL + uName +
                        decode(5, 20, -26688);
                // The URL is complete here, so submitEmailBinding posts to it without adding a
                // path.
                submitEmailBinding(dialog, emailField, codeField, url);
            }
        };

        // This decode is the class one, so 0 to 2 and 2 to 4 index the class table; the reset
        // dialog reads its button labels from 84 to 86 and 86 to 88.
        builder.setFirstButton(decode(0, 2, 1666), okClick);

        DialogInterface.OnClickListener noClick = (dialog, which) -> dialog.dismiss();

        builder.setSecondButton(decode(2, 4, 1354), noClick);

        currentDialog = builder.create(); // 创建对话框
        currentDialog.show();
    }

    // 提交注册信息
    private static void submitRegistration(DialogInterface dialog, EditText emailField, EditText codeField, EditText newPassField, EditText usernameField) {

        // Guard checks repeat on every submit, ending the process before any field is read when
        // tampering is reported.
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        // All four values are trimmed, so a field holding only spaces counts as empty in the
        // checks below.
        String email = emailField.getText().toString().trim();
        String verificationCode = codeField.getText().toString().trim();
        String newPassword = newPassField.getText().toString().trim();
        String username = usernameField.getText().toString().trim();

        // The signed string is built before the empty-field checks below, which only decide
        // whether a request is sent. Both data and sign derive from this one query, so a field added
        // here changes both request parameters.
        String query = decode(4, 13, 557) + newPassword + decode(13, 19, 8372) +
                username + decode(19, 26, 1192) + email + decode(26, 31, 4984) + verificationCode + decode(31, 41, 9904) + CommonUtils.getAndroidId(context) + decode(41, 44, 176) + DeviceUtils.getStamp();
        // The encryption key is a preference value read under a decoded name; when it is absent
        // the empty default is passed to encrypt.
        String data = CryptoUtils.encrypt(query, MyApplication.getAppPreferences().getString(decode(44, 50, 5429), ""));

        // sign hashes query plus a one-char separator plus a second preference value; an absent
        // preference leaves only the separator appended.
        String signInput = query + decode(50, 51, 654) + MyApplication.getAppPreferences().getString(decode(51, 57, 2655), "");
        // data and sign both derive from query, so each request carries an encrypted copy of the
        // string and an MD5 of the same string with the separator and second key appended.
        String sign = Md5Util.md5(signInput);

        // Checks run in the order email, password, user name, code; only the first empty one is
        // reported, and nothing is sent.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            CommonUtils.showToast(context, context.getString(R.string.new_pass_txt), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(username)) {
            CommonUtils.showToast(context, context.getString(R.string.is_user), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            CommonUtils.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
            return;
        }

        // The loading view stays until a reply: onSuccess with a non-null body closes it directly,
        // and onError closes it through the 0xe message.
        CommonUtils.showLoading(context, R.string.is_registing);

        HttpParams params = new HttpParams();
        params.put(decode(57, 61, 9766), data);
        params.put(decode(61, 65, 9603), sign);

        // BASE_URL, then a path segment stored in preferences, then the suffix from 70 to 84. A
        // missing preference puts the suffix straight after BASE_URL.
        String url = ApiConfig.BASE_URL + MyApplication.getAppPreferences().
                getString(decode(65, 70, 793), "") + decode(70, 84, 5302);

        OkGo.post(url)
                .params(params)
                .execute(new StringCallback() {
                    // Callback table: 0 to 4 gives the name of the field read as the code, 4 to 7
                    // the field read as the message, and 7 to 13 the preference key used to
                    // decrypt it.
                    private final short[] encoded = {1691, 1687, 1692, 1693, 4805, 4827, 4815, 8435, 8418, 8373, 8426,
                            8420, 8440};

                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encoded[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only posts what 0xe; the handler closes the loading view and shows the
                        // error toast.
                        handler.sendEmptyMessage(0xe);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body();

                        // A null body is ignored with no toast. The loading dialog is closed
                        // before parsing; malformed JSON shows the failure toast.
                        if (responseData != null) {
                            try {

                                CommonUtils.dismissLoading();

                                JSONObject jsonObject = new JSONObject(responseData);

                                // optInt gives 0 when the field is absent or not numeric, and
                                // optString gives an empty string when absent, so such replies
                                // take the error branch.
                                int code = jsonObject.optInt(decode(0, 4, 1784));
                                String message = jsonObject.optString(decode(4, 7, 4776));
                                // The message is decrypted with a preference key and then
                                // URL-decoded before it is shown.
                                String textDecrypt = CryptoUtils.decrypt(message, MyApplication.getAppPreferences().getString(decode(7, 13, 8321), ""));
                                String text = CommonUtils.urlDecode(textDecrypt);

                                if (code == 200) {
                                    handler.removeCallbacks(countdownTask);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Clears every pending task and message on the shared handler,
                                    // so a queued 0xe from an earlier request no longer shows its
                                    // toast.
                                    handler.removeCallbacksAndMessages(null);

                                    // username and newPassword are the trimmed values captured
                                    // before the request, not the fields' current text.
                                    if (callback != null) {
                                        callback.onCredentials(username, newPassword);
                                        callback = null;
                                    }

                                    CommonUtils.showToast(context, text, R.drawable.toast_smile);

                                } else {
                                    CommonUtils.showToast(context, text, R.drawable.toast_err);
                                }

                            } catch (JSONException e) {
                                // Reached only when the body is not valid JSON; loading was
                                // already closed, and the handler still shows the error toast.
                                e.printStackTrace();
                                handler.sendEmptyMessage(0xe);
                            }
                        }
                    }
                });

    }

    // 提交邮箱绑定
    public static void submitEmailBinding(DialogInterface dialog, EditText emailField, EditText codeField, String url) {

        // Public and given its URL by the caller; showBindEmailDialog builds it from a stored
        // value and a fixed suffix.
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        String email = emailField.getText().toString().trim();
        String verificationCode = codeField.getText().toString().trim();

        // The query opens with a preference value read under a decoded key rather than any field,
        // followed by the email, the code and a device stamp.
        String query = decode(88, 94, 7014) + MyApplication.getAppPreferences().getString(decode(94, 100, 6218), "") + decode(100, 107, 7044) +
                email + decode(107, 112, 7186) + verificationCode + decode(112, 115, 4734) + DeviceUtils.getStamp();
        String data = CryptoUtils.encrypt(query, MyApplication.getAppPreferences().getString(decode(115, 121, 995), ""));

        String signInput = query + decode(121, 122, 3639) + MyApplication.getAppPreferences().getString(decode(122, 128, 5969), "");
        String sign = Md5Util.md5(signInput);

        // Only email and code are checked, email first; an empty one stops the request before the
        // loading view.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            CommonUtils.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
            return;
        }

        // Shows the binding label until the reply arrives or the error message closes it.
        CommonUtils.showLoading(context, R.string.is_bind);

        HttpParams params = new HttpParams();
        params.put(decode(128, 132, 2902), data);
        params.put(decode(132, 136, 1390), sign);

        OkGo.post(url)
                .params(params)
                .execute(new StringCallback() {
                    // Same layout as the registration callback table: code field name, message
                    // field name and decryption key name, each under different keys.
                    private final short[] encoded = {7313, 7325, 7318, 7319, 7931, 7909, 7921, 5932, 5949, 5994, 5941,
                            5947, 5927};

                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encoded[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(0xe);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body();
                        if (responseData != null) {
                            try {

                                CommonUtils.dismissLoading();

                                JSONObject jsonObject = new JSONObject(responseData);
                                int code = jsonObject.optInt(decode(0, 4, 7410));
                                String message = jsonObject.optString(decode(4, 7, 7830));
                                String textDecrypt = CryptoUtils.decrypt(message, MyApplication.getAppPreferences().getString(decode(7, 13, 5982), ""));
                                String text = CommonUtils.urlDecode(textDecrypt);

                                // On 200 the countdown stops, the dialog closes and pending
                                // handler work is cleared; no credential callback runs on this
                                // path.
                                if (code == 200) {
                                    handler.removeCallbacks(countdownTask);
                                    if (dialog != null){
                                        dialog.dismiss();
                                    }
                                    handler.removeCallbacksAndMessages(null);

                                    CommonUtils.showToast(context, text, R.drawable.toast_smile);

                                } else {
                                    CommonUtils.showToast(context, text, R.drawable.toast_err);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(0xe);
                            }
                        }
                    }
                });
    }

    /**
     * The context parameter shadows the static field, so the field is set by explicit assignment
     * before anything else.
     */
    public static void showEmailConfirm(Context context, final String email){
        EmailAuthDialogs.context = context;

        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context, true);

        builder.setTitle(context.getString(R.string.email_tip));

        builder.setMessage(context.getString(R.string.email_msg));

        // Closes this prompt and opens the bind dialog, passing email as the value shown in its
        // read-only user-name field.
        DialogInterface.OnClickListener okClick = (dialog, which) -> {
            dialog.dismiss();
            showBindEmailDialog(email);
        };

        builder.setPositiveButton(context.getString(R.string.email_definite), okClick);

        // Own nine-element table; decode(0, 9, ...) gives the suffix appended to email to form the
        // preference key.
        DialogInterface.OnClickListener noClick = new DialogInterface.OnClickListener() {
            private final short[] encoded = {-17607, -17615, -17603, -17611, -17616, -17661, -17624, -17611, -17620};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encoded[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores 1 under a key made from the email plus a fixed suffix, one entry per
                // address; apply writes it in the background.
                MyApplication.getAppPreferences().edit().putInt(email + decode(0, 9, -17572), 1).apply();
                dialog.dismiss();
            }
        };

        builder.setNegativeButton(context.getString(R.string.email_cancel), noClick);

        // Neither the builder nor this dialog is kept, so currentDialog still refers to the
        // previous dialog.
        builder.create().show();
    }

    // 请求验证码
    public static void requestVerificationCode(EditText emailField, String codeType) {

        // Reset before the email check, so even an empty field restarts the count, and a countdown
        // already running shows 180 on its next tick.
        countdown = 180;

        String email = emailField.getText().toString().trim();

        // The query holds the email, the code type passed in and a device stamp, joined by decoded
        // pieces of the class table.
        String query = decode(136, 142, 4817) + email + decode(142, 148, 4253) + codeType + decode(148, 151, 4254) + DeviceUtils.getStamp();
        String data = CryptoUtils.encrypt(query, MyApplication.getAppPreferences().getString(decode(151, 157, 5232), ""));

        String signInput = query + decode(157, 158, 1520) + MyApplication.getAppPreferences().getString(decode(158, 164, 955), "");
        String sign = Md5Util.md5(signInput);

        // Unlike the submit and show methods, there are no guard checks here; an empty email stops
        // the request before the loading view appears.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
            return;
        }

        CommonUtils.showLoading(context, R.string.is_Verification);

        HttpParams params = new HttpParams();
        params.put(decode(164, 168, 114), data);
        params.put(decode(168, 172, 1256), sign);

        // Same scheme as the submits: BASE_URL, the stored segment, then the suffix from 177 to
        // 187.
        String url = ApiConfig.BASE_URL + MyApplication.getAppPreferences().getString(decode(172, 177, 6422), "") + decode(177, 187, 7361);

        OkGo.post(url).params(params)
                .execute(new StringCallback() {
                    private final short[] encoded = {990, 978, 985, 984, 9687, 9673, 9693, 8838, 8855, 8896, 8863, 8849,
                            8845};

                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encoded[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body();
                        if (responseData != null) {
                            try {

                                CommonUtils.dismissLoading();

                                JSONObject jsonObject = new JSONObject(responseData);
                                int code = jsonObject.optInt(decode(0, 4, 957));
                                String message = jsonObject.optString(decode(4, 7, 9658));
                                String textDecrypt = CryptoUtils.decrypt(message, MyApplication.getAppPreferences().getString(decode(7, 13, 8948), ""));
                                String text = CommonUtils.urlDecode(textDecrypt);

                                // Removing before posting keeps one countdown chain; without it a
                                // second success would add a second chain and the label would drop
                                // by two each second.
                                if (code == 200) {
                                    handler.removeCallbacks(countdownTask);
                                    handler.post(countdownTask);
                                    CommonUtils.showToast(context, text, R.drawable.toast_smile);
                                } else {
                                    CommonUtils.showToast(context, text, R.drawable.toast_err);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(0xe);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(0xe);
                    }
                });

    }

    // 提交忘记或重置密码
    public static void submitPasswordReset(DialogInterface dialog, EditText emailField, EditText codeField, EditText newPassField, EditText usernameField) {

        // Same guard checks and field reading as registration, but the query built below omits
        // both the user name and the Android ID.
        AppGuard.verifyAppName(context.getString(R.string.app_name));
        if (AppGuard.isTampered(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        EnvironmentChecker.runChecks();

        String email = emailField.getText().toString().trim();
        String verificationCode = codeField.getText().toString().trim();
        String newPassword = newPassField.getText().toString().trim();
        String username = usernameField.getText().toString().trim();

        String query = decode(187, 199, 9906) + newPassword + decode(199, 206, 9933)
                + email + decode(206, 211, 3292) + verificationCode + decode(211, 214, 154) + DeviceUtils.getStamp();
        String data = CryptoUtils.encrypt(query, MyApplication.getAppPreferences().getString(decode(214, 220, 5014), ""));

        String signInput = query + decode(220, 221, 6030) + MyApplication.getAppPreferences().getString(decode(221, 227, 1518), "");
        String sign = Md5Util.md5(signInput);

        // Checks run email, user name, password, code, a different order from registration; the
        // user name is required here even though only the callback receives it.
        if (TextUtils.isEmpty(email)) {
            CommonUtils.showToast(context, context.getString(R.string.is_email), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(username)) {
            CommonUtils.showToast(context, context.getString(R.string.is_user), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            CommonUtils.showToast(context, context.getString(R.string.new_pass_txt), R.drawable.toast_err);
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            CommonUtils.showToast(context, context.getString(R.string.is_verification_code), R.drawable.toast_err);
            return;
        }

        // Shares its loading label with the code request.
        CommonUtils.showLoading(context, R.string.is_Verification);

        HttpParams params = new HttpParams();
        params.put(decode(227, 231, 619), data);
        params.put(decode(231, 235, 7613), sign);

        // BASE_URL, the stored segment, then the suffix from 240 to 254.
        String url = ApiConfig.BASE_URL + MyApplication.getAppPreferences().getString(decode(235, 240, 6804), "") +
                decode(240, 254, 5971);

        OkGo.post(url)
                .params(params)
                .execute(new StringCallback() {
                    private final short[] encoded = {6745, 6741, 6750, 6751, 1172, 1162, 1182, 989, 972, 923, 964, 970,
                            982};

                    private String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (encoded[start + i] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responseData = response.body();
                        if (responseData != null) {
                            try {

                                CommonUtils.dismissLoading();

                                JSONObject jsonObject = new JSONObject(responseData);
                                int code = jsonObject.optInt(decode(0, 4, 6714));
                                String message = jsonObject.optString(decode(4, 7, 1273));
                                String textDecrypt = CryptoUtils.decrypt(message, MyApplication.getAppPreferences().getString(decode(7, 13, 943), ""));
                                String text = CommonUtils.urlDecode(textDecrypt);

                                if (code == 200) {
                                    handler.removeCallbacks(countdownTask);
                                    // Clears every pending task and message on handler, including
                                    // any queued 0xe from an earlier request.
                                    handler.removeCallbacksAndMessages(null);
                                    if (dialog != null){
                                        dialog.dismiss();
                                    }
                                    handler.removeCallbacksAndMessages(null);

                                    // Passes the user name and new password captured before the
                                    // request to the caller once, then drops the reference.
                                    if (callback != null) {
                                        callback.onCredentials(username, newPassword);
                                        callback = null;
                                    }

                                    CommonUtils.showToast(context, text, R.drawable.toast_smile);

                                } else {
                                    CommonUtils.showToast(context, text, R.drawable.toast_err);
                                }

                            } catch (JSONException e) {
                                // Reached only on malformed JSON; the handler shows the error
                                // toast after loading was already closed above.
                                e.printStackTrace();
                                handler.sendEmptyMessage(0xe);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        handler.sendEmptyMessage(0xe);
                    }
                });

    }
}
