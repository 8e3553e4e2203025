package com.garmerio.video.domain;

import java.util.List;

/**
 * The home screen's recommendation reply.
 */
public class Recommend {

    private List<RecommendInfo> data;

    public List<RecommendInfo> getData() {
        return data;
    }
}
