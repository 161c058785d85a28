/*
 * A page of blog entries built on Re_pageBase, whose data list holds the DataBean items declared
 * below, all read-only strings.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 博客分页
public class Re_Blog extends Re_pageBase<Re_Blog.DataBean> {
    /**
     * Has the same fields as Re_NewList.DataBean plus an author name and a head image URL; the two
     * types are unrelated, so neither can stand in for the other.
     */
    public static class DataBean {
        private String IDNum;
        private String Title;
        private String Summary;
        private String PublishDate;
        private String UserName;
        private String HeadImgUrl;

        public String getIDNum() {
            return IDNum;
        }

        public String getTitle() {
            return Title;
        }

        public String getSummary() {
            return Summary;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public String getUserName() {
            return UserName;
        }

        public String getHeadImgUrl() {
            return HeadImgUrl;
        }
    }
}
