package com.google.android.exoplayer2.text.tx3g;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.lang.reflect.Method;

/**
 * The package manager lookup, a method lookup and the loading image step of the display options.
 */
public final class _u6e2u6e7u6e3u6e7 {

    /**
     * context.getPackageManager().
     */
    public static PackageManager _۟۟ۧ۠ۦ(Context context) {
        return context.getPackageManager();
    }

    /**
     * Sets the image shown while loading.
     */
    public static DisplayImageOptions.Builder _۟ۦۣۥۦ(DisplayImageOptions.Builder builder, int resId) {
        return builder.showImageOnLoading(resId);
    }

    /**
     * A method declared by the class.
     */
    public static Method ۦۣۧۥ(Class<?> type, String name, Class<?>[] parameterTypes) throws NoSuchMethodException {
        return type.getDeclaredMethod(name, parameterTypes);
    }
}
