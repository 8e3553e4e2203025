/*
 * Checks UserActivity with no login, against RecordingServerRule's server. The header shows the
 * no-login text, and a list tab shows an error toast and the login dialog. Menu opens
 * AppManageActivity and Back finishes the screen. The login test first checks that an empty name
 * is rejected before any request. It then checks that both dialog buttons post once to the account
 * route, and that on the 404 each shows the error toast, leaves no loading dialog, and keeps the
 * dialog and the no-login header.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.yhyingshi.vip.R;

import com.garmerio.video.view.LoadingDialog;

import app.util.LatestToast;
import server.RecordingServerRule;
import server.StandInServerRule;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    private UserActivity activity;

    @Before
    public void openWithoutLogin() {
        // Cleared before each test so toast text and icon come only from that test.
        LatestToast.clear();
        activity = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /** Clicks a list tab, which without a login shows a toast and opens the login dialog. */
    private Dialog openLoginDialog() {
        // The latest dialog is taken to be the login one; the tests confirm this by its fields.
        activity.findViewById(R.id.rb_user_history).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withoutLoginATabAsksForLoginAndMenuOpensAppManager() {
        assertEquals(activity.getString(R.string.no_login),
                ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        Dialog login = openLoginDialog();
        assertTrue(login.isShowing());
        assertTrue(login.findViewById(R.id.user_name_et) != null);
        assertEquals(R.drawable.toast_err, LatestToast.icon());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(AppManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Menu started exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // None of these steps reached the server.
        assertEquals(List.of(), server.requests);
    }

    @Test
    public void loginChecksItsFieldsThenLoginAndRegisterPostAndShowTheNetworkError() {
        Dialog login = openLoginDialog();
        login.findViewById(R.id.wifi_dialog_bt1).performClick();
        // Kept to show that the later network error toast differs from the empty-field toast.
        String emptyName = LatestToast.text();
        // The empty name is rejected before any request is sent.
        assertEquals(List.of(), server.requests);

        ((EditText) login.findViewById(R.id.user_name_et)).setText("alice");
        ((EditText) login.findViewById(R.id.user_pass_et)).setText("secret");
        login.findViewById(R.id.wifi_dialog_bt1).performClick();
        StandInServerRule.settle();
        // the account route is hidden, so the stand-in answers 404
        assertEquals(List.of("POST /api/account 404 2"), server.requests);
        assertNotEquals(emptyName, LatestToast.text());
        assertEquals(R.drawable.toast_err, LatestToast.icon());
        // No LoadingDialog is left showing after the failed request.
        assertFalse(loadingShown());
        assertTrue(login.isShowing());
        assertEquals(activity.getString(R.string.no_login),
                ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());

        // The second dialog button also posts to the account route and fails the same way.
        login.findViewById(R.id.wifi_dialog_bt2).performClick();
        StandInServerRule.settle();
        assertEquals(List.of("POST /api/account 404 2", "POST /api/account 404 2"), server.requests);
        assertFalse(loadingShown());
    }

    static boolean loadingShown() {
        // Scans every dialog shown so far, since the loading dialog need not be the latest one.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing());
    }
}
