package com.garmerio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose marquee, once started, keeps moving while focus is elsewhere on the screen.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A marquee runs only while the view is focused or selected; being selected needs no focus.
     * Single line and ellipsize marquee come from the layout.
     */
    public void startMarquee() {
        setSelected(true);
    }
}
