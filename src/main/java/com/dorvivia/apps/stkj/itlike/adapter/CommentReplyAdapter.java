/*
 * Adapts a list of topic comments for a list widget with one TextView per comment. getCount treats
 * a null list as empty, while getItem and getView index into it directly.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;

import java.util.ArrayList;

/**
 * 话题下的评论行「昵称：内容」；每行带 Integer 位置标签，长按交给调用方
 */
public class CommentReplyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Re_Topic.DataBean.CommentBean> list;
    private View.OnLongClickListener onLongClickListener;

    public CommentReplyAdapter(Context context, ArrayList<Re_Topic.DataBean.CommentBean> list, View.OnLongClickListener onLongClickListener) {
        this.context = context;
        this.list = list;
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView and getItem are never asked for an index in
        // that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the commentreply_item root must itself be a
        // TextView, or the cast fails.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.commentreply_item, parent, false));
        row.setText(list.get(position).getNickName() + "：" + list.get(position).getCommentContent());
        // The tag is reset on every bind so a recycled row reports its new position, not the one
        // it was built for.
        row.setTag(position);
        row.setOnLongClickListener(onLongClickListener);
        return row;
    }
}
