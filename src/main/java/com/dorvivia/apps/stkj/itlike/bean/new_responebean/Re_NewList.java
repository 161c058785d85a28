package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

// 新闻分页
public class Re_NewList {
    private int page;
    private List<DataBean> data;

    public int getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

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
