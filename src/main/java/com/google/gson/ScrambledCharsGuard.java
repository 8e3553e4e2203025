package com.google.gson;

/**
 * The guard of MyApplication.getScrambledChars.
 */
public final class ScrambledCharsGuard {

    /**
     * Zero, so getScrambledChars returns its table.
     */
    public static int check() {
        // A constant: every call answers zero, whatever the app's state.
        return 0;
    }
}
