/*
 * A page of news items on Re_pageBase; each DataBean holds id, title, summary and publish date as
 * strings with getters only.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 新闻分页
public class Re_NewList extends Re_pageBase<Re_NewList.DataBean> {
    /**
     * Shares its field names with Re_Blog.DataBean but is a separate type with no author fields.
     */
    public static class DataBean {
        private String IDNum;
        private String Title;
        private String Summary;
        private String PublishDate;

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
    }
}
