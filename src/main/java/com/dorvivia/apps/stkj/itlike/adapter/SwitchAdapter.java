/*
 * Backs a choice list with a fixed String array, one row per element, using the row layout id the
 * caller passes in. Rows are recycled as given and only their text changes.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 选择对话框里的文字列表，每行用调用方给的布局
 */
public class SwitchAdapter extends BaseAdapter {
    private String[] items;
    private Context context;
    private int layout;

    public SwitchAdapter(String[] items, Context context, int layout) {
        this.items = items;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // items must be non-null; there is no guard.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        // 行布局本身是 TextView，或里面有 @android:id/text1
        TextView text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(android.R.id.text1);
        text.setText(items[position]);
        return view;
    }
}
