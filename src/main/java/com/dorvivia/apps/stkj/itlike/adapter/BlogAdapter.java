/*
 * Feeds a list view with blog entries, one row each with title, summary, relative publish time,
 * author name and avatar. The constructor keeps the caller's list by reference rather than copying
 * it. repleAll therefore grows the caller's list as well, then asks the view to redraw.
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
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的头条适配的(我的博文)
 */
public class BlogAdapter extends BaseAdapter {
    public ArrayList<Re_Blog.DataBean> bloglist = new ArrayList<>();
    private Context mContext;

    public BlogAdapter(Context mContext, ArrayList<Re_Blog.DataBean> bloglist) {
        this.mContext=mContext;
        this.bloglist=bloglist;
    }

    @Override
    public int getCount() {
        return bloglist.size();
    }

    @Override
    public Object getItem(int i) {
        return bloglist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it changes when items shift.
        return i;
    }

    /**
     * Appends rather than replaces: existing items stay and the new ones follow, so passing the
     * full list again would duplicate every entry.
     */
    public void repleAll(List<Re_Blog.DataBean> list){
        bloglist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its five views looked up into a ViewHolder kept as
        // the tag. A recycled row gets that holder back from its tag. Every field is rewritten
        // below, so no value from the row's previous item remains.
        if (view==null){
            viewHolder=new ViewHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.bloglist_item,null);
            viewHolder.title= (TextView) view.findViewById(R.id.tv_bloglisttitle);
            viewHolder.centent= (TextView) view.findViewById(R.id.tv_bloglist_centent);
            viewHolder.time= (TextView) view.findViewById(R.id.tv_bloglist_time);
            viewHolder.imgIcon= (ImageView) view.findViewById(R.id.iv_bloglist_icon);
            viewHolder.username= (TextView) view.findViewById(R.id.tv_blog_username);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(bloglist.get(i).getTitle());
        viewHolder.centent.setText(bloglist.get(i).getSummary());
        // TimeUtil.timeLogic turns the raw publish date into the text shown.
        viewHolder.time.setText(TimeUtil.timeLogic(bloglist.get(i).getPublishDate()));
        viewHolder.username.setText(bloglist.get(i).getUserName());
        LoadImgUtils.instance().NetPath(mContext,bloglist.get(i).getHeadImgUrl(),1.0f,viewHolder.imgIcon);
        return view;
    }

    public class ViewHolder{
        private TextView title;
        private TextView centent;
        private TextView username;
        private TextView time;
        private ImageView imgIcon;
    }
}
