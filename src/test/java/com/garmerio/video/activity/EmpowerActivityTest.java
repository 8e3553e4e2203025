/*
 * Checks that EmpowerActivity shows no code when none is stored. A typed code is posted to the
 * server recorded by RecordingServerRule, and an error toast appears when that route answers 404.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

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
public class EmpowerActivityTest {

    @Rule
    public final RecordingServerRule server = new RecordingServerRule();

    @Test
    public void postsTheTypedCodeAndShowsTheError() {
        // Cleared first so the icon checked below comes from this test's toast.
        LatestToast.clear();
        EmpowerActivity activity = Robolectric.buildActivity(EmpowerActivity.class).setup().get();
        // nothing is stored yet, so no code is shown
        assertEquals("", ((TextView) activity.findViewById(R.id.empower_codestr)).getText().toString());

        ((EditText) activity.findViewById(R.id.empower_search_keybord_input)).setText("EMP-42");
        activity.findViewById(R.id.empower_btn_sendCode).performClick();
        // Waits for the background request and its reply handling before reading what was
        // recorded.
        StandInServerRule.settle();
        // Exactly one request was made, recorded in RecordingServerRule's format as a POST to
        // /api/app that got 404.
        assertEquals(List.of("POST /api/app 404 2"), server.requests);
        assertEquals(R.drawable.toast_err, LatestToast.icon());
    }
}
