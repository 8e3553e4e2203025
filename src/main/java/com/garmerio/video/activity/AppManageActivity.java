package com.garmerio.video.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
        setContentView(R.layout.activity_grid);
        GridView appGrid = findViewById(R.id.grid);
        appGrid.setEmptyView(findViewById(R.id.tv_no_data));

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
                startActivity(getPackageManager().getLaunchIntentForPackage(apps.get(position).getPackFlag()));
            }
        });
    }
}
