/*
 * Starts BrowserActivity with no intent extras and checks what the WebView received. Inline
 * content must arrive through loadDataWithBaseURL with a null base URL, with no loadUrl call, and
 * JavaScript must be enabled. Pressing back must start VipActivity and finish the browser screen.
 */
package com.garmerio.video.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.yhyingshi.vip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void withoutAPageShowsInlineContentAndBackGoesToVip() {
        // the page's extra name is hidden, so the screen starts without one
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

        WebView web = activity.findViewById(R.id.browser);
        ShadowWebView.LoadDataWithBaseURL inline = shadowOf(web).getLastLoadDataWithBaseURL();
        assertNotNull(inline);
        assertNull(inline.baseUrl);
        // No URL was loaded, so the inline data is the only thing the WebView was given.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        activity.onBackPressed();
        assertEquals(VipActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows back closes this screen rather than only stacking VipActivity on top
        // of it.
        assertTrue(activity.isFinishing());
    }
}
