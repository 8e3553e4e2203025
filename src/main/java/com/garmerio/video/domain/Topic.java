package com.garmerio.video.domain;

import java.util.List;

/**
 * The home screen's topic reply.
 */
public class Topic {

    private List<TopicInfo> data;

    public List<TopicInfo> getData() {
        return data;
    }
}
