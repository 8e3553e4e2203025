package com.garmerio.video.vod.domain;

import java.util.List;

/**
 * One page of a category or search list, with the list's size and page count.
 */
public class VodTypeInfo {

    /**
     * data holds one page only, while videonum counts the whole list and totalpage counts its
     * pages.
     */
    private int pagesize;
    private int totalpage;
    private int videonum;
    private List<VodDataInfo> data;

    public int getPagesize() {
        return pagesize;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public int getVideonum() {
        return videonum;
    }

    public List<VodDataInfo> getData() {
        return data;
    }
}
