package com.garmerio.video.vod.player;

import com.garmerio.video.activity.BaseActivity;

/**
 * The player VodDetailsActivity opens. All of its input arrives under intent-extra names that the
 * code hides, which may not be decoded here, so it is a bare screen and nothing more.
 */
public class VideoPlayerActivity extends BaseActivity {
}
