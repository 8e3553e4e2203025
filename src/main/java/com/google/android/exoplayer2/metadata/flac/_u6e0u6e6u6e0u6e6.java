package com.google.android.exoplayer2.metadata.flac;

import java.io.File;

/**
 * The path separator that MyApplication.buildInfo puts around its directory name.
 */
public final class _u6e0u6e6u6e0u6e6 {

    /**
     * File.separator.
     */
    public static String _۟ۡۦۦۡ() {
        return File.separator;
    }
}
