package com.garmerio.video.activity;

/**
 * The topic screen HomeActivity opens. All of its input arrives under intent-extra names that the
 * code hides, which may not be decoded here, so it is a bare screen and nothing more.
 */
public class TopicActivity extends BaseActivity {
}
