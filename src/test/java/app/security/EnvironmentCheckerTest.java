/*
 * Tests EnvironmentChecker's root, emulator, debug and hook checks. It fakes each one's input:
 * files under a temporary folder (via fileRoot), and build fields and system properties through
 * Robolectric shadows. The file checks look for their paths under fileRoot, so a test creates
 * files in the folder and points fileRoot at it.
 */
package app.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnvironmentCheckerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void restoreFileRoot() {
        // Puts fileRoot back to its default after each test, so files made in one test's folder do
        // not count in the next.
        EnvironmentChecker.fileRoot = "";
    }

    /**
     * Creates the file at the relative path, parent directories included, then points fileRoot at
     * the folder. Calling it several times in one test keeps the same root.
     */
    private void createUnderRoot(String path) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        EnvironmentChecker.fileRoot = folder.getRoot().getPath();
    }

    @Test
    public void noCheckFiresInTheHost() {
        // With nothing faked, none of the four checks reports, and runChecks completes without
        // throwing.
        assertFalse(EnvironmentChecker.isRooted());
        assertFalse(EnvironmentChecker.isEmulator());
        assertFalse(EnvironmentChecker.isDebugged());
        assertFalse(EnvironmentChecker.isHooked());
        EnvironmentChecker.runChecks();
    }

    @Test
    public void rootedFromSuBinaryOrTestKeys() throws IOException {
        createUnderRoot("system/xbin/su");
        assertTrue(EnvironmentChecker.isRooted());
        // The root is reset here so the second assertion rests on the build tags alone, not on the
        // su file.
        EnvironmentChecker.fileRoot = "";
        ShadowBuild.setTags("test-keys");
        assertTrue(EnvironmentChecker.isRooted());
    }

    @Test
    public void eachEmulatorCheckReadsItsOwnInput() throws IOException {
        // A qemu property trips only the property check. The hardware name "ranchu" trips the
        // hardware check while the build check still passes, until an emulator-style fingerprint
        // is set.
        ShadowSystemProperties.override("ro.kernel.qemu", "1");
        assertTrue(EnvironmentChecker.failsPropertyCheck());
        ShadowBuild.setHardware("ranchu");
        assertTrue(EnvironmentChecker.failsHardwareCheck());
        assertFalse(EnvironmentChecker.failsBuildCheck());
        ShadowBuild.setFingerprint("generic_x86/sdk_google_atv_x86/generic_x86:9/PSR1/1:userdebug/dev-keys");
        assertTrue(EnvironmentChecker.failsBuildCheck());
        // The file check stays false until dev/qemu_pipe exists under the root.
        assertFalse(EnvironmentChecker.failsFileCheck());
        createUnderRoot("dev/qemu_pipe");
        assertTrue(EnvironmentChecker.failsFileCheck());
        // None of the emulator evidence above makes isRooted true.
        assertFalse(EnvironmentChecker.isRooted());
    }

    @Test
    public void debuggedWhenAppIsDebuggable() {
        // Sets the debuggable flag on the application's own ApplicationInfo, which is what
        // isDebugged reads.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(EnvironmentChecker.isDebugged());
    }

    @Test
    public void hookedWhenFridaServerPresent() throws IOException {
        // A frida-server file under data/local/tmp is enough for isHooked.
        createUnderRoot("data/local/tmp/frida-server");
        assertTrue(EnvironmentChecker.isHooked());
    }
}
