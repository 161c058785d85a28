/*
 * Reuses BlogAdapter unchanged for one blogger's posts; the constructor only hands the context and
 * list upward.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;

import java.util.ArrayList;

// 博主的博文列表，与博文列表同样的行
public class BloggerBlogAdapter extends BlogAdapter {
    public BloggerBlogAdapter(Context mContext, ArrayList<Re_Blog.DataBean> bloglist) {
        super(mContext, bloglist);
    }
}
