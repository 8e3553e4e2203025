package com.google.android.exoplayer2.metadata.flac;

/**
 * The call at the end of MyApplication.buildAppVersionInfo. It would decode a slice of a hidden
 * string table, and the project writes no decoder of those tables, so it is not written: it returns
 * null. Nothing calls buildAppVersionInfo.
 */
public final class _u6e1u6e6u6e6u6df {

    /**
     * Not written (see the class comment); returns null.
     */
    public static String _ۧۨۨ۟(short[] table, int start, int end, int key) {
        // All four arguments are ignored and null comes back, so the caller never gets version
        // text from here.
        return null;
    }
}
