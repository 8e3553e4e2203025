/*
 * Tests how SettingWallpaperActivity handles the wallpaper list and the chosen wallpaper against
 * StandInServerRule's server. Replies without the accepted code, or that are not JSON, leave the
 * grid without an adapter. Because the grid never fills from the server's list, the third test
 * fetches and decodes that list itself and injects it with a selected index. It then checks that
 * closing the screen downloads the file into the app's files directory and broadcasts its name. A
 * second close, with the file already stored, broadcasts again.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.GridView;

import com.garmerio.video.domain.Wallpaper;
import com.garmerio.video.domain.WallpaperInfo;
import com.google.gson.Gson;
import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.util.ApiConfig;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class SettingWallpaperActivityTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    @Test
    public void listReplyWithoutTheAcceptedCodeLeavesTheGridEmpty() {
        SettingWallpaperActivity activity = Robolectric.buildActivity(SettingWallpaperActivity.class).setup().get();
        StandInServerRule.settle();

        // A null adapter shows the screen never bound a list.
        assertNull(((GridView) activity.findViewById(R.id.wallpaper_gv)).getAdapter());
    }

    @Test
    public void listReplyThatIsNotJsonLeavesTheGridEmpty() throws Exception {
        StandInServerRule.answering(AppGuard.encode("busy"), () -> {
            SettingWallpaperActivity activity = Robolectric.buildActivity(SettingWallpaperActivity.class).setup().get();
            StandInServerRule.settle();
            assertNull(((GridView) activity.findViewById(R.id.wallpaper_gv)).getAdapter());
        });
    }

    @Test
    public void selectedWallpaperIsDownloadedAndAnnouncedWhenTheScreenCloses() throws Exception {
        ActivityController<SettingWallpaperActivity> controller = Robolectric.buildActivity(SettingWallpaperActivity.class).setup();
        StandInServerRule.settle();
        // The grid only fills when the reply carries the hidden code, so give the screen the
        // stand-in's list as parseWallpapers reads it, and the selection a click records.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(ApiConfig.apiBaseUrl).build()).execute().body().string();
        List<WallpaperInfo> wallpapers = new Gson().fromJson(AppGuard.decode(reply), Wallpaper.class).getData();
        // The names must match the activity's own fields, or ReflectionHelpers throws.
        ReflectionHelpers.setField(controller.get(), "wallpapers", wallpapers);
        ReflectionHelpers.setField(controller.get(), "selectedIndex", 0);
        // The stored file is named after the last path segment of skinpath: for a/b/c.jpg that is
        // c.jpg.
        String name = wallpapers.get(0).getSkinpath().substring(wallpapers.get(0).getSkinpath().lastIndexOf('/') + 1);

        // Closing the screen is what starts the download and the later broadcast.
        controller.pause().stop().destroy();
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        // The download runs off this thread, so the loop polls up to 100 times at 50 ms, about
        // five seconds, for the first broadcast.
        for (int wait = 0; wait < 100 && application.getBroadcastIntents().isEmpty(); wait++) {
            Thread.sleep(50);
        }
        assertTrue(new File(controller.get().getFilesDir(), name).length() > 0);
        Bundle extras = application.getBroadcastIntents().get(0).getExtras();
        // Any extra holding the file name counts, so the test does not depend on the extra's key.
        assertTrue(extras.keySet().stream().anyMatch(key -> name.equals(extras.get(key))));

        // Once the file is stored, closing with it selected announces it at once without a download.
        ActivityController<SettingWallpaperActivity> again = Robolectric.buildActivity(SettingWallpaperActivity.class).setup();
        ReflectionHelpers.setField(again.get(), "wallpapers", wallpapers);
        ReflectionHelpers.setField(again.get(), "selectedIndex", 0);
        again.pause().stop().destroy();
        // A second broadcast right after destroy, with no wait, shows that no download was needed.
        assertEquals(2, application.getBroadcastIntents().size());
    }
}
