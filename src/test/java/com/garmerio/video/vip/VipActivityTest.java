/*
 * Opens VipActivity with a RecordingServerRule and checks the requests it sends and the toasts it
 * shows. The @Before step clears the last toast, starts the screen and settles, so the requests
 * made while opening are already recorded when each test begins. Every request to the VIP route
 * records the same line here, held in VIP_404, and tests compare against copies of it.
 */
package com.garmerio.video.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.yhyingshi.vip.R;

import app.util.LatestToast;
import server.RecordingServerRule;
import server.StandInServerRule;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    /**
     * The recorded line each request to the VIP route produces under this test's server.
     */
    private static final String VIP_404 = "POST /api/vip 404 2";

    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    private VipActivity activity;

    @Before
    public void open() {
        LatestToast.clear();
        activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        StandInServerRule.settle();
    }

    @Test
    public void plansAndStateRequestsTakeTheErrorPathAndCardOpensCardScreen() {
        // plans on create and on resume, and the VIP state; their routes are hidden
        assertEquals(Collections.nCopies(3, VIP_404), server.requests);
        assertEquals(R.drawable.toast_err, LatestToast.icon());
        // With the plan request failing, no adapter is set, so the plan list stays empty.
        assertNull(((RecyclerView) activity.findViewById(R.id.vip_recycler_view)).getAdapter());

        activity.findViewById(R.id.vip_root_card).performClick();
        assertEquals(CardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Clicking the card entry both starts CardActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondOrderWithinThirtySecondsIsRefusedWithoutRequest() {
        // what a plan's pay choice calls; the plans themselves need a reply under hidden names
        activity.createPayment(1, "pay");
        StandInServerRule.settle();
        assertEquals(Collections.nCopies(4, VIP_404), server.requests);

        // An immediate second order must be refused before any request is sent.
        activity.createPayment(1, "pay");
        StandInServerRule.settle();
        // The count stays at four, so the second order sent nothing.
        assertEquals(4, server.requests.size());
        // The refusal shows a toast with the toast_shut icon, not the error icon.
        assertEquals(R.drawable.toast_shut, LatestToast.icon());
    }
}
