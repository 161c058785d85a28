package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

// 黑名单分页
public class Re_BlackListUser {
    private int page;
    private List<DataBean> data;

    public int getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String BlackUserID;
        private String NickName;
        private String PhotoPath;

        public String getBlackUserID() {
            return BlackUserID;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }
    }
}
