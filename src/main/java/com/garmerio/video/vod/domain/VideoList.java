package com.garmerio.video.vod.domain;

import java.util.List;

/**
 * One source of a title: its shown name, where it comes from, and its episodes.
 */
public class VideoList {

    /**
     * These are read-only, so only a reflective parser sets them from keys of the same names.
     */
    private String show;
    private String from;
    private List<VodUrl> list;

    public String getShow() {
        return show;
    }

    public String getFrom() {
        return from;
    }

    public List<VodUrl> getList() {
        return list;
    }
}
