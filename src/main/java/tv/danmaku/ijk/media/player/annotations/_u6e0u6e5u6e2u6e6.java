package tv.danmaku.ijk.media.player.annotations;

import android.content.IntentFilter;

/**
 * Adds an action to an intent filter.
 */
public final class _u6e0u6e5u6e2u6e6 {

    /**
     * IntentFilter.addAction(action).
     */
    public static void _۟ۦۦۨ۠(IntentFilter filter, String action) {
        filter.addAction(action);
    }
}
