/*
 * A page of blocked users: Re_pageBase supplies page and data, and each DataBean carries the
 * blocked user's id, nickname and photo path through getters only.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 黑名单分页
public class Re_BlackListUser extends Re_pageBase<Re_BlackListUser.DataBean> {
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
