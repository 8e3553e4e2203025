/*
 * Shows a grid of wallpapers fetched from a server and lets the user pick one. When the screen
 * closes, it makes sure the picked file is in app-private storage and announces it by broadcast.
 * onCreate runs the guard checks, then initViews finds the grid, wires its listeners and sends the
 * first request. The OkGo callback hands the body to parseWallpapers on the UI thread, which fills
 * the wallpapers list and the adapter. A click only records selectedIndex; onDestroy reads it, and
 * either hasLocalFile or the download thread sends the broadcast.
 */
package com.garmerio.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.domain.Wallpaper;
import com.garmerio.video.domain.WallpaperInfo;

import lib.http.okgo.OkGo;
import lib.http.okgo.callback.StringCallback;
import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.adapter.WallpaperAdapter;
import app.util.ApiConfig;
import app.util.CommonUtils;
import app.util.DeviceUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class SettingWallpaperActivity extends BaseActivity implements CancelAdapt {


    /**
     * 壁纸GridView
     */
    private GridView wallpaperGrid;

    /**
     * 壁纸对象集合
     */
    private List<WallpaperInfo> wallpapers;

    /**
     * 当前选择壁纸位置
     */
    private int selectedIndex = -1;
    /**
     * 当前页面，默认页码
     */
    private int currentPage = 1;
    /**
     * 总页数
     */
    private int totalPages;
    /**
     * 页面限制
     */
    private int pageLimit;

    /**
     * Layout and views are set up only when every environment check passes; killProcess ends the
     * process, so nothing after a failed check runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        if (AppGuard.isUnsafe(this)) {
            Process.killProcess(Process.myPid());
        }
        //反作弊
        if (!EnvironmentChecker.failsBuildCheck() && !EnvironmentChecker.failsFileCheck() && !EnvironmentChecker.failsPropertyCheck() && !EnvironmentChecker.failsHardwareCheck()) {
            AppGuard.checkAppName(getString(R.string.app_name));
            EnvironmentChecker.markPassed();
            setContentView(R.layout.layout_setting_wallpaper);
            ApkEditorLoader.load(this);
            initViews();
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        // Order matters: the grid must be found before listeners are attached, and the request
        // comes last because parseWallpapers sets the adapter on wallpaperGrid.
        findViews();
        setupGridListeners();
        requestWallpapers();
    }

    /**
     * 获取控件
     */
    protected void findViews() {
        wallpaperGrid = (GridView) findViewById(R.id.wallpaper_gv);
    }

    /**
     * 控件监听
     */
    protected void setupGridListeners() {

        // Each grid child plays setbig2 in random order, with starts spaced half of the
        // animation's duration apart.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.setbig2);
        LayoutAnimationController head = new LayoutAnimationController(anim);
        head.setOrder(LayoutAnimationController.ORDER_RANDOM); //随机加载
        head.setDelay(0.5f); //延迟 0.5
        wallpaperGrid.setLayoutAnimation(head);

        wallpaperGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Fires once the last items are on screen: with 40 items and 20 visible,
            // firstVisibleItem 20 gives 20 >= 20. It can fire on every scroll callback, so
            // loadNextPage's guards decide whether a request is actually made.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem >= (totalItemCount - visibleItemCount)) {
                    loadNextPage();
                }
            }
        });
        wallpaperGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // 最后一次选择位置(用于判断用户移动时是向上移动还是向下移动)
            private int lastPosition;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 判断移动方向
                if (position > lastPosition) {
                    // Treats 5 positions as one row. Scrolls down 152 px over 500 ms only when the
                    // selection moves exactly one row down, sits more than 14 positions past the
                    // first visible one, and is not in the last row. The last row starts at count
                    // - 5 when count divides by 5, else at count minus the remainder: for 23
                    // items, 23 % 5 = 3 gives 20, so positions 20 to 22 are excluded.
                    if (((position - parent.getFirstVisiblePosition()) > 14) && (position - lastPosition) == 5
                            && position < (parent.getCount() % 5 == 0 ? parent.getCount() - 5
                            : parent.getCount() - parent.getCount() % 5)) {
                        // post queues the scroll on the UI message queue so it runs after this
                        // callback returns.
                        wallpaperGrid.post(new Runnable() {
                            @Override
                            public void run() {
                                // 手动再向下滚动
                                wallpaperGrid.smoothScrollBy(152, 500);
                            }
                        });
                    }
                } else {
                    // 第一行向上移动时
                    if ((position - parent.getFirstVisiblePosition() < 5) && (lastPosition - position) == 5
                            && parent.getFirstVisiblePosition() != 0) {
                        // Mirror case: moving up exactly one row while in the first visible row
                        // (offset under 5), and only if the grid is not already at its top.
                        wallpaperGrid.post(new Runnable() {
                            @Override
                            public void run() {
                                // 手动再向上滚
                                wallpaperGrid.smoothScrollBy(-152, 500);
                            }
                        });
                    }
                }
                // 将本次选择位置作为下次判断时的上次选择
                lastPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        wallpaperGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Holds the toast text in encoded form; decodeToastString XORs each entry of the given
            // range with the key and casts it to char.
            private short[] toastCharData = {5536, -7824, -1010, -13183, -25038, 3614, -12316, 5627, -5294, 2428, -941, 7907, -5867, -13266, -1194, -1662, -13576};

            private String decodeToastString(int startPosition, int endPosition, int code) {
                char[] chars = new char[(endPosition - startPosition)];
                for (int i = 0; i < endPosition - startPosition; i++) 
                {
                    chars[i] = (char) (toastCharData[startPosition + i] ^ code);
                }
                return new String(chars);
            }

            // Only remembers the position; nothing is downloaded or applied until onDestroy. The
            // toast text uses all 17 entries of toastCharData.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                CommonUtils.showToastReuse(decodeToastString(0, 17, -25058), context, R.drawable.toast_smile);
            }
        });
    }


    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Stops when currentPage has reached totalPages or exceeds pageLimit; otherwise the page
        // number is raised before the request, so the URL carries the new page.
        if ((currentPage >= totalPages) || (currentPage > pageLimit))
            return;
        ++currentPage;
        requestWallpapers();
    }

    /**
     * 请求服务器，获取壁纸，创建WallpaperAdapter，并且设置
     */
    private void requestWallpapers() {
        // The URL is assembled from decoded fragments joined with the page number, a signature
        // from CommonUtils.buildSignature over the device id, and the device id itself.
        String deviceId = DeviceUtils.getDeviceId();

        OkGo.get(
                ApiConfig.apiBaseUrl + DX_ENDECODE(0, 6, 9473) + currentPage + DX_ENDECODE(6, 13, 5766) + CommonUtils.buildSignature(context, deviceId) + DX_ENDECODE(13, 22, 9110) + deviceId
        ).tag(DX_ENDECODE(22, 31, 74))
                .execute(new StringCallback() {

                    @Override
                    public void onError(lib.http.okgo.model.Response<String> httpResponse) {
                        SettingWallpaperActivity.this.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onSuccess(lib.http.okgo.model.Response<String> response) {
                        final String result = response.body();

                        // A null body is dropped. Parsing is moved to the UI thread because
                        // parseWallpapers touches wallpaperGrid.
                        if (result != null) {
                            SettingWallpaperActivity.this.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    parseWallpapers(result);
                                }
                            });


                        }
                    }
                });
    }

    /**
     * 解析得到的json 数据，添加到list里面。
     *
     * @param res
     */
    private void parseWallpapers(String res) {
        Wallpaper response;
        try {
            // The body passes through AppGuard.decode before Gson reads it; malformed JSON ends
            // parsing and leaves the grid unchanged.
            response = new Gson().fromJson(AppGuard.decode(res), Wallpaper.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (response != null) {
            String code = response.getCode();
            // Only a response whose code equals a decoded 3-character string is accepted. Its data
            // replaces wallpapers and a new adapter is set, so each loaded page replaces the
            // previous list rather than adding to it.
            if (DX_ENDECODE(31, 34, 8928).equals(code)) {
                wallpapers = response.getData();
                wallpaperGrid.setAdapter(new WallpaperAdapter(context,
                        wallpapers));
            }
        }
    }

    /**
     * 发送广播，携带壁纸文件名
     */
    private void sendWallpaperBroadcast(String skinpath) {
        // The action and the extra key are decoded strings; receivers get only the file name, not
        // a full path.
        Intent intent = new Intent();
        intent.setAction(DX_ENDECODE(34, 56, 9915));
        intent.putExtra(DX_ENDECODE(56, 73, 6452), skinpath);
        sendBroadcast(intent);
    }

    /**
     * 检查本地是否存在代表该壁纸的文件
     *
     * @param skinpath
     * @return 返回真表示存在，假表示不存在
     */
    private boolean hasLocalFile(String skinpath) {
        boolean result = false;
        // Looks for an exact name match among the entries of getFilesDir(). On the first match it
        // also sends the broadcast, so a true result always comes with the announcement. A missing
        // directory gives false.
        File file = SettingWallpaperActivity.this.context.getFilesDir();
        try {
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    if (f.getName().equals(skinpath)) {
                        result = true;
                        sendWallpaperBroadcast(skinpath);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 下载壁纸，以文件名保存到本地，私有模式。
     *
     * @param url 壁纸的下载路径
     */
    private void downloadWallpaper(final String url) {
        // Runs the blocking OkHttp call and the file write off the UI thread, so the work can
        // finish after the activity is gone.
        new Thread(new Runnable() {

            private short[] downloadCharData = {-16865};

            private String decodeDownloadString(int startPosition, int endPosition, int code) {
                char[] chars = new char[(endPosition - startPosition)];
                for (int i = 0; i < endPosition - startPosition; i++) 
                {
                    chars[i] = (char) (downloadCharData[startPosition + i] ^ code);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                File file = SettingWallpaperActivity.this.context.getFilesDir();

                // The name is the text after the last occurrence of a one-character separator; if
                // the separator is absent, lastIndexOf gives -1 and the +1 keeps the whole URL.
                String fname = "";

                //截取最后的文件名称
                fname = url.substring(url.lastIndexOf(decodeDownloadString(0, 1, -16848)) + 1);

                if (!file.exists()) {
                    file.mkdirs();
                }
                try {

                    Response response = new OkHttpClient().newCall(
                            new Request.Builder().url(url).build()
                    ).execute();
                    // The file is written unless the body is known to be empty (-1 means an
                    // unknown length, as with a chunked reply). Otherwise nothing is saved or
                    // broadcast.
                    if (response.body().contentLength() != 0) {
                        InputStream in = response.body().byteStream();

                        // MODE_PRIVATE writes into the same getFilesDir() that hasLocalFile scans,
                        // so a later close of this screen finds the file and skips the download.
                        FileOutputStream out = SettingWallpaperActivity.this.context.openFileOutput(fname, Context.MODE_PRIVATE);

                        // 8192-byte buffer; read returns -1 at end of stream, and only the len
                        // bytes filled by each read are written.
                        byte[] buff = new byte[1 << 13];
                        int len = 0;
                        while ((len = in.read(buff)) != -1) {
                            out.write(buff, 0, len);
                        }

                        out.close();
                        in.close();
                        // The broadcast is sent only after the file has been fully written and
                        // closed.
                        sendWallpaperBroadcast(fname);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    private static short[] charData = {9534, 9585, 9568, 9574, 9572, 9532, 5792, 5874, 5865, 5869, 5859, 5864, 5819, 9136, 9213, 9203, 9199, 9186, 9215, 9211, 9203, 9131, 29, 11, 6, 6, 26, 11, 26, 15, 24, 8914, 8912, 8912, 9944, 9940, 9942, 9877, 9939, 9951, 9877, 9944, 9939, 9946, 9941, 9948, 9950, 9932, 9946, 9943, 9943, 9931, 9946, 9931, 9950, 9929, 6467, 6485, 6488, 6488, 6468, 6485, 6468, 6481, 6470, 6514, 6493, 6488, 6481, 6522, 6485, 6489, 6481, -22008, -5959, -6001, -5986, -5986, -6013, -6012, -6003, -5955, -6005, -6010, -6010, -5990, -6005, -5990, -6001, -5992, -5973, -6007, -5986, -6013, -5988, -6013, -5986, -5997, -27104, -27114, -27129, -27129, -27110, -27107, -27116, -27100, -27118, -27105, -27105, -27133, -27118, -27133, -27114, -27135, -27086, -27120, -27129, -27110, -27131, -27110, -27129, -27126};

    /**
     * Returns endPosition - startPosition chars, each charData entry in that range XORed with
     * code; for example, the range 0 to 6 yields a 6-character string.
     */
    private static String DX_ENDECODE(int startPosition, int endPosition, int code) {
        char[] chars = new char[(endPosition - startPosition)];
        for (int i = 0; i < endPosition - startPosition; i++) 
        {
            chars[i] = (char) (charData[startPosition + i] ^ code);
        }
        return new String(chars);
    }

    /**
     * 当壁纸Activity 被销毁的时候，如果判断当前是否有选择,
     * 如果有选择，那么判断本地是否存在该壁纸，
     * 不存在则下载，否则，不下载。
     */
    @Override
    protected void onDestroy() {
        // selectedIndex stays -1 unless a grid item was clicked, so with no selection no file work
        // is done.
        if (selectedIndex != -1) {
            // Both variables read the same skinpath: the full value builds the download URL, while
            // the copy is cut to the text after the last separator for the local lookup.
            String skinpath = wallpapers.get(selectedIndex).getSkinpath();
            String skinname = wallpapers.get(selectedIndex).getSkinpath();

            //截取文件名称
            skinname = skinname.substring(skinname.lastIndexOf(DX_ENDECODE(73, 74, -21977)) + 1);

            //如果本地不存在
            if (!hasLocalFile(skinname)) {
                //下载对应的skin
                downloadWallpaper(ApiConfig.skinBaseUrl + skinpath);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(DX_ENDECODE(74, 98, -5910)); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
        // The same guard sequence as onCreate runs again on every pause and resume.
        if (AppGuard.isUnsafe(this)) {
            Process.killProcess(Process.myPid());
        }
        //反作弊
        if (!EnvironmentChecker.failsBuildCheck() && !EnvironmentChecker.failsFileCheck() && !EnvironmentChecker.failsPropertyCheck() && !EnvironmentChecker.failsHardwareCheck()) {
            AppGuard.checkAppName(getString(R.string.app_name));
            EnvironmentChecker.markPassed();
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause take decoded page names, bracketing the time
        // this screen is visible in the analytics.
        MobclickAgent.onPageStart(DX_ENDECODE(98, 122, -27021)); //统计页面
        MobclickAgent.onResume(this);
        if (AppGuard.isUnsafe(this)) {
            Process.killProcess(Process.myPid());
        }
        //反作弊
        if (!EnvironmentChecker.failsBuildCheck() && !EnvironmentChecker.failsFileCheck() && !EnvironmentChecker.failsPropertyCheck() && !EnvironmentChecker.failsHardwareCheck()) {
            AppGuard.checkAppName(getString(R.string.app_name));
            EnvironmentChecker.markPassed();
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
