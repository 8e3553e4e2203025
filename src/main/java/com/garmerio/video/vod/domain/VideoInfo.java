package com.garmerio.video.vod.domain;

/**
 * One episode as the player gets it: its label and its play address.
 */
public class VideoInfo {

    /**
     * Set directly by whoever hands an episode to the player; nothing here checks them.
     */
    public String title;
    public String url;
}
