/*
 * Application subclass that runs gate and environment checks at process start, then registers two
 * exported broadcast receivers, opens shared preferences, prepares a cache directory and sets up
 * Universal Image Loader over an OkHttp client. Most strings are stored as short arrays and
 * recovered by XOR with a per-call key over a [start, end) slice: decodeChars reads the class
 * table, and each receiver decodes its own table. Private members are reached through static
 * wrappers that call a guard's check() and act, or return null or 0, depending on the sign of the
 * result. onCreate must assign instance before currentInstance or getInstance can return it, and
 * onTerminate unregisters the receivers that onCreate registered.
 */
package com.garmerio.video.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import b.a.m.VersionGate;
import b.e.j.StartupHelper;
import b.e.j.TaskScheduler;
import b.e.k.GuardAppInfo;
import b.f.a.KeyGuard;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.aliyun.liveshift.DataReceiverGuard;
import com.aliyun.player.source._u6e8u6dfu6e4u6df;
import com.google.android.exoplayer2.device.AppReadyGuard;
import com.google.android.exoplayer2.extractor.ts.NetworkImagesGuard;
import com.google.android.exoplayer2.metadata.flac._u6e1u6e6u6e6u6df;
import com.google.gson.ScrambledCharsGuard;
import com.makeramen.roundedimageview.ImageLoaderHook;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.NetworkReceiverGuard;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.CrashActivity;
import com.garmerio.video.vod.db.VodDbHelper;
import com.garmerio.video.vod.detail.DetailHelper;
import com.garmerio.video.vod.player.render.RenderHelper;

import d.a.b.d.d.DecodeGuard;
import d.b.a.e.ChecksumHelper;
import d.b.a.f.ConfigLoader;
import app.util.CommonUtils;
import app.util.ImageDownloader;
import app.util.SslSocketFactory;
import app.util.TrustManagerAdapter;

import e.StoragePaths;
import e.f.ChannelUtils;

import f.g0.f.CacheDirGuard;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import i.a.a.b.LogHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.tsz.afinal.ReflectedFlagGuard;
import net.tsz.afinal.http.CacheDirHook;

public final class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate assigns it, so getAppPreferences called earlier returns null.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Assigned in onCreate and read only through currentInstance.
     */
    private static MyApplication instance;
    /**
     * Handed out by getKeyShorts; buildAppVersionInfo passes it with range 0 to 4 and key 1942 to
     * another class.
     */
    private static final short[] extraChars = {18780, 25203, 1986, 1984};
    /**
     * Class string table for decodeChars; e.g. decodeChars(0, 6, 5372) XORs entries 0 to 5 with
     * 5372, giving six chars. The slices used run back to back, 0-6, 6-32, 32-53, 53-75, 75-95,
     * 95-132, 132-168 and 168-174, ending at the 174-entry length, so inserting entries shifts
     * every later offset.
     */
    private static short[] encodedChars = {5295, 5268, 5273, 5266, 5297, 5277, 9031, 9032, 9026, 9044, 9033, 9039, 9026, 8968,
            9031, 9046, 9046, 8968, 9063, 9029, 9042, 9039, 9040, 9039, 9042, 9055, 9074, 9038, 9044, 9027, 9031, 9026,
            2060, 2074, 2077, 2077, 2058, 2049, 2075, 2094, 2060, 2075, 2054, 2073, 2054, 2075, 2070, 2107, 2055, 2077,
            2058, 2062, 2059, 4242, 4279, 4246, 4251, 4251, 4250, 4241, 4286, 4239, 4246, 4264, 4254, 4237, 4241, 4246,
            4241, 4248, 4268, 4247, 4240, 4232, 4241, 1712, 1675, 1676, 1683, 1664, 1687, 1686, 1668, 1673, 1708, 1672,
            1668, 1666, 1664, 1705, 1674, 1668, 1665, 1664, 1687, 26481, 26494, 26484, 26466, 26495, 26489, 26484,
            26430, 26489, 26494, 26468, 26485, 26494, 26468, 26430, 26481, 26483, 26468, 26489, 26495, 26494, 26430,
            26450, 26449, 26436, 26436, 26453, 26434, 26441, 26447, 26451, 26456, 26449, 26462, 26455, 26453, 26452,
            25559, 25560, 25554, 25540, 25561, 25567, 25554, 25496, 25560, 25555, 25538, 25496, 25557, 25561, 25560,
            25560, 25496, 25589, 25593, 25592, 25592, 25587, 25589, 25570, 25599, 25568, 25599, 25570, 25583, 25577,
            25589, 25598, 25591, 25592, 25585, 25587, 31005, 30982, 30987, 30976, 30979, 30991};
    /**
     * Built once in the static block: external storage root, separator, a decoded six-char name,
     * separator, so it ends with a separator.
     */
    public static String buildInfo;
    /**
     * Starts as the channel code from ChannelUtils; a matching broadcast to dataReceiver replaces
     * it, with null when that extra is absent.
     */
    protected static String channelId;
    /**
     * Filled by buildAppVersionInfo and read only through getAppInfo.
     */
    private ApplicationInfo appInfo;
    /**
     * Label plus channel code, set by buildAppVersionInfo; it keeps its old value if that method
     * throws.
     */
    private String appVersionInfo;
    /**
     * Handed out by getDataReceiver and registered in onCreate. Of the extras it reads, only the
     * last one is kept.
     */
    private BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        // Slice 0-37 is the expected action; the extra keys follow back to back up to 111, the
        // array length.
        private short[] encodedChars = {29274, 29269, 29279, 29257, 29268, 29266, 29279, 29205, 29266, 29269, 29263, 29278,
                29269, 29263, 29205, 29274, 29272, 29263, 29266, 29268, 29269, 29205, 29305, 29306, 29295, 29295, 29310,
                29289, 29282, 29284, 29304, 29299, 29306, 29301, 29308, 29310, 29311, 20793, 20798, 20779, 20798, 20799,
                20793, 28742, 28747, 28751, 28738, 28762, 28742, 28714, 28712, 28735, 28713, 28735, 28724, 28718, 30203,
                30194, 30177, 30194, 30203, 25873, 25857, 25859, 25870, 25863, 24981, 24991, 24979, 24978, 25041, 24975,
                24977, 24989, 24976, 24976, 31745, 31773, 31748, 31766, 31766, 31764, 31765, 26547, 26538, 26537, 26545,
                26532, 26530, 26528, 21523, 21506, 21514, 21527, 21506, 21525, 21506, 21523, 21522, 21525, 21506, 24674,
                24691, 24693, 24702, 24696, 24697, 24698, 24697, 24689, 24687};

        // Needs start <= end <= 111; a larger end fails with ArrayIndexOutOfBoundsException and
        // end < start with NegativeArraySizeException. e.g. decode(37, 43, 20810) yields six
        // chars.
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int k = 0; k < end - start; k++) {
                chars[k] = (char) (encodedChars[start + k] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Other intents are ignored, so only the decoded action can change channelId.
            if (intent.getAction().equals(decode(0, 37, 29243))) {
                // The return values of these reads are dropped; a missing extra just yields the 0
                // or false default.
                intent.getIntExtra(decode(37, 43, 20810), 0);
                intent.getIntExtra(decode(43, 49, 28718), 0);
                intent.getBooleanExtra(decode(49, 56, 28762), false);
                intent.getIntExtra(decode(56, 61, 30103), 0);
                intent.getIntExtra(decode(61, 66, 25954), 0);
                intent.getIntExtra(decode(66, 76, 25084), 0);
                intent.getIntExtra(decode(76, 83, 31857), 0);
                intent.getIntExtra(decode(83, 90, 26565), 0);
                intent.getIntExtra(decode(90, 101, 21607), 0);
                // Replaces the process-wide static, so any later reader sees the broadcast value
                // instead of the ChannelUtils one.
                MyApplication.channelId = intent.getStringExtra(decode(101, 111, 24598));
            }
        }
    };

    /**
     * Handed out by getNetworkReceiver; it only shows an error toast and changes no state.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        private short[] encodedChars = {29353, 29350, 29356, 29370, 29351, 29345, 29356, 29414, 29350, 29357, 29372, 29414,
                29355, 29351, 29350, 29350, 29414, 29323, 29319, 29318, 29318, 29325, 29323, 29340, 29313, 29342, 29313,
                29340, 29329, 29335, 29323, 29312, 29321, 29318, 29327, 29325, 30936, 30932, 30933, 30933, 30942, 30936,
                30927, 30930, 30925, 30930, 30927, 30914};

        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int k = 0; k < end - start; k++) {
                chars[k] = (char) (encodedChars[start + k] ^ key);
            }
            return new String(chars);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // After the action check, the decoded 12-char service name must resolve to a
            // ConnectivityManager, or the cast throws.
            if (intent.getAction().equals(decode(0, 36, 29384))) {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) MyApplication.this.getSystemService(decode(36, 48,
                        30907))).getActiveNetworkInfo();
                // A null result means there is no active network; a network that exists but is
                // still connecting also counts as offline here.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                    // 当前没有网络连接
                    CommonUtils.showToast(context, MyApplication.this.getString(R.string.tvback_str_data_loading_error),
                            R.drawable.toast_err);
                }
            }
        }
    };

    static {
        // Runs once when the class loads, before onCreate.
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String part = File.separator;
        builder.append(part);
        builder.append(decodeChars(0, 6, 5372));
        builder.append(part);
        buildInfo = builder.toString();
        channelId = ChannelUtils.getChannelCode();
    }

    /**
     * Reads the table through getScrambledChars on every char, so it needs
     * ScrambledCharsGuard.check() >= 0; a null table throws NullPointerException on the first
     * index.
     */
    private static String xorDecode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            chars[k] = (char) (getScrambledChars()[start + k] ^ key);
        }
        return new String(chars);
    }

    public static SharedPreferences getAppPreferences() {
        return sharedPreferences;
    }

    /**
     * Runs only on API 28 and later. Any failure is logged, and startup continues.
     */
    private void applyReflectedFlag() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class targetClass = Class.forName(decodeChars(6, 32, 8998));
            Method method = targetClass.getDeclaredMethod(decodeChars(32, 53, 2159));
            method.setAccessible(true);
            // the static method returns the object whose field is set below
            Object target = method.invoke(null);
            Field field = targetClass.getDeclaredField(decodeChars(53, 75, 4351));
            field.setAccessible(true);
            field.setBoolean(target, true);
        } catch (Exception e) {
            // The type only: the message may hold a name the code hides.
            Log.w("MyApplication", e.getClass().getName());
        }
    }

    /**
     * Returns null before onCreate, or whenever ChecksumHelper.check() is positive.
     */
    public static MyApplication getInstance() {
        return currentInstance();
    }

    /**
     * The OkHttp client built here is used only by the image downloader. Any failure is rethrown
     * unchecked, which ends onCreate.
     */
    private void initNetworkAndImages() {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            // The cast assumes the first manager is an X509TrustManager; otherwise
            // ClassCastException, which is rethrown below.
            X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            SslSocketFactory sslFactory = new SslSocketFactory(new TrustManagerAdapter(trustManager));
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
            okBuilder.connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS);
            okBuilder.sslSocketFactory(sslFactory, trustManager);
            okBuilder.hostnameVerifier(OkHostnameVerifier.INSTANCE);
            OkHttpClient okHttpClient = okBuilder.build();
            // The image disk cache directory is a decoded name under the root from
            // StorageUtils.getCacheDirectory. UnlimitedDiskCache below puts no size cap on it.
            File cacheDir = new File(StorageUtils.getCacheDirectory(getApplicationContext()),
                    decodeChars(75, 95, 1765));
            // One drawable serves as the loading, empty-URI and failure image. RGB_565 uses 2
            // bytes per pixel instead of 4, with no alpha.
            DisplayImageOptions loadOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.hao260x366)
                    .showImageForEmptyUri(R.drawable.hao260x366)
                    .showImageOnFail(R.drawable.hao260x366)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();
            // 4194304 bytes is 4 MiB and 52428800 is 50 MiB. LIFO starts the newest requests
            // first, which favours images just scrolled into view, on five threads.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new UsingFreqLimitedMemoryCache(4194304))
                    .diskCacheSize(52428800)
                    .memoryCacheSize(4194304)
                    .threadPoolSize(5)
                    .threadPriority(3)
                    .diskCacheFileCount(500)
                    .imageDownloader(new ImageDownloader(this, okHttpClient))
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .diskCache(new UnlimitedDiskCache(cacheDir))
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .imageDecoder(new BaseImageDecoder(true))
                    .defaultDisplayImageOptions(loadOptions)
                    .build();
            // Must run before any ImageLoader display call, which is why it comes last in
            // onCreate.
            ImageLoader.getInstance().init(config);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The mkdirs result is not checked. A directory that already exists is handed to CacheDirHook.
     */
    private void ensureCacheDir() {
        File cacheDir = new File(StoragePaths.getCacheDirPath());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        } else {
            CacheDirHook.onExisting(StoragePaths.getCacheDirPath());
        }
    }

    /**
     * The guard signs differ by wrapper: here only a negative result runs the hook. Each wrapper
     * casts its Object argument to MyApplication, so any other type throws ClassCastException.
     */
    public static void runOnAppReady(Object app) {
        if (AppReadyGuard.check() < 0) {
            ((MyApplication) app).onAppReady();
        }
    }

    /**
     * Only a positive guard result applies the flag.
     */
    public static void runApplyReflectedFlag(Object app) {
        if (ReflectedFlagGuard.check() > 0) {
            ((MyApplication) app).applyReflectedFlag();
        }
    }

    public static short[] getKeyShorts() {
        return KeyGuard.check() >= 0 ? extraChars : null;
    }

    /**
     * Returns null unless DecodeGuard.check() is positive, so callers that concatenate the result
     * get the text null.
     */
    public static String decodeChars(int start, int end, int key) {
        return DecodeGuard.check() > 0 ? xorDecode(start, end, key) : null;
    }

    public static short[] getScrambledChars() {
        return ScrambledCharsGuard.check() >= 0 ? encodedChars : null;
    }

    public static ApplicationInfo getAppInfo(Object app) {
        return GuardAppInfo.check() >= 0 ? ((MyApplication) app).appInfo : null;
    }

    /**
     * Returns 0 when DetailHelper.getFlag() is not positive; onCreate XORs these results into a
     * resource id.
     */
    public static int getDbValue(Object value) {
        return DetailHelper.getFlag() > 0 ? VodDbHelper.readValue(value) : 0;
    }

    /**
     * Unlike most wrappers, the value is returned only when the guard is negative.
     */
    public static String getAppVersionInfo(Object app) {
        return VersionGate.check() < 0 ? ((MyApplication) app).appVersionInfo : null;
    }

    /**
     * Zero counts as passing here, as it does in runEnsureCacheDir.
     */
    public static void runInitNetworkAndImages(Object app) {
        if (NetworkImagesGuard.check() <= 0) {
            ((MyApplication) app).initNetworkAndImages();
        }
    }

    public static BroadcastReceiver getNetworkReceiver(Object app) {
        return NetworkReceiverGuard.check() >= 0 ? ((MyApplication) app).networkReceiver : null;
    }

    public static void runEnsureCacheDir(Object app) {
        if (CacheDirGuard.check() <= 0) {
            ((MyApplication) app).ensureCacheDir();
        }
    }

    public static BroadcastReceiver getDataReceiver(Object app) {
        return DataReceiverGuard.check() > 0 ? ((MyApplication) app).dataReceiver : null;
    }

    public static MyApplication currentInstance() {
        return ChecksumHelper.check() <= 0 ? instance : null;
    }

    /**
     * Stores appInfo and appVersionInfo as side effects but returns another class's result over
     * extraChars, not the stored label. Any exception, including a null from getAppInfo, is only
     * logged.
     */
    public String buildAppVersionInfo() {
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            StringBuilder builder = new StringBuilder();
            builder.append(getAppInfo(this).loadLabel(getPackageManager()));
            builder.append(ChannelUtils.getChannelCode());
            appVersionInfo = builder.toString();
        } catch (Exception e) {
            Log.w("MyApplication", e.getClass().getName());
        }
        // The returned value is discarded.
        getAppVersionInfo(this);
        return _u6e1u6e6u6e6u6df._ۧۨۨ۟(getKeyShorts(), 0, 4, 1942);
    }

    /**
     * Empty unless a subclass overrides it; it is reached only through runOnAppReady.
     */
    protected void onAppReady() {}

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance is set and before any check.
        runApplyReflectedFlag(this);
        instance = this;
        if (AppGuard.isTampered(this)) {
            // killProcess ends the process, so the later steps run only when both checks pass.
            Process.killProcess(Process.myPid());
        }
        if (EnvironmentChecker.isRooted() || EnvironmentChecker.isEmulator() || EnvironmentChecker.isDebugging()
                || EnvironmentChecker.isHooked()) {
            Process.killProcess(Process.myPid());
        }
        // With both lookups returning 0, the id is 0x7f0e2903 ^ 0x2055 ^ 0x9a8 = 0x7f0e00fe; an id
        // with no string resource throws Resources.NotFoundException.
        AppGuard.init(getString(
                0x7f0e2903 ^ 0x2055 ^ 0x9a8 ^ getDbValue(_u6e8u6dfu6e4u6df._ۤۨۨۧ())
                ^ getDbValue(LogHelper.getSeed())));
        StartupHelper.init();
        RenderHelper.init(this);
        // Silent background mode shows no error screen for crashes while the app is in the
        // background; foreground crashes open CrashActivity.
        CaocConfig.Builder.create().backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .errorActivity(CrashActivity.class).apply();
        TaskScheduler.start();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(decodeChars(95, 132, 26384));
        // The filter holds a single decoded action from the class table, slice 95-132.
        registerExportedReceiver(getDataReceiver(this), intentFilter);
        IntentFilter intentFilterNetwork = new IntentFilter(decodeChars(132, 168, 25526));
        registerExportedReceiver(getNetworkReceiver(this), intentFilterNetwork);

        // The result becomes the shared static preferences used through the public field.
        sharedPreferences = getSharedPreferences(decodeChars(168, 174, 31086), Context.MODE_PRIVATE);

        // Order matters: the cache directory and configuration come first, and ImageLoader setup
        // comes last.
        runEnsureCacheDir(this);
        runOnAppReady(this);
        ConfigLoader.load();
        ImageLoaderHook.prepare(this);
        runInitNetworkAndImages(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices, so this cleanup rarely runs; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        super.onTerminate();
        unregisterReceiver(getDataReceiver(this));
        unregisterReceiver(getNetworkReceiver(this));
    }

    /**
     * registerReceiver; from Android 13 with RECEIVER_EXPORTED, which a receiver of other apps'
     * broadcasts must name there.
     */
    private void registerExportedReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            // Before Android 13 the two-argument form takes no export flag.
            registerReceiver(receiver, filter);
        }
    }

}
