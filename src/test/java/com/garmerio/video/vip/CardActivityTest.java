/*
 * Types a card code into CardActivity and clicks its OK button. It checks that exactly one request
 * is recorded and that the resulting toast carries the error icon. Pressing back must then start
 * VipActivity and finish the card screen.
 */
package com.garmerio.video.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.yhyingshi.vip.R;

import app.util.LatestToast;
import server.RecordingServerRule;
import server.StandInServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    @Test
    public void postsTheTypedCodeShowsTheErrorAndBackGoesToVip() {
        // Cleared first so the icon checked below can only come from this test's click.
        LatestToast.clear();
        CardActivity activity = Robolectric.buildActivity(CardActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.vip_card_et_input)).setText("CARD-0001");
        activity.findViewById(R.id.vip_card_tv_ok).performClick();
        // The reply is applied before the recorded requests and the toast are read.
        StandInServerRule.settle();
        assertEquals(List.of("POST /api/account 404 2"), server.requests);
        // The failed request leaves a toast with the error icon.
        assertEquals(R.drawable.toast_err, LatestToast.icon());

        activity.onBackPressed();
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
