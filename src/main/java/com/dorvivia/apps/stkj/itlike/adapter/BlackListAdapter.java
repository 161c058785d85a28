/*
 * Adapter for blacklist rows, with avatar, nickname and a remove button, reusing rows through a
 * ViewHolder. It keeps its own copy of the data: delect removes one row by position and repleAll
 * replaces everything, each followed by a refresh. The remove button's tag is the row position,
 * and the listener the caller supplies reads that tag to know which row was pressed.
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
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_BlackListUser;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：头像、昵称、移除按钮（按钮的 tag 是行号，点击交给调用方）。
 * 列表是调用方列表的副本，调用方删掉自己那条后再调 delect 删这里的。
 */
public class BlackListAdapter extends BaseAdapter {
    private Context context;
    /**
     * A separate list, so changes to the caller's list show only after delect or repleAll.
     */
    private ArrayList<Re_BlackListUser.DataBean> list = new ArrayList<>();
    private View.OnClickListener delListener;

    public BlackListAdapter(Context context, ArrayList<Re_BlackListUser.DataBean> list, View.OnClickListener delListener) {
        this.context = context;
        this.list.addAll(list);
        this.delListener = delListener;
    }

    /**
     * The position must be in range: removing 1 from [a, b, c] leaves [a, c], and rows after it
     * move up one.
     */
    public void delect(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void repleAll(List<Re_BlackListUser.DataBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after a delete.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; its ViewHolder travels as the
        // row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.blacklist_item, parent, false);
            holder = new ViewHolder();
            holder.head = (ImageView) convertView.findViewById(R.id.iv_blacklist_head);
            holder.name = (TextView) convertView.findViewById(R.id.tv_blacklist_name);
            holder.delete = convertView.findViewById(R.id.tv_blacklist_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Re_BlackListUser.DataBean bean = list.get(position);
        holder.name.setText(bean.getNickName());
        LoadImgUtils.instance().notHeaderNetPath_Circle(context, bean.getPhotoPath(), 1.0f, holder.head);
        // Set on every bind because a recycled row still carries the position it had before.
        holder.delete.setTag(position);
        holder.delete.setOnClickListener(delListener);
        return convertView;
    }

    private class ViewHolder {
        ImageView head;
        TextView name;
        View delete;
    }
}
