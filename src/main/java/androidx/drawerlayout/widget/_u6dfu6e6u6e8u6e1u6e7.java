package androidx.drawerlayout.widget;

import android.app.Activity;

import cat.ereza.customactivityoncrash.config.CaocConfig;

/**
 * Steps of the crash screen's configuration builder (CustomActivityOnCrash).
 */
public final class _u6dfu6e6u6e8u6e1u6e7 {

    /**
     * Sets the activity shown after a crash.
     */
    public static CaocConfig.Builder _۟۟ۨۥ۠(CaocConfig.Builder builder, Class<? extends Activity> activity) {
        return builder.errorActivity(activity);
    }

    /**
     * Sets what a crash in the background does (0 is CaocConfig.BACKGROUND_MODE_SILENT).
     */
    public static CaocConfig.Builder _ۣ۟ۢۡۢ(CaocConfig.Builder builder, int mode) {
        return builder.backgroundMode(mode);
    }
}
