package com.garmerio.video.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerio.video.application.AppInfo;
import com.yhyingshi.vip.R;

import app.adapter.MixedItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps that have a launcher entry, as icon and name rows of MixedItemAdapter; a
 * click starts the app. With none it shows the no-data text.
 */
public class AppManageActivity extends BaseActivity {

    private final List<AppInfo> apps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundResource(R.drawable.video_details_bg);
        root.setPadding(padding, padding, padding, padding);

        GridView appGrid = new GridView(this);
        appGrid.setNumColumns(6);
        root.addView(appGrid);
        TextView emptyText = new TextView(this, null, 0, R.style.TvText);
        emptyText.setText(R.string.no_data);
        root.addView(emptyText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        appGrid.setEmptyView(emptyText);
        setContentView(root);

        PackageManager packageManager = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcher, 0)) {
            AppInfo app = new AppInfo();
            app.setIcon(resolveInfo.loadIcon(packageManager));
            app.setName(resolveInfo.loadLabel(packageManager).toString());
            app.setPackFlag(resolveInfo.activityInfo.packageName);
            apps.add(app);
        }
        appGrid.setAdapter(new MixedItemAdapter<>(this, apps, imageLoader, true));
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An app can lose its launcher entry after the list was read; then nothing opens.
                Intent intent = getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackFlag());
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }
}
