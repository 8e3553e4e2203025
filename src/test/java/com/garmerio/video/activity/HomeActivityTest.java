/*
 * Drives HomeActivity against StandInServerRule's server. start builds the screen and waits for
 * its requests. Tests then read the title row, recommendation and topic text, the clock and
 * network icon, the exit dialog and login-gated clicks. Two tests change the replies, one by
 * answering with an encoded non-JSON body and one by pointing the vod.server property at a closed
 * port, to check that rows stay empty and failures show the error toast.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;

import app.security.AppGuard;
import app.util.CommonUtils;
import app.util.LatestToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StandInServerRule;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule();

    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without settling, the asserts would run before the replies filled the rows.
        StandInServerRule.settle();
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Reads the labels from the RecyclerView's laid-out children, so only items that were bound
     * and shown are counted.
     */
    private static List<String> titles(HomeActivity activity) {
        RecyclerView row = activity.findViewById(R.id.title_recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static int icon(HomeActivity activity) {
        // Compares resource ids, not bitmaps: Robolectric's shadow records which drawable resource
        // the image was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_net_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheStandInsTitlesRecommendationsAndTopicsOnTheDefaultBackground() {
        HomeActivity activity = start();

        assertEquals(Arrays.asList("Movies", "Series", "Anime", "Documentary"), titles(activity));
        assertEquals("Harbor Lights", text(activity, R.id.tvname1));
        assertEquals("Orbit Kids", text(activity, R.id.tvname6));
        assertEquals("Summer Picks", text(activity, R.id.zttv1));
        assertEquals("Worlds of Anime", text(activity, R.id.zttv3));
        // The reply fills fewer topics than there are labels, so the fourth label keeps its empty
        // text.
        assertEquals("", text(activity, R.id.zttv4));
        // A BitmapDrawable background shows a default wallpaper was applied when none had been
        // chosen.
        assertTrue(activity.findViewById(R.id.ll_bg).getBackground() instanceof BitmapDrawable);
        // The marquee text is kept under a hidden preference that nothing here writes.
        assertEquals("", text(activity, R.id.gongaotext));
    }

    @Test
    public void clockTicksAndNetworkIconFollowsTheConnection() {
        HomeActivity activity = start();
        // Expects two digit groups, such as hours and minutes, with the colon kept in a separate
        // view.
        assertTrue(text(activity, R.id.tv_main_time).matches("\\d\\d.*\\d\\d"));
        View colon = activity.findViewById(R.id.time_colon);
        int before = colon.getVisibility();
        // One second of looper time runs the clock's tick, which toggles the colon's visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(before, colon.getVisibility());

        // Hand each receiver the screen registered the action of its own filter, on Wi-Fi and then
        // with no connection (onReceive is called directly: the host's sendBroadcast logs intents).
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi first, so the first pass expects hm_wifi. At the end of that pass the network is
        // set to null, so the second pass expects hm_wifi_no.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (int icon : new int[] {R.drawable.hm_wifi, R.drawable.hm_wifi_no}) {
            for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                IntentFilter filter = wrapper.getIntentFilter();
                // Only receivers declared inside HomeActivity are fed. Filters with data schemes
                // are skipped because they match only intents carrying data, which a bare action
                // intent lacks.
                if (wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == HomeActivity.class
                        && filter.countDataSchemes() == 0) {
                    wrapper.getBroadcastReceiver().onReceive(activity, new Intent(filter.getAction(0)));
                }
            }
            // Lets any work the receivers posted to the main thread run before the icon is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(icon, icon(activity));
            shadowOf(connectivity).setActiveNetworkInfo(null);
        }
    }

    @Test
    public void backOpensTheExitDialogWhoseBackButtonStays() {
        HomeActivity activity = start();
        activity.onBackPressed();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(text(dialog, R.id.tv_exit_msg_titile)
                .endsWith(CommonUtils.getVersionName(activity)));
        assertEquals(activity.getString(R.string.exitdialog_out), text(dialog, R.id.tv_exit_confirm));
        assertEquals(activity.getString(R.string.exitdialog_back), text(dialog, R.id.tv_exit_cancle));
        dialog.findViewById(R.id.lv_exit_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menuItemAndRecommendationWithoutLoginToastAndOpenTheAccountScreen() {
        HomeActivity activity = start();
        LatestToast.clear();
        // Without a login, the menu item shows an error toast and opens UserActivity.
        activity.findViewById(R.id.tv_about).performClick();
        assertFalse(LatestToast.text().isEmpty());
        assertEquals(R.drawable.toast_err, LatestToast.icon());
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A recommendation needs a login (and a VIP date) kept under hidden preference names, so
        // without them it never reaches the detail screen.
        activity.findViewById(R.id.rec2).performClick();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void repliesThatAreNotTheExpectedJsonLeaveTheRowsEmpty() throws Exception {
        // Every reply in this block is the encoded text busy, which is not JSON, so parsing fails
        // and nothing is bound.
        StandInServerRule.answering(AppGuard.encode("busy"), () -> {
            HomeActivity activity = start();
            assertTrue(titles(activity).isEmpty());
            assertEquals("", text(activity, R.id.tvname1));
            assertEquals("", text(activity, R.id.zttv1));
        });
    }

    @Test
    public void failedRequestsLeaveTheRowsEmptyAndShowTheErrorToast() {
        // The old setting is kept so that finally can restore it. Port 1 on the loopback makes
        // each request fail to connect.
        String serverSetting = System.getProperty("vod.server");
        System.setProperty("vod.server", "http://127.0.0.1:1");
        try {
            LatestToast.clear();
            HomeActivity activity = start();
            assertTrue(titles(activity).isEmpty());
            assertEquals("", text(activity, R.id.tvname1));
            assertEquals("", text(activity, R.id.zttv1));
            // A connection failure must surface as the error toast.
            assertFalse(LatestToast.text().isEmpty());
            assertEquals(R.drawable.toast_err, LatestToast.icon());
        } finally {
            System.setProperty("vod.server", serverSetting);
        }
    }
}
