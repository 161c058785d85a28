/*
 * MsgBean adds nothing to Re_Image and reuses its fields under this name.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Image;

// 上传图片的结果
public class Image {
    public static class MsgBean extends Re_Image {
    }
}
