package com.garmerio.video.domain;

/**
 * The titles of one topic; TopicAdapter shows one poster per entry.
 */
public class TopicBean {

    /**
     * One title of the topic.
     */
    public static class DataBean {

        private String pic;

        public String getPic() {
            return pic;
        }
    }
}
