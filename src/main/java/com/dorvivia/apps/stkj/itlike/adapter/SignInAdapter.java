/*
 * Shows point-history records with the same ViewHolder recycling as the news list, appending
 * further pages through repleAll into the list shared with the caller. Each row is filled from one
 * Re_Integral.DataBean; only the points change is formatted here, and the date is shown as
 * delivered.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Integral;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分记录：任务、积分变化、剩余积分、日期
 */
public class SignInAdapter extends BaseAdapter {
    // 与调用方共用同一个列表，repleAll 追加到它后面
    private ArrayList<Re_Integral.DataBean> list;
    private Context mContext;

    public SignInAdapter(Context mContext, ArrayList<Re_Integral.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // There is no null guard, so the list given to the constructor must be non-null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    // 追加下一页
    public void repleAll(List<Re_Integral.DataBean> data) {
        // Adds after the existing items, so rows already on screen keep their positions.
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.signin_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.task = (TextView) view.findViewById(R.id.tv_signin_task);
            viewHolder.integral = (TextView) view.findViewById(R.id.tv_signin_integral);
            viewHolder.remain = (TextView) view.findViewById(R.id.tv_signin_remain);
            viewHolder.time = (TextView) view.findViewById(R.id.tv_signin_time);
            view.setTag(viewHolder);
        } else {
            // A recycled row: its holder was stored in the tag when the row was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        Re_Integral.DataBean bean = list.get(i);
        viewHolder.task.setText(bean.getTaskDescription());
        // 正数带 +，扣分自带 -
        viewHolder.integral.setText((bean.getTaskIntegral() > 0 ? "+" : "") + bean.getTaskIntegral());
        viewHolder.remain.setText("剩余：" + bean.getRemainIntegral());
        // The creation time is shown raw, unlike the news list, which formats its date through
        // TimeUtil.
        viewHolder.time.setText(bean.getCreateTime());
        return view;
    }

    private class ViewHolder {
        TextView task;
        TextView integral;
        TextView remain;
        TextView time;
    }
}
