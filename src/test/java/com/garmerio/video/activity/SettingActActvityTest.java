/*
 * Checks that SettingActActvity sets a single content view on a normal build. With the build
 * fingerprint changed, its setup kills its own process. Robolectric's ShadowProcess records the
 * kill without ending the test.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SettingActActvityTest {

    @Test
    public void showsItsLayoutAndAnEmulatorBuildEndsTheProcess() {
        SettingActActvity activity = Robolectric.buildActivity(SettingActActvity.class).setup().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Only the fingerprint changes between the two builds, so it is what triggers the kill.
        ShadowBuild.setFingerprint("generic/sdk/generic:15/test");
        Robolectric.buildActivity(SettingActActvity.class).setup();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
