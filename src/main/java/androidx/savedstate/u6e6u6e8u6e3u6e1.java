package androidx.savedstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers MyApplication's broadcast receivers.
 */
public final class u6e6u6e8u6e3u6e1 {

    /**
     * Context.registerReceiver; from Android 13 with RECEIVER_EXPORTED, which a receiver of
     * other apps' broadcasts must name there.
     */
    public static Intent _۟۠ۢۢۤ(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
