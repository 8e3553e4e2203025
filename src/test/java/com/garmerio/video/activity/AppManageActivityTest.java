/*
 * Registers an extra app with a MAIN/LAUNCHER filter in Robolectric's package manager, then opens
 * AppManageActivity. It checks that the grid lists that app by package and that clicking its row
 * starts an activity in that package.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garmerio.video.application.AppInfo;
import com.yhyingshi.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class AppManageActivityTest {

    @Test
    public void listsInstalledLauncherAppAndStartsItOnClick() {
        // Without the launcher filter, the component would not answer a MAIN/LAUNCHER query and
        // would be missing from the grid.
        ComponentName player = new ComponentName("org.example.player", "org.example.player.Main");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(player);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(player, launcher);

        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();

        GridView grid = activity.findViewById(R.id.grid);
        int position = -1;
        // Finds the item whose AppInfo pack flag equals the package name. If several matched, the
        // last one would be kept.
        for (int index = 0; index < grid.getCount(); index++) {
            if (player.getPackageName().equals(((AppInfo) grid.getItemAtPosition(index)).getPackFlag())) {
                position = index;
            }
        }
        assertTrue(position >= 0);
        // The item's position is used as a child index, which matches only while the grid's first
        // visible item is item 0.
        ViewGroup row = (ViewGroup) grid.getChildAt(position);
        assertEquals(player.getPackageName(), ((TextView) row.findViewById(R.id.packflag)).getText().toString());

        // The click passes the position as the id as well. It must start an intent aimed at the
        // listed app's package.
        grid.performItemClick(row, position, position);
        assertEquals(player.getPackageName(), shadowOf(activity).getNextStartedActivity().getPackage());
    }
}
