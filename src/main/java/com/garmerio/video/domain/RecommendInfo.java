package com.garmerio.video.domain;

/**
 * One recommendation: its caption, its pictures, and the title it opens.
 */
public class RecommendInfo {

    private String tjinfo;
    private String tjpicur;
    private String tjpicslideur;
    private String tjurl;
    private String tjtype;
    private String state;

    public String getTjinfo() {
        return tjinfo;
    }

    public String getTjpicur() {
        return tjpicur;
    }

    public String getTjpicslideur() {
        return tjpicslideur;
    }

    public String getTjurl() {
        return tjurl;
    }

    public String getTjtype() {
        return tjtype;
    }

    public String getState() {
        return state;
    }
}
