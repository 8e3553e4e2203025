package com.google.android.exoplayer2.source.ads;

import java.lang.reflect.Method;

/**
 * Reflective call used by MyApplication.applyReflectedFlag.
 */
public final class _u6dfu6e1u6e7u6e7u6e8 {

    /**
     * Invokes method on target (null for a static method) with args.
     */
    public static Object _ۢۤۡۡ(Method method, Object target, Object[] args) throws Exception {
        return method.invoke(target, args);
    }
}
