/*
 * Exercises SettingPlayActivity's option rows. Each row's text cycles through its string array,
 * wrapping at both ends, when its arrow buttons are clicked or the D-pad is pressed with the row
 * focused. The arrows switch to focused drawables while a key is down. A second test checks that
 * leaving with Back stores the fast-forward choice, so a new instance shows it.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.yhyingshi.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingPlayActivityTest {

    /** Rows, their parts and their option arrays share one naming scheme. */
    private static int id(SettingPlayActivity activity, String name, String type) {
        // A missing name yields 0; findViewById then returns null and the test fails, which
        // catches a row lacking one of its parts.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    private static String shown(SettingPlayActivity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    private static int arrow(SettingPlayActivity activity, int arrowId) {
        // Reads which drawable resource the arrow shows, as recorded by Robolectric's shadow.
        return shadowOf(((ImageButton) activity.findViewById(arrowId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyRowCyclesWithArrowsAndDpadAndWrapsAtBothEnds() {
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();

        // Each name gives the row id, its _text, _left_arrows and _right_arrows parts, and its
        // play_setting_ array.
        for (String name : new String[] {"window", "type", "decode", "playratio", "fasttime", "jump"}) {
            String row = "play_setting_content_" + name;
            String[] options = activity.getResources().getStringArray(id(activity, "play_setting_" + name, "array"));
            View layout = activity.findViewById(id(activity, row, "id"));
            int text = id(activity, row + "_text", "id");
            int left = id(activity, row + "_left_arrows", "id");
            int right = id(activity, row + "_right_arrows", "id");
            // With nothing saved, each row starts at its first option.
            assertEquals(options[0], shown(activity, text));
            activity.findViewById(right).performClick();
            assertEquals(options[1], shown(activity, text));
            activity.findViewById(left).performClick();
            // Right moved to index 1; the two lefts go to 0 and then wrap to the last option.
            activity.findViewById(left).performClick();
            assertEquals(options[options.length - 1], shown(activity, text));

            assertTrue(layout.requestFocus());
            // From the last option, D-pad right wraps back to index 0.
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(options[0], shown(activity, text));
            // While the key is down the right arrow shows its focused drawable; the up event
            // restores the normal one.
            assertEquals(R.drawable.select_right_arrows_f, arrow(activity, right));
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(R.drawable.select_right_arrows_n, arrow(activity, right));
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            // D-pad left from index 0 wraps to the last option again.
            assertEquals(options[options.length - 1], shown(activity, text));
            assertEquals(R.drawable.select_left_arrows_f, arrow(activity, left));
        }
    }

    @Test
    public void backSavesTheFastForwardChoiceAndReopeningShowsIt() {
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        String[] times = activity.getResources().getStringArray(R.array.play_setting_fasttime);
        activity.findViewById(R.id.play_setting_content_fasttime_right_arrows).performClick();
        // Two clicks from the first entry select index 2.
        activity.findViewById(R.id.play_setting_content_fasttime_right_arrows).performClick();

        // A full Back press, down then up, saves the choice and finishes the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        SettingPlayActivity reopened = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals(times[2], shown(reopened, R.id.play_setting_content_fasttime_text));
    }
}
