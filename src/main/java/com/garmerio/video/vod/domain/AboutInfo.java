package com.garmerio.video.vod.domain;

import java.util.List;

/**
 * The titles a detail reply offers next to the one shown: similar ones and ones with the same
 * actors.
 */
public class AboutInfo {

    private List<VodDataInfo> similary;
    private List<VodDataInfo> actor;

    public List<VodDataInfo> getSimilary() {
        return similary;
    }

    public List<VodDataInfo> getActor() {
        return actor;
    }
}
