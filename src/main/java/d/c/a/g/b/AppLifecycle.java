package d.c.a.g.b;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * The image loader's task order and the receivers' removal at the end of the application.
 */
public final class AppLifecycle {

    /**
     * LIFO: the image asked for last (the one on screen now) loads first.
     */
    public static QueueProcessingType getSetting() {
        return QueueProcessingType.LIFO;
    }

    /**
     * Context.unregisterReceiver(receiver).
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
