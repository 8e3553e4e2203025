package com.garmerio.video.view;

import android.content.Context;

/**
 * Download progress shown as a horizontal bar with title, message and percentage.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
        setProgressStyle(STYLE_HORIZONTAL);
    }
}
