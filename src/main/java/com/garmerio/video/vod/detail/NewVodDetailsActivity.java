package com.garmerio.video.vod.detail;

/**
 * The detail screen under the name that the callers choose by a preference: the one detail screen,
 * VodDetailsActivity.
 */
public class NewVodDetailsActivity extends VodDetailsActivity {
}
