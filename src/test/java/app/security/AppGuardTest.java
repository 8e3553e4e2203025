/*
 * Tests AppGuard on Robolectric's application. It covers the name and package checks of
 * isTampered, the record-then-compare rule of verifyAppName, and decode on a reply that is not
 * Base64.
 */
package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;

import com.yhyingshi.vip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppGuardTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void forgetName() {
        // AppGuard is used through static calls, so the recorded name is reset before and after
        // each test to keep one test's name out of the next.
        AppGuard.init(null);
    }

    @Test
    public void tamperedOnlyWhenLabelDiffersFromRecordedName() {
        // With the label itself recorded, the app is not tampered. Adding one character to the
        // recorded name is enough to flag it.
        AppGuard.init(app.getString(R.string.app_name));
        assertFalse(AppGuard.isTampered(app));
        AppGuard.init(app.getString(R.string.app_name) + "x");
        assertTrue(AppGuard.isTampered(app));
    }

    @Test
    public void tamperedWhenPackageIsNotTheAppsOwn() {
        // The wrapper keeps the application's resources but reports another package name. That
        // alone flags tampering, with no name recorded.
        ContextWrapper other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
        assertTrue(AppGuard.isTampered(other));
    }

    @Test
    public void firstVerifiedNameIsRecordedAndLaterNamesCompared() {
        // With no name recorded, the first name passes and is kept. A different later name then
        // fails.
        assertTrue(AppGuard.verifyAppName("A"));
        assertFalse(AppGuard.verifyAppName("B"));
    }

    @Test
    public void replyThatIsNotBase64DecodesToNull() {
        // A plain JSON reply is not Base64, and decode gives null for it rather than throwing.
        assertNull(AppGuard.decode("{\"code\":\"1\"}"));
    }
}
