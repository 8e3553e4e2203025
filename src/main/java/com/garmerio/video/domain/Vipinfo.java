package com.garmerio.video.domain;

/**
 * The VIP plan reply: a status code and the encrypted plan list.
 */
public class Vipinfo {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
