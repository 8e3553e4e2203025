/*
 * Starts AboutActivity and checks that its one text shows the app name and version, with the
 * version taken from the manifest.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yhyingshi.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameAndVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        // The content frame's first child must be the TextView. Its text is the app name, a
        // newline, then the about_version string filled with the version.
        TextView about = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // 1.0 is the manifest's versionName
        assertEquals(activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.about_version, "1.0"),
                about.getText().toString());
    }
}
