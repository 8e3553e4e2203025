/*
 * Exercises four dialog classes under Robolectric against a plain Activity. Each test builds a
 * dialog, shows it, reads its text views by id and clicks its layout rows. Listener callbacks or
 * started intents then show what each button did. The ExitDialog test depends on call order: each
 * getNextStartedActivity call takes the oldest unread intent. So the home intent must be read
 * before the leave intent, and the closing null check only holds once both have been taken.
 */
package com.garmerio.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmerio.video.activity.HomeActivity;
import com.yhyingshi.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogsTest {

    /**
     * A fresh activity for each test instance; setup() takes it through creation to the resumed
     * state before any dialog uses it as its context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsItsTextsAndReportsEachButton() {
        // Collects the which value each listener receives, in click order, so one assertion checks
        // both which callback fired and in what sequence.
        List<Integer> clicks = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(activity, false)
                .setTitle("T").setMessage("M")
                .setPositiveButton("Yes", (d, which) -> clicks.add(which))
                .setNegativeButton("No", (d, which) -> clicks.add(which))
                .create();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("T", ((TextView) dialog.findViewById(R.id.tv_exit_msg_titile)).getText().toString());
        assertEquals("M", ((TextView) dialog.findViewById(R.id.tv_exit_msg)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.tv_exit_confirm)).getText().toString());
        dialog.findViewById(R.id.lv_exit_ok).performClick();
        dialog.findViewById(R.id.lv_exit_cancle).performClick();
        // The cancel row reports BUTTON_NEUTRAL, not BUTTON_NEGATIVE, so a negative-button
        // listener that tests which against BUTTON_NEGATIVE would never match it.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL), clicks);
    }

    @Test
    public void confirmDialogHidesButtonsWithoutText() {
        // The dialog is never shown, yet its views are found, so the layout must already be set
        // during create(); the builder's second argument is true here.
        ConfirmDialog dialog = new ConfirmDialog.ConfirmDialogBuilder(activity, true).setTitle("T").create();
        // Neither button text was set, so both the OK row and the cancel row are expected to be
        // GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.lv_exit_ok).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lv_exit_cancle).getVisibility());
    }

    @Test
    public void wifiDialogShowsContentAndReportsEachButton() {
        List<Integer> clicks = new ArrayList<>();
        TextView content = new TextView(activity);
        content.setText("C");
        WifiDialog dialog = new WifiDialog.WifiDialogBuilder(activity).setContentView(content)
                .setFirstButton("A", (d, which) -> clicks.add(which))
                .setSecondButton("B", (d, which) -> clicks.add(which))
                .create();
        dialog.show();
        Button first = (Button) dialog.findViewById(R.id.wifi_dialog_bt1);
        assertEquals("A", first.getText().toString());
        // The content view must be the first child of the content container, compared by identity,
        // not by text.
        assertEquals(content, ((android.widget.LinearLayout) dialog.findViewById(R.id.wifi_dialog_content)).getChildAt(0));
        first.performClick();
        dialog.findViewById(R.id.wifi_dialog_bt2).performClick();
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL), clicks);
        // A builder with no buttons leaves the first button not VISIBLE; negating an equality test
        // accepts both GONE and INVISIBLE.
        assertFalse(new WifiDialog.WifiDialogBuilder(activity).create()
                .findViewById(R.id.wifi_dialog_bt1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loadingDialogShowsTheGivenText() {
        LoadingDialog dialog = new LoadingDialog(activity);
        // Takes a string resource id rather than text; the assertion resolves the same id through
        // the activity to compare.
        dialog.setLoadingText(R.string.is_loading);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.is_loading),
                ((TextView) dialog.findViewById(R.id.live_loading_tv)).getText().toString());
    }

    @Test
    public void exitDialogShowsItsTextsAndItsButtonsLeaveOrReturnHome() {
        ExitDialog dialog = new ExitDialog(activity);
        dialog.setTitleText("T");
        dialog.setMessage("M");
        dialog.setConfirmText("Out");
        dialog.setCancelText("Back");
        // With returnToHome on, the cancel row is expected to dismiss the dialog and start
        // HomeActivity.
        dialog.setReturnToHome(true);
        dialog.show();
        assertEquals("T", ((TextView) dialog.findViewById(R.id.tv_exit_msg_titile)).getText().toString());
        assertEquals("M", ((TextView) dialog.findViewById(R.id.tv_exit_msg)).getText().toString());
        assertEquals("Out", ((TextView) dialog.findViewById(R.id.tv_exit_confirm)).getText().toString());
        assertEquals("Back", ((TextView) dialog.findViewById(R.id.tv_exit_cancle)).getText().toString());
        dialog.findViewById(R.id.lv_exit_cancle).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity removes the oldest unread intent, so this reads the home intent,
        // and the next call reads the one started by OK.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.show();
        dialog.findViewById(R.id.lv_exit_ok).performClick();
        Intent leave = shadowOf(activity).getNextStartedActivity();
        // The OK intent names no component but carries an action, so it is an implicit intent
        // rather than a screen of this app.
        assertNull(leave.getComponent());
        assertNotNull(leave.getAction());

        // Without returnToHome, cancel only closes the dialog (OK would end the process).
        dialog.setReturnToHome(false);
        dialog.show();
        dialog.findViewById(R.id.lv_exit_cancle).performClick();
        assertFalse(dialog.isShowing());
        // Null here means the cancel click started nothing, since the two earlier intents were
        // already taken by the calls above.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
