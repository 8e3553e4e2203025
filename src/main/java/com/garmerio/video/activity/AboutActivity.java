package com.garmerio.video.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.yhyingshi.vip.R;

import app.util.CommonUtils;

/**
 * Shows the app's name and, below it, its version name from the package manager.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView aboutText = new TextView(this, null, 0, R.style.TvText);
        aboutText.setBackgroundResource(R.drawable.video_details_bg);
        aboutText.setGravity(Gravity.CENTER);
        aboutText.setText(getString(R.string.app_name) + "\n"
                + getString(R.string.about_version, CommonUtils.getVersionName(this)));
        setContentView(aboutText);
    }
}
