/*
 * Hosts a WebView that loads a URL passed in the starting intent. It returns to VipActivity when
 * Back is pressed or when a navigation URL contains one of two fixed substrings. onCreate, onPause
 * and onResume each run AppGuard and EnvironmentChecker checks and kill the process when one
 * reports true. The pause/resume pair also reports page end and start to MobclickAgent analytics.
 * Fixed strings such as the extra key, user agent and fallback page are rebuilt at runtime by
 * decode from contiguous slices of one shared table.
 */
package com.garmerio.video.vip;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kongyu.project.ApkEditorLoader;
import com.umeng.analytics.MobclickAgent;
import com.yhyingshi.vip.R;
import com.garmerio.video.activity.BaseActivity;

import app.security.AppGuard;
import app.security.EnvironmentChecker;
import app.util.CommonUtils;

public class BrowserActivity extends BaseActivity {
	WebView webView;


	@Override
	public void onBackPressed() {
		// Back always replaces this screen with VipActivity instead of stepping back through
		// WebView history.
		Intent intent = new Intent(getApplicationContext(), VipActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApkEditorLoader.load(this);
		setContentView(R.layout.activity_browser);
		ApkEditorLoader.load(this);
		// This check runs after the layout is set, so a failing check ends the process before the
		// WebView is configured or any page loads.
		if ( AppGuard.isTampered(context) ) {
			//进程关闭
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		String text = getString(R.string.app_name);
		AppGuard.checkAppName(text);
		webView = (WebView) findViewById(R.id.browser);
		Intent intent = getIntent();
		// Entries 0 to 2 give the three-character extra key. A missing extra leaves url null and
		// leads to the fallback page below.
		String url = intent.getStringExtra(decode(0,3,(short)32068));
		WebSettings settings = webView.getSettings();
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		// Entries 3 to 134 form the 132-character user agent sent with every request from this
		// WebView.
		settings.setUserAgentString(decode(3,135,(short)21734));

		webView.setWebViewClient(new WebViewClient(){
			// The ranges passed to decodeClient below (0-7, 7-11, 11-17 and 17-30) cover this
			// array without overlap.
			private final short[] clientChars = { 6275, 6277, 6291, 6291, 6293, 6275, 6275, 17254,
				16927, 28723, 16572, 7242, 7245, 7237, 7232, 7241, 7240, 22757, 22940, 20625,
				-31611, -2388, -32169, -30220, 30043, 20994, 28333, 20644, 32166, -2399 };

			// Decodes an XOR-masked string from clientChars.
			private String decodeClient(int off, int len, short key) {
				// The parameter named len is really the end index, so decodeClient(7,11) returns
				// four characters.
				char[] out = new char[len - off];
				for (int i = 0; i < len - off; i++) {
					out[i] = (char) (clientChars[off + i] ^ key);
				}
				return new String(out);
			}

			public boolean shouldOverrideUrlLoading(WebView viw, String url) {
				Intent intent = null;
				// The first substring is tested before the second, so a URL containing both takes
				// this branch.
				if(url.contains(decodeClient(0,7,(short)6384))){
					// The two branches differ only in toast text and icon. Both then open
					// VipActivity and finish this activity.
					CommonUtils.showToast(context, decodeClient(7,11,(short)4643), R.drawable.toast_smile);
					intent = new Intent(getApplicationContext(), VipActivity.class);
					startActivity(intent);
                    finish();
					// Returning true stops the WebView from loading the matched URL.
					return true;
				}else if(url.contains(decodeClient(11,17,(short)7212))){
					CommonUtils.showToast(context, decodeClient(17,30,(short)2464), R.drawable.toast_err);
					intent = new Intent(getApplicationContext(), VipActivity.class);
					startActivity(intent);
                    finish();
                    return true;
				}

				// Any other URL falls through to default handling, which lets the WebView load it
				// itself.
				return super.shouldOverrideUrlLoading(viw, url);
			}
		});
	    webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		// Cache and history are cleared before the first load, so each visit starts without stored
		// pages.
		webView.clearCache(true);
		webView.clearHistory();
		// An empty string is treated the same as a missing extra.
		if(url!=null && url.length()>0){
			webView.loadUrl(url);
		}else{
			// The fallback page's data, MIME type and encoding come from entries 135 to 148, 149
			// to 157 and 158 to 162, with a null base URL.
			webView.loadDataWithBaseURL(null,decode(135,149,(short)27970), decode(149,158,(short)32476), decode(158,163,(short)21819), null);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Page end is reported before the checks, so the analytics page closes even when the
		// process is then killed.
		MobclickAgent.onPageEnd(decode(163,178,(short)-6829)); 
		MobclickAgent.onPause(this);
		 if ( AppGuard.isTampered(this) ) {
             android.os.Process.killProcess(android.os.Process.myPid());
         }
        // The checks short-circuit: each later check runs only if every earlier one returned
        // false.
        if ( EnvironmentChecker.isUnsafeEnvironment()
                || EnvironmentChecker.isUnsafeDevice()
                || EnvironmentChecker.isUnsafeBuild()
                || EnvironmentChecker.isUnsafeRuntime() ) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        String text = getString(R.string.app_name);
		AppGuard.checkAppName(text);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name here comes from entries 178 to 192, a different slice from the one onPause
		// uses (163 to 177).
		MobclickAgent.onPageStart(decode(178,193,(short)-17515)); 
		MobclickAgent.onResume(this);
		 if ( AppGuard.isTampered(this) ) {
             android.os.Process.killProcess(android.os.Process.myPid());
         }
        if ( EnvironmentChecker.isUnsafeEnvironment()
                || EnvironmentChecker.isUnsafeDevice()
                || EnvironmentChecker.isUnsafeBuild()
                || EnvironmentChecker.isUnsafeRuntime() ) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        String text = getString(R.string.app_name);
		AppGuard.checkAppName(text);
	}
	
	/**
	 * Every decode call in this class reads its own slice of this table. Together the slices run
	 * contiguously from index 0 up to 193.
	 */
	private static short[] encodedChars = { 32049, 32054, 32040, 21675, 21641,
		21660, 21647, 21642, 21642, 21639, 21705, 21715, 21704, 21718,
		21702, 21710, 21681, 21647, 21640, 21634, 21641, 21649, 21653,
		21702, 21672, 21682, 21702, 21712, 21704, 21719, 21725, 21702,
		21681, 21647, 21640, 21712, 21714, 21725, 21702, 21662, 21712,
		21714, 21711, 21702, 21671, 21654, 21654, 21642, 21635, 21681,
		21635, 21636, 21677, 21647, 21650, 21705, 21715, 21717, 21713,
		21704, 21717, 21712, 21702, 21710, 21677, 21678, 21682, 21675,
		21674, 21706, 21702, 21642, 21647, 21645, 21635, 21702, 21665,
		21635, 21637, 21645, 21641, 21711, 21702, 21669, 21646, 21652,
		21641, 21643, 21635, 21705, 21719, 21718, 21716, 21704, 21718,
		21704, 21715, 21718, 21718, 21715, 21704, 21712, 21717, 21702,
		21685, 21639, 21632, 21639, 21652, 21647, 21705, 21715, 21717,
		21713, 21704, 21717, 21712, 21702, 21667, 21634, 21633, 21705,
		21719, 21718, 21716, 21704, 21718, 21704, 21719, 21716, 21714,
		21715, 21704, 21717, 21718, 28030, 27942, 27947, 27956, 28028,
		483, 2635, 15559, 14075, 28030, 27942, 27947, 27956, 28028, 32424,
		32441, 32420, 32424, 32499, 32436, 32424, 32433, 32432, 21870,
		21871, 21885, 21782, 21763, -6895, -6879, -6852, -6876, -6880,
		-6858, -6879, -6894, -6864, -6873, -6854, -6875, -6854, -6873,
		-6870, -17449, -17433, -17414, -17438, -17434, -17424, -17433,
		-17452, -17418, -17439, -17412, -17437, -17412, -17439, -17428};

// Decodes an XOR-masked string from encodedChars.
private static String decode(int off, int len, short key) {
	char[] out = new char[len - off];
	for (int i = 0; i < len - off; i++) {
		out[i] = (char) (encodedChars[off + i] ^ key);
	}
	return new String(out);
}
}
