package com.garmerio.video.application;

import android.graphics.drawable.Drawable;

/**
 * One installed app as the user screen lists it: icon, name and package name.
 */
public class AppInfo {

    private Drawable icon;
    private String name;
    private String packFlag;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackFlag() {
        return packFlag;
    }

    public void setPackFlag(String packFlag) {
        this.packFlag = packFlag;
    }
}
