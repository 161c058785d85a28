/*
 * Binds a list of job postings to ListView rows and reuses recycled rows through a holder of their
 * child views stored on each row. getView fills a row from the posting at that position. It turns
 * the numeric city, experience, salary and education codes into text with DataUtils.getConfigkey
 * and loads the photo through LoadImgUtils. replaAll adds more postings and redraws the list.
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
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

public class JobListAdapter extends BaseAdapter {
    /**
     * After construction this holds the caller's own list, not a copy, so changes the caller makes
     * to that list show up once the list is redrawn.
     */
    private ArrayList<Re_JobList> lists = new ArrayList<>();
    private Context mContext;
    public JobListAdapter(Context mContext,ArrayList<Re_JobList> lists) {
        this.lists=lists;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views so that a recycled row skips the findViewById lookups.
     */
    private  class HolderView {
        ImageView iv_joblist_headerImg;
        TextView tv_joblist_city,
        tv_joblist_experience,
        tv_joblist_compensation,
        tv_joblist_schooling,
        tv_joblist_companyname,
        tv_joblist_workname;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HolderView holderView=null;
        // A null view means no recycled row is available, so a new row is inflated and its holder
        // is built. Otherwise the holder attached earlier with setTag is reused.
        if(view==null){
            holderView=new HolderView();
            view = LayoutInflater.from(mContext).inflate(R.layout.joblist_item,null);
            holderView.iv_joblist_headerImg=(ImageView)view.findViewById(R.id.iv_joblist_headerImg);
            holderView.tv_joblist_city=(TextView)view.findViewById(R.id.tv_joblist_city);
            holderView.tv_joblist_companyname=(TextView)view.findViewById(R.id.tv_joblist_companyname);
            holderView.tv_joblist_compensation=(TextView)view.findViewById(R.id.tv_joblist_compensation);
            holderView.tv_joblist_schooling=(TextView)view.findViewById(R.id.tv_joblist_schooling);
            holderView.tv_joblist_workname=(TextView)view.findViewById(R.id.tv_joblist_workname);
            holderView.tv_joblist_experience=(TextView)view.findViewById(R.id.tv_joblist_experience);
            view.setTag(holderView);
        }
        else{
            holderView=(HolderView)view.getTag();
        }
                // A code of 0 means unset and shows an empty string. Any other code is looked up
                // under its category key. Every field is set on each call because a recycled row
                // still shows the previous posting's values.
                holderView.tv_joblist_city.setText( lists.get(i).getCity()==0?"":DataUtils.getConfigkey("工作城市",lists.get(i).getCity()));
                holderView.tv_joblist_experience.setText(lists.get(i).getExperience()==0?"":DataUtils.getConfigkey("工作经验",lists.get(i).getExperience()));
                holderView.tv_joblist_compensation.setText(lists.get(i).getSalary()==0?"":DataUtils.getConfigkey("薪资范围",lists.get(i).getSalary()));
                holderView.tv_joblist_schooling.setText(lists.get(i).getEducation()==0?"":DataUtils.getConfigkey("学历",lists.get(i).getEducation()));
                holderView.tv_joblist_companyname.setText(lists.get(i).getCompany());
                holderView.tv_joblist_workname.setText(lists.get(i).getJobName());
                LoadImgUtils.instance().notHeaderNetPath(mContext, lists.get(i).getPhotoPath(),1.0F,holderView.iv_joblist_headerImg);
        return view;
    }

    /**
     * This adds the given postings to the end of the current list rather than replacing it. It
     * then notifies the ListView so the rows are rebuilt.
     */
    public void replaAll(ArrayList<Re_JobList> lists){
        this.lists.addAll(lists);
        notifyDataSetChanged();
    }
}
