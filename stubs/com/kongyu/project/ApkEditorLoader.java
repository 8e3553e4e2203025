package com.kongyu.project;

import android.app.Activity;

/**
 * Stand-in for com.kongyu.project.ApkEditorLoader, an outside loader the screens call from
 * onCreate, which cannot be had here. load does nothing.
 */
public class ApkEditorLoader {

    public static void load(Activity activity) {
    }
}
