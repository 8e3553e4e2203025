/*
 * Drives the crash flow end to end. An exception escaping a screen's UI work reaches the default
 * handler that CustomActivityOnCrash's init provider installs. That handler finishes the screen,
 * starts CrashActivity and calls System.exit. untilExit turns each exit into a SecurityException
 * so the test survives it, and restoreHandler puts back the JVM-wide handler captured when the
 * test object was built.
 */
package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.yhyingshi.vip.R;

import java.security.Permission;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    /**
     * Captured at construction, before the test asks for the init provider that replaces the
     * default handler.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /** The handler is JVM-wide and would outlive this test's application: put the old one back. */
    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    /**
     * Runs the step with System.exit refused, since CustomActivityOnCrash ends the process with
     * it after its work; the step must reach that exit.
     */
    private static void untilExit(Runnable step) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is overridden to allow every other check, so only exits are refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
            // Reached only if the step returned without calling System.exit.
            fail("no exit");
        } catch (SecurityException expected) {
            // The refused exit must carry status 10 exactly.
            assertEquals("exit 10", expected.getMessage());
        } finally {
            // Restored in finally so that a failed assertion does not leave exits refused for
            // later tests.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void uncaughtExceptionInAScreenOpensCrashActivityWithRestartAndDetails() {
        Application application = RuntimeEnvironment.getApplication();
        // Robolectric 4.18.1 makes manifest providers on first use, not at start: ask for this one.
        application.getContentResolver().acquireContentProviderClient("com.yhyingshi.vip.customactivityoncrashinitprovider");
        // Proves the provider ran and installed the library's handler before any crash is
        // simulated.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("cat.ereza.customactivityoncrash"));

        ClearActivity screen = Robolectric.buildActivity(ClearActivity.class).setup().get();
        IllegalStateException fault = new IllegalStateException("fault in a screen");
        // The runtime hands what escapes the main thread's loop to the thread's handler.
        untilExit(() -> {
            try {
                // The catch below shows the fault surfaces on this thread as a thrown exception,
                // so the test must route it to the handler itself.
                screen.runOnUiThread(() -> {
                    throw fault;
                });
            } catch (IllegalStateException escaped) {
                // Hands the fault to the handler as the runtime would. The handler then finishes
                // the screen, starts CrashActivity and makes the exit that untilExit expects.
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), escaped);
            }
        });
        assertTrue(screen.isFinishing());
        Intent crash = shadowOf(application).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), crash.getComponent().getClassName());

        // Built from the started intent, so CrashActivity reads the crash data that the handler
        // put there.
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
        activity.findViewById(R.id.details).performClick();
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        // The details must include the fault's message, which shows the intent carried the
        // original error.
        assertTrue(shadowOf(details).getMessage().toString().contains("fault in a screen"));

        // Restart also ends with System.exit, so it runs under untilExit as well.
        untilExit(() -> activity.findViewById(R.id.restart).performClick());
        assertTrue(activity.isFinishing());
        // Restart opened HomeActivity before its exit.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
