package com.garmerio.video.vod.domain;

/**
 * One episode of a title: its label and its play address.
 */
public class VodUrl {

    /**
     * The setters allow copies. CommonUtils.getEpisodePage returns copies, never these same
     * objects.
     */
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
