package com.google.android.exoplayer2.extractor.ts;

import java.lang.reflect.Field;

/**
 * The guard of runInitNetworkAndImages and the field lookup of applyReflectedFlag.
 */
public final class _u6dfu6e6u6e1u6e5u6e0 {

    /**
     * Zero, so runInitNetworkAndImages sets up the HTTP client and the image loader.
     */
    public static int _۟۠ۧۦۣ() {
        return 0;
    }

    /**
     * A field declared by the class.
     */
    public static Field _۟ۢۧۧۡ(Class<?> type, String name) throws NoSuchFieldException {
        return type.getDeclaredField(name);
    }
}
