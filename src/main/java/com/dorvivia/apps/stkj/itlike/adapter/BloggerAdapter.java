/*
 * Lists bloggers, one row each with name, article count and avatar. The caller's list is kept by
 * reference. repleAll appends to it and triggers a redraw.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blogger;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的头条--博客之星
 */
public class BloggerAdapter   extends BaseAdapter {
    private Context mContext;
    public  ArrayList<Re_Blogger.DataBean> bloggerlist=new ArrayList<>();

    public BloggerAdapter(Context Context,ArrayList<Re_Blogger.DataBean> bloggerlist){
        this.mContext=Context;
        this.bloggerlist=bloggerlist;
    }

    @Override
    public int getCount() {
        return bloggerlist.size();
    }

    @Override
    public Object getItem(int i) {
        return bloggerlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends to, rather than replacing, the current items; pass only entries not yet shown, or
     * they appear twice.
     */
    public void repleAll(List<Re_Blogger.DataBean> list){
        bloggerlist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its three views looked up. A recycled row reuses the
        // holder stored in its tag, and all three views are then refilled.
        if (view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.bloggerlist_item,null);
            viewHolder.username= (TextView) view.findViewById(R.id.tv_blogger_username);
            viewHolder.nums= (TextView) view.findViewById(R.id.tv_blogger_nums);
            viewHolder.imgIcon= (ImageView) view.findViewById(R.id.im_bloggerhead);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.username.setText(bloggerlist.get(i).getUserName());
        // Prefixes the count with the label 文章数; a count of 12 gives the text 文章数12.
        viewHolder.nums.setText("文章数"+bloggerlist.get(i).getArticleCount());
        LoadImgUtils.instance().NetPath(mContext,bloggerlist.get(i).getHeadImgUrl(),1.0f,viewHolder.imgIcon);
        return view;
    }

    public class ViewHolder{
        private TextView username;
        private TextView nums;
        private ImageView imgIcon;
    }
}
