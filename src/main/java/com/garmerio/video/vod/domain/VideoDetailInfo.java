/*
 * Holds the detail reply for one title in private fields, read through getters only. Nothing in
 * the class sets a field, so each one stays null unless something that writes fields directly
 * fills it. The related titles come from getAbout, and the sources come from getVideolist, each
 * source with its own episodes.
 */
package com.garmerio.video.vod.domain;

import java.util.List;

/**
 * The detail reply for one title: its facts, its sources with their episodes, and related titles.
 */
public class VideoDetailInfo {

    private String id;
    private String title;
    /**
     * The people and tag fields are arrays because one title can have several values. Each getter
     * returns the stored array itself, so a caller that changes an element changes this object.
     */
    private String[] director;
    private String[] type;
    private String[] actor;
    private String[] area;
    private String intro;
    private String img_url;
    private String pubtime;
    private String cur_episode;
    private String trunk;
    /**
     * One entry per source. Each VideoList carries its own episode list, so the same episode
     * number can appear once per source.
     */
    private List<VideoList> videolist;
    private AboutInfo about;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String[] getDirector() {
        return director;
    }

    public String[] getType() {
        return type;
    }

    public String[] getActor() {
        return actor;
    }

    public String[] getArea() {
        return area;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getCur_episode() {
        return cur_episode;
    }

    public String getTrunk() {
        return trunk;
    }

    public List<VideoList> getVideolist() {
        return videolist;
    }

    public AboutInfo getAbout() {
        return about;
    }
}
