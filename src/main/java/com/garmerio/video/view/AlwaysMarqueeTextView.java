package com.garmerio.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView that scrolls its text as a marquee without holding focus, so the notice keeps
 * moving while focus is elsewhere on the screen.
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The marquee runs only while the view reports focus or selection; reporting focus always
     * keeps it running when focus moves away.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Makes the text one scrolling line and starts it; the repeat count is left to
     * setMarqueeRepeatLimit.
     */
    public void startMarquee() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }
}
