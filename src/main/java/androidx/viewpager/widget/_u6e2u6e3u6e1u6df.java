package androidx.viewpager.widget;

import java.lang.reflect.AccessibleObject;

/**
 * Makes a reflected member accessible.
 */
public final class _u6e2u6e3u6e1u6df {

    /**
     * AccessibleObject.setAccessible(flag).
     */
    public static void _ۣۢۢۨ(AccessibleObject member, boolean flag) {
        member.setAccessible(flag);
    }
}
