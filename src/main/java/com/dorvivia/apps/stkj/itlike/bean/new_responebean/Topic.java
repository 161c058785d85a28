/*
 * Request body holding one nested TopicBean; setPhotos stores the caller's list itself, so later
 * changes to that list show up in the body.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.ArrayList;

// 发布话题的请求体 {"Topic":{TopicContent,Photos}}，Photos 为图片 id
public class Topic {
    private TopicBean Topic;

    public TopicBean getTopic() {
        return Topic;
    }

    public void setTopic(TopicBean Topic) {
        this.Topic = Topic;
    }

    public static class TopicBean {
        private String TopicContent;
        /**
         * Declared as ArrayList rather than List, so callers must pass that concrete type.
         */
        private ArrayList<String> Photos;

        public String getTopicContent() {
            return TopicContent;
        }

        public void setTopicContent(String TopicContent) {
            this.TopicContent = TopicContent;
        }

        public ArrayList<String> getPhotos() {
            return Photos;
        }

        public void setPhotos(ArrayList<String> Photos) {
            this.Photos = Photos;
        }
    }
}
