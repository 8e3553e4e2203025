package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Blurs a bitmap: three box blurs of the given radius one after the other, across and then down,
 * which comes close to a Gaussian blur. Also turns what an image view shows into a bitmap.
 */
public class BitmapUtils {

    private static final int PASSES = 3;

    /**
     * A blurred copy of the source, which is left as it is; every caller passes reuse false. No
     * bitmap (a file that did not decode) gives null.
     */
    public static Bitmap transform(Bitmap source, int radius, boolean reuse) {
        if (source == null) {
            return null;
        }
        // A mutable ARGB_8888 copy, so setPixels is allowed and the source stays unchanged.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1920x1080 image needs about 8 MB here on top of the copy.
        int[] pixels = new int[width * height];
        // Sized to the longer side so one buffer serves both rows and columns.
        int[] buffer = new int[Math.max(width, height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < PASSES; pass++) {
            for (int y = 0; y < height; y++) {
                // A row starts at y * width, steps 1 and holds width pixels.
                boxBlur(pixels, y * width, 1, width, radius, buffer);
            }
            for (int x = 0; x < width; x++) {
                // A column starts at x, steps width and holds height pixels.
                boxBlur(pixels, x, width, height, radius, buffer);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each of count pixels, step apart from start, with its neighbours within radius; the
     * edge pixels stand in for those beyond the edge.
     */
    private static void boxBlur(int[] pixels, int start, int step, int count, int radius, int[] buffer) {
        // The line is copied first because pixels is overwritten as the window moves, and the
        // window still needs the old values.
        for (int i = 0; i < count; i++) {
            buffer[i] = pixels[start + i * step];
        }
        // For example, radius 5 averages 11 pixels.
        int window = radius * 2 + 1;
        long a = 0;
        long r = 0;
        long g = 0;
        long b = 0;
        // Seeds the sum for pixel 0. Indices below 0 clamp to the first pixel, which therefore
        // counts radius + 1 times.
        for (int i = -radius; i <= radius; i++) {
            int c = buffer[Math.min(Math.max(i, 0), count - 1)];
            // >>> keeps alpha in 0..255. A signed shift would make an opaque pixel's alpha
            // negative.
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < count; i++) {
            // Integer division truncates, so each channel can fall by up to 1 on every pass.
            pixels[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                    | (int) (g / window) << 8 | (int) (b / window);
            // Moves the window one pixel on. The pixel at i - radius leaves and the one at i +
            // radius + 1 enters, both clamped to the ends.
            int out = buffer[Math.max(i - radius, 0)];
            int in = buffer[Math.min(i + radius + 1, count - 1)];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    /**
     * A bitmap drawable's own bitmap; any other drawable drawn at its own size (1 pixel where it
     * has none). No drawable gives null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, not a copy, so changing it changes what the
            // drawable shows.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a size, such as
        // a plain colour, so those get 1 pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
