/*
 * Holds the profile response's user and photo list, reusing the shared user and photo beans; both
 * fields have getters only, and nothing here assigns them.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_User;

import java.util.List;

// 我的资料
public class GetMy {
    public static class MsgBean {
        private Re_User.UserBean user;
        private List<PhotosBean> photos;

        public Re_User.UserBean getUser() {
            return user;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        /**
         * Adds nothing to Re_User.PhotosBean; it only gives the photo list a type nested under
         * this response.
         */
        public static class PhotosBean extends Re_User.PhotosBean {
        }
    }
}
