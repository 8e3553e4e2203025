package com.garmerio.video.vod.domain;

import android.content.Context;

/**
 * One list or detail request: the screen that sends it, its kind and its address.
 */
public class RequestVo {

    /**
     * Public and unset here; whoever builds the request fills all three fields.
     */
    public Context context;
    public String type;
    public String requestUrl;
}
