package com.garmerio.video.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the source and episode lists from the detail screen to the player, which are too large
 * for Intent extras. One shared instance; a value set under a key replaces the earlier one.
 */
public class videolist {

    private static final videolist INSTANCE = new videolist();

    private final Map<String, Object> values = new HashMap<>();

    public static videolist video() {
        return INSTANCE;
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
