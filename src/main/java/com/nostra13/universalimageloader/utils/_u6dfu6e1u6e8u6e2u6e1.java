package com.nostra13.universalimageloader.utils;

import java.lang.reflect.Field;

/**
 * Reflective field write used by MyApplication.applyReflectedFlag.
 */
public final class _u6dfu6e1u6e8u6e2u6e1 {

    /**
     * Sets a boolean field of target.
     */
    public static void _۟ۧۦ۟ۨ(Field field, Object target, boolean value) throws IllegalAccessException {
        field.setBoolean(target, value);
    }
}
