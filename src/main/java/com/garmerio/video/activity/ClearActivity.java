/*
 * Settings screen that erases stored playback settings and cached files. onCreate sets the layout,
 * then initialize creates the AlbumDao, initViews finds the items and bindListeners wires them.
 * That order is required because the listeners use both the views and the DAO. Each item clears
 * one setting type through clearByType, deletes a cache entry or clears the app cache, then shows
 * a toast, and the all-clear label clears types 0, 1 and 2 plus the app cache. onResume and
 * onPause report the page to MobclickAgent and repeat the checks BaseActivity already runs.
 */
package com.garmerio.video.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.data.db.AlbumDao;

import java.io.File;

public class ClearActivity extends BaseActivity {

    /**
     * Holds the two page names sent to MobclickAgent, read by this class's decodeString at indexes
     * 0 to 13 and 13 to 26.
     */
    private static short[] encodedStrings = {
            -2401, -2384, -2375, -2371, -2386, -2403, -2369, -2392, -2379, -2390,
            -2379, -2392, -2395, -31076, -31053, -31046, -31042, -31059, -31074, -31044,
            -31061, -31050, -31063, -31050, -31061, -31066
    };

    private RelativeLayout decodeSettingItem;
    private RelativeLayout definitionSettingItem;
    private RelativeLayout playRatioSettingItem;
    private RelativeLayout jumpSettingItem;
    private RelativeLayout otherSettingItem;
    private TextView allCacheClearLabel;

    /**
     * Despite its type name, this field is used here only to clear stored settings by type number.
     */
    private AlbumDao settingsManager;

    /**
     * Must run before bindListeners, because the fields it fills are dereferenced there and a
     * layout missing one of these ids would leave that field null.
     */
    protected void initViews() {
        AppGuard.init(getString(R.string.app_name));
        if (AppGuard.isBlocked(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.check();

        decodeSettingItem = (RelativeLayout) findViewById(R.id.clear_setting_content_decode);
        definitionSettingItem = (RelativeLayout) findViewById(R.id.clear_setting_content_definition);
        playRatioSettingItem = (RelativeLayout) findViewById(R.id.clear_setting_content_playratio);
        jumpSettingItem = (RelativeLayout) findViewById(R.id.clear_setting_content_jump);
        otherSettingItem = (RelativeLayout) findViewById(R.id.clear_setting_other);
        allCacheClearLabel = (TextView) findViewById(R.id.all_cache_clear_tv);
    }

    /**
     * Called at the end of onCreate. The DAO is created first because the click handlers bound
     * below call it.
     */
    protected void initialize() {
        AppGuard.init(getString(R.string.app_name));
        if (AppGuard.isBlocked(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.check();
        settingsManager = new AlbumDao(this);
        initViews();
        bindListeners();
    }

    protected void bindListeners() {
        AppGuard.init(getString(R.string.app_name));
        if (AppGuard.isBlocked(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.check();
        //清除解码设置
        decodeSettingItem.setOnClickListener(new View.OnClickListener() {
            // Each anonymous listener keeps its own table and decodeString, which hide the outer
            // ones, so the indexes and keys inside refer only to this table.
            private static short[] encodedStrings = {
                    -32616, -32605, -32604, -32581, -32600, -32577, -32578, -32596, -32607, -32636,
                    -32608, -32596, -32598, -32600, -32639, -32606, -32596, -32599, -32600, -32577,
                    -12393, -5330, -6534, -15823, -2196, -4753, -1159, -13322
            };

            private static String decodeString(int start, int end, int key) {
                char[] decrypted = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    decrypted[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(decrypted);
            }
            @Override
            public void onClick(View v) {
                // Removes one named entry inside the app cache directory and leaves the rest of
                // the cache in place.
                FileUtils.deleteFile(new File(getCacheDir().toString(), decodeString(0,20,-32563)));
                CommonUtils.showToast(context, decodeString(20,28,-26263), R.drawable.toast_smile);
            }
        });

        definitionSettingItem.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {
                    -7648, 729, 3238, -10173, -5869, -3312, -6906, -10871
            };
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                // The definition item clears type 1, the play-ratio item clears 2 and the jump
                // item clears 0, the same three numbers the all-clear label uses.
                settingsManager.clearByType(1);
                CommonUtils.showToast(context, decodeString(0,8,-30954), R.drawable.toast_smile);
            }
        });

        playRatioSettingItem.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {
                    -6376, -6517, 2053, -8992, -4688, -2125, -7771, -11990
            };
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                settingsManager.clearByType(2);
                CommonUtils.showToast(context, decodeString(0,8,-31819), R.drawable.toast_smile);
            }
        });

        jumpSettingItem.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {
                    5359, -13963, 4258, -15289, -2793, -4332, -1790, -13939
            };

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                // The jump item maps to type 0.
                settingsManager.clearByType(0);
                CommonUtils.showToast(context, decodeString(0,8,-25838), R.drawable.toast_smile);
            }
        });

        allCacheClearLabel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Uses full-alpha ARGB values: 0xff000000 gives opaque black text while focused
                // and 0xffffffff gives opaque white otherwise.
                allCacheClearLabel.setTextColor((hasFocus ? 0xff000000 : 0xffffffff));
            }
        });

        allCacheClearLabel.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {
                    -6059, 10709, -10440, -12997, -6321, -5891, -5029, -18062, -18155, -25836,
                    -18078, -25836, -18156, -18062
            };
            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                // Clears all three setting types in turn and then the whole app cache, doing in
                // one click what the three setting items and the other item do separately.
                settingsManager.clearByType(0);
                settingsManager.clearByType(1);
                settingsManager.clearByType(2);
                FileUtils.clearAppCache(context);
                CommonUtils.showToast(context, decodeString(0,14,-18115), R.drawable.toast_smile);
            }
        });

        otherSettingItem.setOnClickListener(new View.OnClickListener() {
            private static short[] encodedStrings = {
                    -6937, -7431, -380, -9521, -4206, -2671, -7289, -11512
            };

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
            @Override
            public void onClick(View v) {
                // Clears the app cache only and leaves stored settings untouched.
                FileUtils.clearAppCache(context);
                CommonUtils.showToast(context, decodeString(0,8,-32361), R.drawable.toast_smile);
            }
        });
    }

    /**
     * Same XOR scheme as BaseActivity.decodeString but over this class's table. Because it is
     * private and static, it hides the base version inside this class.
     */
    private static String decodeString(int start, int end, int key) {
        char[] decrypted = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            decrypted[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(decrypted);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        // The layout must be set before initialize runs, because initViews looks up its views by
        // id.
        setContentView(R.layout.layout_setting_clear);
        ApkEditorLoader.load(this);
        AppGuard.init(getString(R.string.app_name));
        // context is already set by super.onCreate at this point, so the check receives this
        // activity.
        if (AppGuard.isBlocked(context)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        EnvironmentChecker.check();
        findViewById(R.id.setting_clear).setBackgroundResource(R.drawable.video_details_bg);
        initialize();
    }

    @Override
    protected void onPause() {
        // super.onPause already runs the BaseActivity checks. The page end is then reported before
        // MobclickAgent.onPause, and the checks run a second time afterward.
        super.onPause();
        //sdk页面结果（页面名称）
        MobclickAgent.onPageEnd(decodeString(0,13,-2340));
        //sdk统计时长、页面流转、应用启动等
        MobclickAgent.onPause(this);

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
        //sdk页面结果（页面名称）
        //sdk统计时长、页面流转、应用启动等
        MobclickAgent.onPageStart(decodeString(13,26,-31009));
        // The page start is reported just before MobclickAgent.onResume, mirroring the
        // end-then-pause order in onPause.
        MobclickAgent.onResume(this);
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
}
