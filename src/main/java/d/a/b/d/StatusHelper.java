package d.a.b.d;

import android.graphics.Bitmap;

/**
 * The bitmap format of the image loader's display options.
 */
public final class StatusHelper {

    /**
     * RGB_565: half the memory of ARGB_8888, for posters without transparency.
     */
    public static Bitmap.Config getConfig() {
        return Bitmap.Config.RGB_565;
    }
}
