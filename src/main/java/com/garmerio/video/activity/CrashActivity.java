/*
 * Screen shown after a crash through the CustomActivityOnCrash library, which carries its config
 * and error details in the intent that opens this activity. The restart button relaunches the app
 * with that config, and the details button shows the error text in a dialog. BaseActivity.onCreate
 * still runs first, so its checks and landscape window apply here too.
 */
package com.garmerio.video.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.kongyu.project.ApkEditorLoader;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class CrashActivity extends BaseActivity {
    private Button restartButton;
    private Button detailsButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApkEditorLoader.load(this);
        AppGuard.init(getString(R.string.app_name));
        setContentView(R.layout.activity_crash);
        ApkEditorLoader.load(this);
        initViews();
    }

    protected void findViews() {
        restartButton = (Button) findViewById(R.id.restart);
        detailsButton = (Button) findViewById(R.id.details);
    }

    /**
     * Views must be found before listeners are bound, since bindListeners dereferences both
     * buttons.
     */
    protected void initViews() {
        findViews();
        bindListeners();
    }

    protected void bindListeners() {
        restartButton.setOnClickListener(this::onRestartClick);
        detailsButton.setOnClickListener(this::onDetailsClick);
    }

    private void onDetailsClick(View view) {
        showCrashDetails();
    }

    private void onRestartClick(View view) {
        // Reads the config carried by the intent that opened this screen and restarts the app with
        // it.
        CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        CustomActivityOnCrash.restartApplication(this, config);
    }

    private void showCrashDetails() {
        new AlertDialog.Builder(this)
                //Show dialog title
                .setTitle(R.string.crash_details_title)
                //Error details taken from the intent
                .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(this,getIntent()))
                //Set a button to close the dialog
                .setPositiveButton(R.string.crash_details_close, null)
                //Show the dialog
                .show();
    }
}
