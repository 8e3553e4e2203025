package app.security;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * Checks of the device the app runs on: root, emulator, debugger and hooking frameworks. Each
 * check is true only when its condition holds; the callers end the process when one is true.
 */
public final class EnvironmentChecker {

    /**
     * Each path is checked under fileRoot. One existing path is enough for isRooted.
     */
    private static final String[] SU_FILES = {
            "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/system/bin/failsafe/su",
            "/system/sd/xbin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/system/app/Superuser.apk", "/data/adb/magisk"};

    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud", "/dev/qemu_pipe", "/dev/goldfish_pipe", "/sys/qemu_trace",
            "/system/bin/qemu-props", "/system/lib/libc_malloc_debug_qemu.so"};

    /**
     * Matched as substrings of the lower-cased Build.HARDWARE, so "ranchu64" also matches.
     */
    private static final String[] EMULATOR_HARDWARE = {"goldfish", "ranchu", "vbox86"};

    private static final String[] HOOK_CLASSES = {
            "de.robv.android.xposed.XposedBridge", "de.robv.android.xposed.XposedHelpers",
            "com.saurik.substrate.MS"};

    private static final String[] HOOK_FILES = {
            "/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server",
            "/system/framework/XposedBridge.jar", "/system/lib/libsubstrate.so"};

    /**
     * Matched case-sensitively as substrings of any line of /proc/self/maps, which lists the
     * libraries mapped into this process.
     */
    private static final String[] HOOK_LIBRARIES = {"frida-agent", "frida-gadget", "XposedBridge", "libsubstrate"};

    /** Prefix of every file path checked; tests point it at a temporary directory. */
    static String fileRoot = "";

    private EnvironmentChecker() {
    }

    /** True when a su binary or root manager is present, or the system is signed with test keys. */
    public static boolean isRooted() {
        // lower turns a null Build.TAGS into "", so a missing value reads as not test-keys.
        return anyFileExists(SU_FILES) || lower(Build.TAGS).contains("test-keys");
    }

    public static boolean isRootDetected() {
        return isRooted();
    }

    public static boolean isTampered() {
        return isRooted();
    }

    public static boolean isUnsafeDevice() {
        return isRooted();
    }

    /** True when any of the four emulator checks holds. */
    public static boolean isEmulator() {
        // || stops at the first check that holds, so later checks do not run then.
        return failsBuildCheck() || failsFileCheck() || failsPropertyCheck() || failsHardwareCheck();
    }

    public static boolean isEmulatorDetected() {
        return isEmulator();
    }

    public static boolean isUnsafeEnvironment() {
        return isEmulator();
    }

    /** True when the Build values are those of an emulator image or SDK build. */
    public static boolean failsBuildCheck() {
        String fingerprint = lower(Build.FINGERPRINT);
        String model = lower(Build.MODEL);
        String product = lower(Build.PRODUCT);
        // Each value is lower-cased first, so the matches ignore case. Brand and device count only
        // when both start with "generic".
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("emulator")
                || model.contains("android sdk built for")
                || lower(Build.MANUFACTURER).contains("genymotion")
                || (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic"))
                || product.equals("sdk") || product.startsWith("sdk_") || product.contains("_sdk_")
                || product.equals("google_sdk");
    }

    /** True when a file of the emulator's qemu pipes or tracing is present. */
    public static boolean failsFileCheck() {
        return anyFileExists(EMULATOR_FILES);
    }

    /** True when the qemu system properties are set. */
    public static boolean failsPropertyCheck() {
        // The properties are read through reflection. Any failure reads as "", which is never "1",
        // so the check is false then.
        return "1".equals(systemProperty("ro.kernel.qemu")) || "1".equals(systemProperty("ro.boot.qemu"));
    }

    /** True when the hardware is an emulator board (goldfish, ranchu) or VirtualBox. */
    public static boolean failsHardwareCheck() {
        String hardware = lower(Build.HARDWARE);
        for (String name : EMULATOR_HARDWARE) {
            if (hardware.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** True when a debugger is attached or the app is built debuggable. */
    public static boolean isDebugged() {
        return isDebuggerConnected() || isDebuggable();
    }

    public static boolean isDebugging() {
        return isDebugged();
    }

    public static boolean isDebuggerDetected() {
        return isDebugged();
    }

    public static boolean isUnsafeBuild() {
        return isDebugged();
    }

    public static boolean isDebuggerConnected() {
        // waitingForDebugger also covers an app held at start until a debugger attaches.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /** True when the running application carries FLAG_DEBUGGABLE. */
    public static boolean isDebuggable() {
        Application application = currentApplication();
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** True when Xposed or Substrate classes load, or Frida/Xposed files or libraries are present. */
    public static boolean isHooked() {
        for (String name : HOOK_CLASSES) {
            try {
                // Only the system class loader is asked. A class that the app's own loader could
                // find but the system one cannot counts as absent.
                ClassLoader.getSystemClassLoader().loadClass(name);
                return true;
            } catch (ClassNotFoundException | LinkageError e) {
                // not present
            }
        }
        return anyFileExists(HOOK_FILES) || mapsContainHookLibrary();
    }

    public static boolean isHookDetected() {
        return isHooked();
    }

    public static boolean isUnsafeRuntime() {
        return isHooked();
    }

    /** Runs every check and ends the process when one holds. */
    public static void runChecks() {
        // The checks run in this order and stop at the first one that holds. The process ends with
        // no message or callback.
        if (isRooted() || isEmulator() || isDebugged() || isHooked()) {
            Process.killProcess(Process.myPid());
        }
    }

    public static void check() {
        runChecks();
    }

    public static void scan() {
        runChecks();
    }

    public static void startCheck() {
        runChecks();
    }

    public static void init() {
        runChecks();
    }

    public static void initialize() {
        runChecks();
    }

    /** Called where the caller's checks passed; nothing reads that, so it records nothing. */
    public static void markPassed() {
    }

    /**
     * Does nothing, like markPassed.
     */
    public static void markVerified() {
        markPassed();
    }

    private static boolean anyFileExists(String[] paths) {
        for (String path : paths) {
            // fileRoot is joined as text and every path starts with "/", so a root with a trailing
            // slash gives a double slash.
            if (new File(fileRoot + path).exists()) {
                return true;
            }
        }
        return false;
    }

    private static boolean mapsContainHookLibrary() {
        // Any failure to open or read the maps file, such as no file or no permission, reads as no
        // hook library.
        try (BufferedReader reader = new BufferedReader(new FileReader(fileRoot + "/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                for (String library : HOOK_LIBRARIES) {
                    if (line.contains(library)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // no readable maps: nothing found
        }
        return false;
    }

    private static String systemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static Application currentApplication() {
        try {
            // A hidden platform method reached by reflection. When it fails, the null result makes
            // isDebuggable false.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String lower(String value) {
        // Locale.ROOT keeps case folding the same on every device. Under a Turkish locale, for
        // example, "I" would lower to a dotless i and break these matches.
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
