package com.aliyun.player;

/**
 * Appends a text to a builder; MyApplication adds the package label with it.
 */
public final class _u6dfu6dfu6e0u6e1u6e6 {

    /**
     * Appends text to builder and returns builder.
     */
    public static StringBuilder _ۨۤۥ۟(StringBuilder builder, CharSequence text) {
        return builder.append(text);
    }
}
