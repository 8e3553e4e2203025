/*
 * Base for the app's screens. onCreate runs the AppGuard and EnvironmentChecker checks and ends
 * the process when either flags the device. It then measures the display, fixes a title-less
 * landscape window and fills shared fields (context, preferences, animation, config parts, token)
 * that subclasses read after calling super.onCreate. onPause and onResume repeat the same checks
 * on every lifecycle change. Opening and closing screens both use a fade, and texts come from
 * decodeString, which reads slices of one static short table.
 */
package com.garmerio.video.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yhyingshi.vip.R;

import app.util.CommonUtils;
import com.garmerio.video.view.ExitDialog;
import app.security.AppGuard;
import app.security.EnvironmentChecker;

import java.io.UnsupportedEncodingException;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Shared by all instances. The negative start value marks it as not yet computed, so it is set
     * once, by the first onCreate whose display read succeeds.
     */
    private static float aspectRatio = -100;

    /**
     * Each text this class uses is a contiguous slice of this table, read back by decodeString
     * with its own key. The start and end indexes at each call site must stay in step with the
     * table contents.
     */
    private static short[] encodedStrings = {
            28763, 29142, 26656, -32556, 27823, 18919, 17657, 27109, 26728, 29086,
            -26262, 29969, -5704, 31683, -30853, 25473, 18885, 9909, 25473, -24718,
            17619, 28157, 29524, 31329, -24714, 25023, 16978, -5704, 25860, 16796,
            -25334, 27098, 27109, 26728, -5717, 23527, -618, 28970, 21938, -30428,
            32244, 31764, 18693, -1905, 29747, 20651, 18830, 31778, 31268, 31295,
            31282, 31289, 31290, 31286, 24714, 24729, 24718, 24719, 24725, 24723,
            24722, 24769, 24939, 24875, 24895, 24866, 24864, 24944, 29841, 29907,
            29906, 29889, 29918, 29908, 29906, 29891, 29902, 29895, 29906, 29834,
            32017, 32016, 32002, 32073, 32092
    };

    /**
     * 屏幕对角线尺寸（英寸）
     */
    protected double screenDiagonalInches;

    /**
     * Context类
     */
    protected Context context;

    /**
     * 屏幕宽度
     */
    protected int screenWidth;

    /**
     * 屏幕高度
     */
    protected int screenHeight;

    /**
     * 图片加载器
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * sharedPreferences
     */
    protected SharedPreferences preferences;

    /**
     * 提示弹出窗口
     */
    protected ExitDialog tipDialog = null;

    protected ExitDialog loadingDialog = null;

    /**
     * 新建Toast对象
     */
    protected Toast toast = null;

    /**
     * AudioManager
     */
    protected AudioManager audioManager = null;
    /**
     * Builds a string of length end minus start by XORing each short in encodedStrings[start, end)
     * with the key and casting the result to char. An end below start makes the array size
     * negative, and an end past the table throws an index error.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decrypted = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            decrypted[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(decrypted);
    }
    /**
     * 呼吸灯动画
     */
    protected Animation breathingAnimation;

    /**
     * APP_SECRET前部分
     */
    protected String appSecretA;

    /**
     * APP_SECRET后部分
     */
    protected String appSecretB;

    /**
     * 设备号
     */
    protected String deviceId;

    /**
     * 加密结果
     */
    protected String encryptedToken;

    /**
     * 启动Activity相关参数
     *
     * @param targetActivity 要启动的Activity
     */
    protected void launchActivity(Class<?> targetActivity) {
        // A null extras bundle means the intent carries no extras.
        launchActivityWithExtras(targetActivity, null);
    }

    /**
     * 启动Activity相关参数
     *
     * @param targetActivity 要启动的Activity
     * @param extras         传递的参数
     */
    protected void launchActivityWithExtras(Class<?> targetActivity, Bundle extras) {
        Intent intent = new Intent(this, targetActivity);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // Must follow startActivity so that it replaces the default animation of this launch with
        // a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 显示加载dialog
     *
     * @param context context
     */
    protected void showLoadingDialog(Context context) {
        // Created once and then reused, so the context passed on later calls is ignored, while the
        // texts are set again on every show.
        if (loadingDialog == null) {
            loadingDialog = new ExitDialog(context);
        }
        loadingDialog.setReturnToHome(true);
        loadingDialog.setTitleText(decodeString(0,5,3850));
        loadingDialog.setMessage(decodeString(5,35,5812));
        loadingDialog.setConfirmText(decodeString(35,41,666));
        loadingDialog.setCancelText(decodeString(41,48,1923));
        // The back key dismisses the dialog, but a touch outside it does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the same fade on closing that launchActivityWithExtras uses on opening.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any setup, so a blocked state never reaches the field assignments below.
        if (AppGuard.isBlocked(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //检测到异常环境时结束进程
        if (EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator()
                || EnvironmentChecker.isRooted() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            // Returning here leaves every field below at its default, since the process is being
            // ended.
            return;
        }
        // Initialised only after the environment checks have passed.
        AppGuard.init(getString(R.string.app_name));

        EnvironmentChecker.check();
        try {
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            double widthPixels = metrics.widthPixels;
            double heightPixels = metrics.heightPixels;
            //屏幕宽度像素点平方和高度像素点平方和的平方根/屏幕每英寸点密度 = 屏幕大小
            final double inches = Math.sqrt(Math.pow(widthPixels, 2) + Math.pow(heightPixels, 2))
                    / (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
            // Example: 1920 by 1080 pixels at density 2.0 gives sqrt(1920² + 1080²) ≈ 2202.9
            // pixels, divided by 2.0 × 160 = 320, which is about 6.88 inches.
            screenDiagonalInches = inches;
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            if (aspectRatio < 0) {
                // Divides the longer side by the shorter, so the result does not depend on
                // orientation; 1920 by 1080 gives about 1.78.
                aspectRatio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
            }
        } catch (final Throwable ignored) {
            // Any failure in the block leaves the screen fields at zero and the ratio unset, and
            // setup still continues.
            ignored.printStackTrace();
        }

        // Has to be requested before a content view is set, which is why subclasses call
        // setContentView only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Set before the lines below that use it, and read by subclasses such as ClearActivity.
        context = this;
        preferences = getSharedPreferences(decodeString(48,54,31319), MODE_PRIVATE);
        breathingAnimation = AnimationUtils.loadAnimation(context, R.anim.breathing);
        // The two parts come from indexes 0 and 3 of the same split config value for this class.
        appSecretA = CommonUtils.readConfigSplit(BaseActivity.class, 0);
        appSecretB = CommonUtils.readConfigSplit(BaseActivity.class, 3);
        // Despite the field name, this holds the app's version name as returned by
        // CommonUtils.getVersionName.
        deviceId = CommonUtils.getVersionName(this);
        try {
            // Joins decoded labels with the version name and both config parts in a fixed order,
            // and passes the last decoded text as the second argument to urlEncodeMatches.
            encryptedToken = CommonUtils.urlEncodeMatches(decodeString(54,62,24828) + deviceId + decodeString(62,68,24909) + appSecretA
                    + decodeString(68,80,29879) + appSecretB,  decodeString(80,85,32100));
        } catch (UnsupportedEncodingException e) {
            // On this exception encryptedToken stays null, so any code that reads it must allow
            // for that.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Repeats the onCreate check sequence each time the screen leaves the foreground; onResume
        // below repeats it again on return.
        if (AppGuard.isBlocked(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        //检测到异常环境时结束进程
        if (EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        AppGuard.init(getString(R.string.app_name));

        EnvironmentChecker.check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppGuard.isBlocked(this)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        //检测到异常环境时结束进程
        if (EnvironmentChecker.isDebugged() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isRooted() || EnvironmentChecker.isHooked()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        AppGuard.init(getString(R.string.app_name));

        EnvironmentChecker.check();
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
