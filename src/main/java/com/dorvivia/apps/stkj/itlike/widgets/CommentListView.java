/*
 * A vertical LinearLayout that turns a topic's comment beans into one inflated TextView row each,
 * rebuilding all rows on every setDatas call, and passes a tapped row's index to a single
 * listener. The listener may be set before or after the data, since it is read only when a row is
 * clicked.
 */
package com.dorvivia.apps.stkj.itlike.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;

import java.util.List;

/**
 * 话题下的评论列表：每条评论一行「昵称：内容」，第 i 个子 View 就是第 i 条评论
 */
public class CommentListView extends LinearLayout {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<Re_Topic.DataBean.CommentBean> datas) {
        // Clearing first makes repeated calls replace the rows rather than append; null data
        // leaves the list empty.
        removeAllViews();
        if (datas == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < datas.size(); i++) {
            // Passing this as parent with attachToRoot false gives the row LinearLayout layout
            // params; the layout's root must be a TextView for the cast.
            TextView row = (TextView) inflater.inflate(R.layout.commentreply_item, this, false);
            row.setText(datas.get(i).getNickName() + "：" + datas.get(i).getCommentContent());
            // A final copy per row for the click listener: the third comment's row reports 2.
            final int position = i;
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(row);
        }
    }
}
