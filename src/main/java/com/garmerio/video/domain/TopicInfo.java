package com.garmerio.video.domain;

/**
 * One topic of the home screen: its name and pictures, and what the topic screen shows.
 */
public class TopicInfo {

    private int id;
    private String ztname;
    private String smallpic;
    private String bigpic;
    private String videoid;
    private String typename;
    private String ztdescribe;
    private String linkurl;
    private String ztcontent;
    private String zttag;

    public int getId() {
        return id;
    }

    public String getZtname() {
        return ztname;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getBigpic() {
        return bigpic;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getTypename() {
        return typename;
    }

    public String getZtdescribe() {
        return ztdescribe;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getZtcontent() {
        return ztcontent;
    }

    public String getZttag() {
        return zttag;
    }
}
