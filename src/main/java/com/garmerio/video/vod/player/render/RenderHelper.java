package com.garmerio.video.vod.player.render;

import android.content.Context;

/**
 * The player's start-up hook in MyApplication.onCreate. The player in this build is a bare screen
 * with nothing to prepare, so it does nothing.
 */
public final class RenderHelper {

    /**
     * Does nothing (see the class comment).
     */
    public static void init(Context context) {
    }
}
