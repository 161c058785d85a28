/*
 * A page of topics on Re_pageBase. Each DataBean holds the poster, text and time plus nested
 * comment and photo lists. Topic fields are read-only, while CommentBean also has setters, so a
 * comment can be filled in by hand; CircleCommentConfig keeps one as the comment being replied to.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

// 话题分页，每条带评论和图片
public class Re_Topic extends Re_pageBase<Re_Topic.DataBean> {
    public static class DataBean {
        private String TopicID;
        private String UserID;
        private String NickName;
        private String PhotoPath;
        private String TopicContent;
        private String CreateTime;
        /**
         * Both lists are returned as held, without copying, and read null when nothing filled
         * them, so callers must allow for null as well as empty.
         */
        private List<CommentBean> Comment;
        private List<PhotosBean> Photos;

        public String getTopicID() {
            return TopicID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public String getTopicContent() {
            return TopicContent;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public List<CommentBean> getComment() {
            return Comment;
        }

        public List<PhotosBean> getPhotos() {
            return Photos;
        }

        /**
         * Carries its own TopicID, separate from the enclosing DataBean's; nothing here checks
         * that the two match.
         */
        public static class CommentBean {
            private String TCID;
            private String TopicID;
            private String UserID;
            private String NickName;
            private String CommentContent;

            public String getTCID() {
                return TCID;
            }

            public void setTCID(String TCID) {
                this.TCID = TCID;
            }

            public String getTopicID() {
                return TopicID;
            }

            public void setTopicID(String TopicID) {
                this.TopicID = TopicID;
            }

            public String getUserID() {
                return UserID;
            }

            public void setUserID(String UserID) {
                this.UserID = UserID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getCommentContent() {
                return CommentContent;
            }

            public void setCommentContent(String CommentContent) {
                this.CommentContent = CommentContent;
            }
        }

        /**
         * PhotoType is a bare int with no values defined in this class.
         */
        public static class PhotosBean {
            private String PhotoPath;
            private int PhotoType;

            public String getPhotoPath() {
                return PhotoPath;
            }

            public int getPhotoType() {
                return PhotoType;
            }
        }
    }
}
