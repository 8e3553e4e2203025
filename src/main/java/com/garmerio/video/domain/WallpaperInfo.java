package com.garmerio.video.domain;

/**
 * One wallpaper: the file name it is shown, downloaded and stored under.
 */
public class WallpaperInfo {

    private String skinpath;

    public String getSkinpath() {
        return skinpath;
    }
}
