package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's marker interface (me.jessyan.autosize.internal.CancelAdapt), which
 * cannot be had here. A screen that implements it asks that library not to rescale its layout; with
 * the library absent it marks nothing.
 */
public interface CancelAdapt {
}
