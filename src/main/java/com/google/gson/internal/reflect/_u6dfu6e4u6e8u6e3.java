package com.google.gson.internal.reflect;

import android.content.Context;

/**
 * Gives the application context of a context.
 */
public final class _u6dfu6e4u6e8u6e3 {

    /**
     * context.getApplicationContext().
     */
    public static Context _ۣۧۨۡ(Context context) {
        return context.getApplicationContext();
    }
}
