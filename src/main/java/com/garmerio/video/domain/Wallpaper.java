package com.garmerio.video.domain;

import java.util.List;

/**
 * The wallpaper list reply: a status code and one page of wallpapers.
 */
public class Wallpaper {

    private String code;
    private List<WallpaperInfo> data;

    public String getCode() {
        return code;
    }

    public List<WallpaperInfo> getData() {
        return data;
    }
}
