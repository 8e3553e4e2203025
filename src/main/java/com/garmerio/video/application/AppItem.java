package com.garmerio.video.application;

/**
 * An entry of the user screen's app history; the screen only keeps a list of them.
 */
public class AppItem {
}
