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

    /** Each row: layout, shown text, left arrow, right arrow, option array. */
    private static final int[][] ROWS = {
            {R.id.play_setting_content_window, R.id.play_setting_content_window_text,
                    R.id.play_setting_content_window_left_arrows, R.id.play_setting_content_window_right_arrows, R.array.play_setting_window},
            {R.id.play_setting_content_type, R.id.play_setting_content_type_text,
                    R.id.play_setting_content_type_left_arrows, R.id.play_setting_content_type_right_arrows, R.array.play_setting_type},
            {R.id.play_setting_content_decode, R.id.play_setting_content_decode_text,
                    R.id.play_setting_content_decode_left_arrows, R.id.play_setting_content_decode_right_arrows, R.array.play_setting_decode},
            {R.id.play_setting_content_playratio, R.id.play_setting_content_playratio_text,
                    R.id.play_setting_content_playratio_left_arrows, R.id.play_setting_content_playratio_right_arrows, R.array.play_setting_playratio},
            {R.id.play_setting_content_fasttime, R.id.play_setting_content_fasttime_text,
                    R.id.play_setting_content_fasttime_left_arrows, R.id.play_setting_content_fasttime_right_arrows, R.array.play_setting_fasttime},
            {R.id.play_setting_content_jump, R.id.play_setting_content_jump_text,
                    R.id.play_setting_content_jump_left_arrows, R.id.play_setting_content_jump_right_arrows, R.array.play_setting_jump},
    };

    private static String shown(SettingPlayActivity activity, int textId) {
        return ((TextView) activity.findViewById(textId)).getText().toString();
    }

    private static int arrow(SettingPlayActivity activity, int arrowId) {
        return shadowOf(((ImageButton) activity.findViewById(arrowId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyRowCyclesWithArrowsAndDpadAndWrapsAtBothEnds() {
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();

        for (int[] row : ROWS) {
            String[] options = activity.getResources().getStringArray(row[4]);
            View layout = activity.findViewById(row[0]);
            assertEquals(options[0], shown(activity, row[1]));
            activity.findViewById(row[3]).performClick();
            assertEquals(options[1], shown(activity, row[1]));
            activity.findViewById(row[2]).performClick();
            activity.findViewById(row[2]).performClick();
            assertEquals(options[options.length - 1], shown(activity, row[1]));

            assertTrue(layout.requestFocus());
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(options[0], shown(activity, row[1]));
            assertEquals(R.drawable.select_right_arrows_f, arrow(activity, row[3]));
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertEquals(R.drawable.select_right_arrows_n, arrow(activity, row[3]));
            layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
            assertEquals(options[options.length - 1], shown(activity, row[1]));
            assertEquals(R.drawable.select_left_arrows_f, arrow(activity, row[2]));
        }
    }

    @Test
    public void backSavesTheFastForwardChoiceAndReopeningShowsIt() {
        SettingPlayActivity activity = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        String[] times = activity.getResources().getStringArray(R.array.play_setting_fasttime);
        activity.findViewById(R.id.play_setting_content_fasttime_right_arrows).performClick();
        activity.findViewById(R.id.play_setting_content_fasttime_right_arrows).performClick();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        SettingPlayActivity reopened = Robolectric.buildActivity(SettingPlayActivity.class).setup().get();
        assertEquals(times[2], shown(reopened, R.id.play_setting_content_fasttime_text));
    }
}
