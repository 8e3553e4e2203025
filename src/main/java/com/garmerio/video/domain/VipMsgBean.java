package com.garmerio.video.domain;

/**
 * One VIP plan: its id, name, price and the amount it obtains.
 */
public class VipMsgBean {

    private int gid;
    private String gname;
    private float gmoney;
    private int obtain;

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public float getGmoney() {
        return gmoney;
    }

    public int getObtain() {
        return obtain;
    }
}
