/*
 * Plain mutable holder, with public fields and no logic, for a comment box's target circle, list
 * positions, comment type and the comment being replied to.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;

// 评论输入框的配置：评论话题或回复某条评论
public class CircleCommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public String circleId;
    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public Re_Topic.DataBean.CommentBean replyUser;
}
