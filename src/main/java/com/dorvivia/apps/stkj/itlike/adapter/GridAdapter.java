/*
 * Feeds the photos of one comment row into a GridView, loading each photo's path into a recycled
 * ImageView through LoadImgUtils. The list is held by reference; CommentAdapter passes a new list
 * for each row.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Topic;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private ArrayList<Re_Topic.DataBean.PhotosBean>   pictureid;
    private LayoutInflater inflater;
    private Context mContext;
    public GridAdapter(Context context, ArrayList<Re_Topic.DataBean.PhotosBean> pictureId){
        inflater=LayoutInflater.from(context);
        this.pictureid=pictureId;
        mContext=context;
    }

    @Override
    public int getCount() {
        return pictureid.size();
    }

    @Override
    public Object getItem(int position) {
        return pictureid.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Log.e("position",String.valueOf(position));
        ViewHolder holder=null;
        // A new cell gets a holder stored as its view tag, and a recycled cell reuses that holder.
        // The image is reloaded either way, so a reused cell shows the photo for its new position.
        if (convertView==null){
            convertView=inflater.inflate(R.layout.glidview_item,null);
            holder=new ViewHolder();
            holder.image=(ImageView) convertView.findViewById(R.id.glidview_iv);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();

        }

        LoadImgUtils.instance().notHeaderNetPath(mContext,pictureid.get(position).getPhotoPath(),1.0f,holder.image);
        return convertView;
    }

    public class ViewHolder{
        public ImageView image;
    }
}
