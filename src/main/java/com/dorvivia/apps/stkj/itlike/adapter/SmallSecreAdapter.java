/*
 * Lists assistant notices, each drawn as a fixed avatar, a time string and a content card holding
 * an image and a title. The outer row is recycled through a ViewHolder. The card itself is
 * inflated anew on each getView and swapped into the row's container.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.model.mSmallSecretary;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

/**
 * 小秘书的适配器
 */


public class SmallSecreAdapter extends BaseAdapter {
    private Context mcontext;


    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly.
     */
    private ArrayList<mSmallSecretary> secretaryArrayList=new ArrayList<>();

    public SmallSecreAdapter( Context context,ArrayList<mSmallSecretary> arrayList){
        this.secretaryArrayList=arrayList;
        this.mcontext=context;
    }

    @Override
    public int getCount() {
        return secretaryArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return secretaryArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.smallsecretary_item, null);
            viewHolder.ly_smallsecretary_content= (LinearLayout) convertView.findViewById(R.id.ly_small_secretary);
            viewHolder.headerImg = (ImageView) convertView.findViewById(R.id.ic_user);
            viewHolder.lasttime = (TextView) convertView.findViewById(R.id.othertextchat_time);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // A fresh card is made on each call. The container is emptied first so that a recycled row
        // holds only the current card.
        View viewc = LayoutInflater.from(mcontext).inflate(R.layout.smallsecretary_item_content, null);
        ImageView iv_small_secretary_content = (ImageView) viewc.findViewById(R.id.iv_small_secretary);
        TextView tv_small_secretary_content = (TextView) viewc.findViewById(R.id.tv_small_secretary);

        // The image is loaded through LoadImgUtils without a placeholder, passing 0.9f.
        LoadImgUtils.instance().NetPathNotPlaceholder(mcontext,secretaryArrayList.get(position).getImgUrl(), 0.9f, iv_small_secretary_content);

        tv_small_secretary_content.setText(secretaryArrayList.get(position).getTitle());
        viewHolder.ly_smallsecretary_content.removeAllViews();
        // The card fills the container, and the container centres it.
        viewHolder.ly_smallsecretary_content.addView(viewc, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        viewHolder.ly_smallsecretary_content.setGravity(Gravity.CENTER);
        viewHolder.headerImg.setImageResource(R.drawable.smallsecretary);
        viewHolder.lasttime.setVisibility(View.VISIBLE);
        // createTime is shown as it comes, without parsing or formatting.
        viewHolder.lasttime.setText(secretaryArrayList.get(position).getCreateTime());
        return convertView;
    }
    /**
     * Holds the views found once per inflated row, reused when the row is recycled.
     */
    class ViewHolder {
        private ImageView headerImg;
        private TextView name;
        private TextView message;
        private TextView lasttime;
        private LinearLayout ly_smallsecretary_content;
    }
}
