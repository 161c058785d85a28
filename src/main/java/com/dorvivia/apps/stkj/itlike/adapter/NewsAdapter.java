/*
 * Renders news items with the ViewHolder pattern: the first inflation of a row looks up its three
 * TextViews and stores them in the view's tag, and recycled rows reuse them. Paging works by
 * repleAll appending to the list shared with the caller and notifying, so items already shown keep
 * their positions.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表：标题、摘要、发布时间
 */
public class NewsAdapter extends BaseAdapter {
    // 与调用方共用同一个列表，repleAll 追加到它后面
    public ArrayList<Re_NewList.DataBean> newslist;
    private Context mContext;

    public NewsAdapter(Context mContext, ArrayList<Re_NewList.DataBean> newslist) {
        this.mContext = mContext;
        this.newslist = newslist;
    }

    @Override
    public int getCount() {
        // There is no null guard, so the list given to the constructor must be non-null.
        return newslist.size();
    }

    @Override
    public Object getItem(int i) {
        return newslist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 追加下一页
    public void repleAll(List<Re_NewList.DataBean> list) {
        // Adds after the existing items; an empty page changes nothing visible, though
        // notifyDataSetChanged still redraws the list.
        newslist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.newslist_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.tv_newslist_title);
            viewHolder.summary = (TextView) view.findViewById(R.id.tv_newslist_summary);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_newslist_time);
            view.setTag(viewHolder);
        } else {
            // A recycled row: its holder was stored in the tag by the branch above when the row
            // was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        Re_NewList.DataBean bean = newslist.get(i);
        viewHolder.title.setText(bean.getTitle());
        viewHolder.summary.setText(bean.getSummary());
        // The publish date goes through TimeUtil.timeLogic, as the topic list does for its
        // creation time.
        viewHolder.time.setText(TimeUtil.timeLogic(bean.getPublishDate()));
        return view;
    }

    private class ViewHolder {
        TextView title;
        TextView summary;
        TextView time;
    }
}
