package com.garmerio.video.vod.domain;

/**
 * One title in a list: poster, name, state, its type and the link to its detail reply.
 */
public class VodDataInfo {

    /**
     * Gson fills these from keys of exactly these names. A key the item lacks, such as pic in an
     * item with only a title, stays null.
     */
    private String title;
    private String pic;
    private String state;
    private String type;
    private String nextlink;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
    }

    public String getNextlink() {
        return nextlink;
    }
}
