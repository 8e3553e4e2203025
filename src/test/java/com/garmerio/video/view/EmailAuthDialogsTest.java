/*
 * Drives the password-retrieval and registration dialogs that open from UserActivity's login
 * dialog. A RecordingServerRule captures each request as a line in server.requests. The @Before
 * step clears LatestToast, starts UserActivity and clicks its history tab. It keeps the latest
 * dialog as the login dialog, and open() clicks a link on that dialog and returns whichever dialog
 * then became the latest. Tests type into fields, click a button, read the last toast to see which
 * field check stopped the action, and call StandInServerRule.settle() before comparing the request
 * list.
 */
package com.garmerio.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.garmerio.video.activity.UserActivity;
import com.yhyingshi.vip.R;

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

/** The dialogs as UserActivity's login dialog opens them. */
@RunWith(RobolectricTestRunner.class)
public class EmailAuthDialogsTest {

    /**
     * The registration test expects an empty list after its first click, so opening UserActivity
     * and these dialogs records no request.
     */
    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    private Dialog login;

    @Before
    public void openLoginDialog() {
        // Cleared before each test so a toast left by an earlier test cannot satisfy this test's
        // text or icon checks.
        LatestToast.clear();
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Clicking the history tab is what opens the login dialog that getLatestDialog then
        // returns.
        activity.findViewById(R.id.rb_user_history).performClick();
        login = ShadowDialog.getLatestDialog();
    }

    /** Clicks a link of the login dialog and gives the dialog it opened. */
    private Dialog open(int link) {
        // The login dialog reference stays fixed while each click opens a new dialog, which
        // becomes the latest one returned below.
        login.findViewById(link).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog dialog, int field, String text) {
        ((EditText) dialog.findViewById(field)).setText(text);
    }

    @Test
    public void retrievePasswordChecksFieldsAndPostsCodeRequestAndReset() {
        Dialog dialog = open(R.id.retrieve_password);
        assertEquals(dialog.getContext().getString(R.string.getcode),
                ((TextView) dialog.findViewById(R.id.getcode)).getText().toString());

        // With the email field still empty, the get-code click stops at the email check and shows
        // the is_email toast.
        dialog.findViewById(R.id.getcode).performClick();
        assertEquals(dialog.getContext().getString(R.string.is_email), LatestToast.text());
        type(dialog, R.id.email_number, "alice@example.com");
        dialog.findViewById(R.id.getcode).performClick();
        StandInServerRule.settle();
        // Exactly one request is recorded, the code request sent once the email was typed.
        assertEquals(List.of("POST /api/account 404 2"), server.requests);
        // No LoadingDialog may still be showing once the failed request has settled.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertEquals(dialog.getContext().getString(R.string.str_data_loading_error), LatestToast.text());
        // The failure toast uses the error icon, read back through LatestToast.icon().
        assertEquals(R.drawable.toast_err, LatestToast.icon());

        // the reset checks the user name before the new password
        dialog.findViewById(R.id.wifi_dialog_bt1).performClick();
        assertEquals(dialog.getContext().getString(R.string.is_user), LatestToast.text());

        type(dialog, R.id.edit_username, "alice");
        type(dialog, R.id.new_pass, "secret2");
        type(dialog, R.id.verification_code, "123456");
        // With all three fields typed, the reset sends a second request that records the same line
        // as the code request.
        dialog.findViewById(R.id.wifi_dialog_bt1).performClick();
        StandInServerRule.settle();
        // a failed reset keeps its dialog and logs nobody in
        assertEquals(List.of("POST /api/account 404 2", "POST /api/account 404 2"), server.requests);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void registrationChecksPasswordBeforeUserNameAndPosts() {
        Dialog dialog = open(R.id.email_reg);
        assertEquals(dialog.getContext().getString(R.string.reg_email),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        type(dialog, R.id.email_number, "bob@example.com");
        // Only the email is typed, so the password check fires first; the empty request list shows
        // the check stops before anything is sent.
        dialog.findViewById(R.id.wifi_dialog_bt1).performClick();
        assertEquals(dialog.getContext().getString(R.string.new_pass_txt), LatestToast.text());
        assertEquals(List.of(), server.requests);

        type(dialog, R.id.new_pass, "secret");
        type(dialog, R.id.edit_username, "bob");
        type(dialog, R.id.verification_code, "654321");
        dialog.findViewById(R.id.wifi_dialog_bt1).performClick();
        StandInServerRule.settle();
        // With every field filled, exactly one request is recorded.
        assertEquals(List.of("POST /api/account 404 2"), server.requests);
        // After the failed registration the dialog stays open.
        assertTrue(dialog.isShowing());
    }
}
