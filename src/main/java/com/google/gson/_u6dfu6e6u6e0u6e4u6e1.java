package com.google.gson;

/**
 * The guard of MyApplication.getScrambledChars.
 */
public final class _u6dfu6e6u6e0u6e4u6e1 {

    /**
     * Zero, so getScrambledChars returns its table.
     */
    public static int _ۣۣۨ۠() {
        return 0;
    }
}
