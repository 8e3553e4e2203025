/*
 * Static helpers shared across the app. They cover device id lookup, QR bitmap rendering with
 * ZXing, URL encoding and decoding, and reading one split value from a bundled properties
 * resource. Others build request time tags and signatures, clean the user agent, label and page
 * episodes in groups of ten, check the network, and show one shared loading dialog and throttled
 * toasts. Most strings these helpers use are built at run time by decryptString from the character
 * table in this class. Several helpers first ask AppGuard whether the app is tampered with,
 * killing the process if so, and then run EnvironmentChecker.runChecks. The dialog, toast timing
 * and reused toast live in unsynchronised static fields shared by every caller.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.security.AppGuard;
import app.security.EnvironmentChecker;

import com.yhyingshi.vip.R;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.view.LoadingDialog;
import com.garmerio.video.vod.domain.VodUrl;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils {

	public static String cipherTransform = "AES/CBC/PKCS7PADDING";
    /**
     * Time and text of the last toast showToast handled; used to drop or replace quick repeats.
     */
    private static long lastToastTime;
    private static String lastToastMessage="";
    /**
     * Single Toast reused by showToastReuse, created with the context of its first caller.
     */
    private static Toast singleToast;
    /**
     * At most one dialog is tracked; showLoading replaces it and dismissLoading clears it.
     */
    private static LoadingDialog loadingDialog;
    /**
     * Callers address slices of this table by hard-coded start and end indexes, so inserting,
     * removing or reordering entries shifts every later slice.
     */
    private static short[] encodedText = new short[]{
            1134,
            1121,
            1131,
            1149,
            1120,
            1126,
            1131,
            1104,
            1126,
            1131,
            2150,
            2151,
            2165,
            2078,
            2059,
            4422,
            1755,
            2213,
            2212,
            2230,
            2269,
            2248,
            9555,
            27400,
            9509,
            -17747,
            9557,
            9507,
            364,
            365,
            383,
            308,
            289,
            7630,
            7552,
            7570,
            7570,
            7556,
            7573,
            7570,
            7630,
            7554,
            7566,
            7567,
            7559,
            7560,
            7558,
            7631,
            7569,
            7571,
            7566,
            7569,
            7556,
            7571,
            7573,
            7560,
            7556,
            7570,
            2901,
            2881,
            2908,
            2910,
            485,
            450,
            483,
            9842,
            9032,
            9044,
            9044,
            9040,
            8974,
            9025,
            9031,
            9029,
            9038,
            9044,
            9709,
            9668,
            9620,
            9601,
            9605,
            9673,
            21283,
            -26777,
            18917,
            -30619,
            30344,
            25335,
            4221,
            4395,
            4391,
            4390,
            4390,
            4397,
            4395,
            4412,
            4385,
            4414,
            4385,
            4412,
            4401,
            21999,
            21712,
            17317,
            32623,
            -25915,
            21513,
            20136,
            6817,
            6817,
            6817,
            3705,
            3635,
            3636,
            3626,
            3707
    }
    ;
    
    
   
    public static String getAndroidId(Context context)
    {
        // Settings.Secure.getString returns null when no value exists under the key taken from the
        // table.
        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                decryptString(0,10,1039));
        return androidId;
    }
    
    
    public static Bitmap createQrCode(String contents, int width, int height) {

        // The encoding, error-correction level and margin hints all come from table slices; the
        // code is drawn black on white at the requested size.
        return encodeQrBitmap(contents, width, height, decryptString(10,15,2099), decryptString(15,16,4366), decryptString(16,17,1769), Color.BLACK, Color.WHITE);
    }
    
    public static Bitmap encodeQrBitmap(String contents,
            int desiredWidth, int desiredHeight, String encode,
            String errorCorrectionLevel, String outerSpace,
            int onColor, int offColor) {
        // Empty content or a size below 1 returns null (Bitmap.createBitmap rejects a zero size).
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        if (desiredWidth <= 0 || desiredHeight <= 0) {
            return null;
        }
        // Stays null if ZXing throws WriterException, so callers also get null when encoding
        // fails.
        Bitmap bitmap = null;
        try {
            Hashtable hints = new Hashtable();
            // Each hint is added only when non-empty, leaving ZXing's own default for any hint not
            // given.
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(com.google.zxing.EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(encode)) {
                hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, encode);
            }
            if (!TextUtils.isEmpty(outerSpace)) {
                hints.put(com.google.zxing.EncodeHintType.MARGIN, outerSpace);
            }
            com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
            com.google.zxing.BarcodeFormat format = com.google.zxing.BarcodeFormat.QR_CODE;
            com.google.zxing.common.BitMatrix result = writer.encode(contents, format,
                    desiredWidth, desiredHeight, hints);
            // The pixel buffer is sized from the requested dimensions, and each matrix cell at (x,
            // y) becomes one ARGB pixel, onColor when set.
            int width = desiredWidth;
            int height = desiredHeight;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                // Row-major layout: pixel (x, y) lands at y * width + x, so (3, 2) in a 100-wide
                // image is index 203.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = result.get(x, y) ? onColor : offColor;
                }
            }
    
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    
    public static String urlDecode(String content) {
        // Returns an empty string instead of throwing if the charset named by the table is
        // unsupported.
        String result = "";
        try {
            result = URLDecoder.decode(content, decryptString(17,22,2288));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    public static String urlEncodeMatches(String url,
            String encoding) throws java.io.UnsupportedEncodingException {
    
        // A null url or encoding yields null instead of an exception.
        if (url == null || encoding == null) {
            return null;
        } else {
            Pattern p = null;
            try {
                // Each match of the pattern from the table is replaced by its URLEncoder form, and
                // the text between matches is kept unchanged.
                p = Pattern.compile(decryptString(22,28,9480), 0);
            } catch (PatternSyntaxException ex1) {
                ex1.printStackTrace();
                return null;
            }
            Matcher mc = p.matcher(url);
    
            StringBuffer sb = new StringBuffer();
            while (mc.find()) {
                String tStr = mc.group(0);
                // URLEncoder output contains no $ or backslash, since both are percent-encoded, so
                // appendReplacement reads it literally rather than as group references.
                mc.appendReplacement(sb, URLEncoder.encode(tStr, encoding));
            }
            mc.appendTail(sb);
            return sb.toString();
        }
    }
    
    public static String urlEncode(String content) {
        String result = "";
        try {
            result =URLEncoder.encode(content, decryptString(28,33,281));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Loads a properties resource found relative to mClzz, reads one key, splits its value by a
     * separator from the table and returns the element at position; a position past the split's
     * end throws ArrayIndexOutOfBoundsException.
     */
    public static String readConfigSplit(Class mClzz, int position) {
        Properties pros = new Properties();
        // try-with-resources closes the stream; a load failure is printed, and the Properties
        // stays empty.
        try (InputStream in = mClzz.getResourceAsStream(decryptString(33,58,7649))) {
            pros.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = (String)pros.get(decryptString(58,62,2867));
        return value.split(decryptString(62,65,446))[position];
    }
    
    /**
     * Builds hour + member + minute from the current local time, with hour and minute below 10
     * prefixed by a one-character slice from the table. At 9:05 the result is prefix, "9", member,
     * prefix, "5"; at 14:30 it is "14", member, "30".
     */
    public static String buildTimeTag(String member) {
        Time t = new Time();
        t.setToNow();
        String autoTimeT = decryptString(65,66,9794);
        String tt = "";
        if (t.hour < 10) {
            tt += autoTimeT + t.hour;
        } else {
            tt += t.hour + "";
        }
        tt += member;
        if (t.minute < 10) {
            tt += autoTimeT + t.minute;
        } else {
            tt +=t.minute + "";
        }
        return tt;
    }
    
    public static String buildSignature(Context context, String timeTag) {
		if (AppGuard.isTampered(MyApplication.getInstance())){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		EnvironmentChecker.runChecks();
        // Signs AppGuard's sign key followed by timeTag, so with a tag from buildTimeTag the
        // signature changes from minute to minute.
        return SignUtils.sign(AppGuard.getSignKey() + timeTag);
    }
    
    public  static  String getUserAgent() {
		if (AppGuard.isTampered(MyApplication.getInstance())){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		EnvironmentChecker.runChecks();
        String ua = "";
        
        // From API 17 the WebView default agent is used; if that throws, or on older versions, a
        // system property named in the table is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = WebSettings.getDefaultUserAgent(MyApplication.getInstance());
            } catch (Exception e) {
                ua = System.getProperty(decryptString(66,76,8992));
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
            ua = System.getProperty(decryptString(66,76,8992));
        }
        
        StringBuffer newUa = new StringBuffer();
        int realLen = ua.length();
        
        for (int i = 0; i < realLen; i++) {
            char c = ua.charAt(i);
        
            // Only printable ASCII (codes 32 to 126) is copied as is. Any other character is
            // written through a format string from the table with its int code, so 'é' is
            // formatted from 233.
            if (c > 31 && c < 127) {
                newUa.append(c);
            } else {
                newUa.append(String.format(decryptString(76,82,9649), (int)c));
            }
        }
        return newUa.toString();
    }
    
    public static ArrayList<String> getDefaultHosts(int type) {
        ArrayList<String> mHosts = new ArrayList<String>();
        // The type argument is not read; each call returns a new list holding the same two table
        // strings.
        mHosts.add(decryptString(82,84,259));
        mHosts.add(decryptString(84,88,6285));
        return mHosts;
    }
    
    public static String getVersionName(Context context) {
        // Stays empty if package info cannot be read; pi.versionName itself may still be null.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
    
    public static List<String> buildEpisodeRanges(List<VodUrl> urls, Boolean isPauseReverseOrder) {
        List<String> episodeRanges = new ArrayList<>();
        int start = 0;
    
        // Full groups of ten are labelled start, separator, end, counting from 1. With 23 urls the
        // labels are 1-10, 11-20 and then the tail 21-23; with 20 urls only 1-10 and 11-20, since
        // the tail start 21 exceeds 20.
        int totalGroups = urls.size() / 10;
        for (int i = 0; i < totalGroups; i++) {
            start = i * 10 + 1;
            int end = (i+1) * 10;
            String range =   start  + decryptString(88,89,4176) + end;
            episodeRanges.add(range);
        }
    
        start = totalGroups*10+1;
    
        // A tail label is added only when urls remain after the full groups, so an empty list
        // yields an empty result.
        if (start <= urls.size()) {
            int end = urls.size();
            String range =   start + decryptString(88,89,4176) + end;
            episodeRanges.add(range);
    
        }
    
        return episodeRanges;
    }
    
    public static List<VodUrl> getEpisodePage(List<VodUrl>  urls,int page){
        List<VodUrl> episodePage = new ArrayList<>();
        // Pages are 0-based groups of ten, so page 2 starts at index 20; with 23 urls it copies
        // indexes 20 to 22.
        int p = page*10;
        if(urls ==null){
            return episodePage;
        }
        // When page is at or past the end, size - p is zero or negative and the else loop adds
        // nothing.
        if(urls.size()-p>=10){
            for(int i=0;i<10; i++){
                // Each entry is a new VodUrl carrying only the title and url, so changes to the
                // page leave the source list untouched.
                VodUrl vodUrl = new VodUrl();
                vodUrl.setTitle(urls.get(p+i).getTitle());
                vodUrl.setUrl(urls.get(p+i).getUrl());
                episodePage.add(vodUrl);
            }
        }else {
            for(int i=0;i<urls.size()-p; i++){
                VodUrl vodUrl = new VodUrl();
                vodUrl.setTitle(urls.get(p+i).getTitle());
                vodUrl.setUrl(urls.get(p+i).getUrl());
                episodePage.add(vodUrl);
            }
        }
    
        return episodePage;
    }
    
    public static boolean isNetworkAvailable(Context context) {
		if (AppGuard.isTampered(MyApplication.getInstance())){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		EnvironmentChecker.runChecks();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(decryptString(89,101,4424));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null)
                && activeNetworkInfo.isAvailable();
    }
    
    public static void dismissLoading() {
        if (loadingDialog != null) {
            // The field is nulled after cancel so a later dismissLoading does nothing and
            // showLoading starts fresh.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
    
    public static void showLoading(Context context, int message) {
        // A showing dialog is dismissed before its reference is replaced, so only one stays on
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText(message);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    
    public static void showToast(Context context, String message, int resID) {
		if (AppGuard.isTampered(MyApplication.getInstance())){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		EnvironmentChecker.runChecks();
        // The same message within 1000 ms of the last recorded time is dropped. Between 1000 and
        // 2000 ms it shows a fixed text from the table instead. Otherwise it shows message. For
        // "x" at 0 ms, a repeat at 500 ms is dropped and one at 1500 ms shows the fixed text,
        // moving the timer to 1500. message must not be null, because equals is called on it.
        Long curToastTime = System.currentTimeMillis();
        if (curToastTime - lastToastTime < 1000 && message.equals(lastToastMessage)) {
            return;
        } else if (curToastTime - lastToastTime < 2000
                && message.equals(lastToastMessage)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View toastView = inflater.inflate(R.layout.tv_toast, null);
            TextView toastText = (TextView)toastView.findViewById(R.id.tv_smtv_toast);
            ImageView toastImg = (ImageView)toastView.findViewById(R.id.iv_smtv_toast);
            toastText.setText(decryptString(101,111,6799));
            toastImg.setBackgroundResource(resID);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
            lastToastTime = curToastTime;
        } else {
            lastToastTime = curToastTime;
            LayoutInflater inflater = LayoutInflater.from(context);
            View toastView = inflater.inflate(R.layout.tv_toast, null);
            TextView toastText = (TextView)toastView.findViewById(R.id.tv_smtv_toast);
            ImageView toastImg = (ImageView)toastView.findViewById(R.id.iv_smtv_toast);
        
            toastText.setText(message);
            toastImg.setBackgroundResource(resID);
            Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
        // Not reached on the dropped path, which returns early.
        lastToastMessage = message;
    }
    
    public static void showToastReuse(String message, Context context, int resID) {
		if (AppGuard.isTampered(MyApplication.getInstance())){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		EnvironmentChecker.runChecks();
        View toastView;
        // The view is inflated only once, with the first caller's context; later calls update the
        // text and image on that same view and show the same Toast again.
        if (singleToast == null) {
            singleToast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            toastView = inflater.inflate(R.layout.tv_toast, null);
        } else {
            toastView = singleToast.getView();
        }
        TextView toastText = (TextView)toastView.findViewById(R.id.tv_smtv_toast);
        ImageView toastImg = (ImageView)toastView.findViewById(R.id.iv_smtv_toast);
        toastText.setText(message);
        toastImg.setBackgroundResource(resID);
        singleToast.setView(toastView);
        singleToast.setDuration(Toast.LENGTH_SHORT);
        singleToast.show();
    }
    
    /**
     * Drops everything up to and including a five-character marker from the table; the 5 in
     * substring must match the marker's length. Content without the marker comes back unchanged,
     * and a null content has its exception caught and is returned as null.
     */
    public static String removeHeader(String content) {
        try {
            int index = content.indexOf(decryptString(111,116,3654));
            if(index != -1) {
                content = content.substring(index + 5);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return content;
    }
    
    
    // Decodes a string from the XOR-masked table.
    private static String decryptString(int startIndex, int endIndex, int key){
        // Reads the half-open slice from startIndex to endIndex, each entry xored with key, so
        // (88, 89, 4176) yields a single character.
        char[] result = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++){
            result[i] = (char)(encodedText[startIndex + i] ^ key);
        }
        return new String(result);
    }
}
