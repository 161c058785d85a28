/*
 * Lists resumes, one row per entry, with a name, an avatar and labels for city, experience,
 * salary, education and job type. Each labelled field holds a numeric code that
 * DataUtils.getConfigkey turns into text under a named config category, and 0 is shown as an empty
 * label. Rows are recycled through HolderView, and replaAll appends more resumes and refreshes.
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
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_ResumeList;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;

import java.util.ArrayList;

/**
 * 简历列表
 */
public class TelentListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so replaAll appends to that
     * same list.
     */
    private ArrayList<Re_ResumeList> lists = new ArrayList<>();
    private Context mContext;
    private Req_SearchList reqSearchList = new Req_SearchList();

    public TelentListAdapter( Context context,ArrayList<Re_ResumeList> arrayList, Req_SearchList searchList){
        this.lists = arrayList;
        this.mContext = context;
        this.reqSearchList = searchList;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A row's views are found once when it is inflated and reused through the tag. Every field is
     * set again on each call, so a recycled row keeps no text from its earlier resume.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holderView;
        if (view == null){
             holderView = new HolderView();
             view = LayoutInflater.from(mContext).inflate(R.layout.personnellsit_item,null);
             holderView.iv_personallist_headerImg = (ImageView) view.findViewById(R.id.iv_personallist_headerImg);
             holderView.tv_personallist_workname = (TextView) view.findViewById(R.id.tv_personallist_workname);
             holderView.tv_personallist_compensation = (TextView) view.findViewById(R.id.tv_personallist_compensation);
             holderView.tv_personallist_city = (TextView) view.findViewById(R.id.tv_personallist_city);
             holderView.tv_personallist_experience = (TextView) view.findViewById(R.id.tv_personallist_experience);
             holderView.tv_personallist_schooling = (TextView) view.findViewById(R.id.tv_personallist_schooling);
             holderView.tv_personallist_name = (TextView) view.findViewById(R.id.tv_personallist_name);
             view.setTag(holderView);
        }else {
            holderView = (HolderView) view.getTag();
        }
        // The city code is looked up under the work city config category, and 0 gives an empty
        // label.
        holderView.tv_personallist_city.setText(lists.get(i).getCity() == 0?"":DataUtils.getConfigkey("工作城市",lists.get(i).getCity()));
        // Experience, salary, education and job type are the candidate's own, like the city. A
        // value of 0 leaves the label empty.
        holderView.tv_personallist_experience.setText(lists.get(i).getExperience() == 0 ? "":DataUtils.getConfigkey("工作经验",lists.get(i).getExperience()));
        holderView.tv_personallist_compensation.setText(lists.get(i).getSalary() == 0?"":DataUtils.getConfigkey("薪资范围",lists.get(i).getSalary()));
        holderView.tv_personallist_schooling.setText(lists.get(i).getEducation() == 0?"":DataUtils.getConfigkey("学历",lists.get(i).getEducation()));
        holderView.tv_personallist_name.setText(lists.get(i).getRealName());
        holderView.tv_personallist_workname.setText(lists.get(i).getJobType() == 0?"":DataUtils.getConfigkey("职位类型",lists.get(i).getJobType()));
        // Loads the photo path into the avatar through LoadImgUtils, passing 1.0f.
        LoadImgUtils.instance().notHeaderNetPath(mContext, lists.get(i).getPhotoPath(), 1.0f, holderView.iv_personallist_headerImg);
        return view;
    }
    /**
     * Keeps the existing rows, appends the batch after them and refreshes.
     */
    public void replaAll(ArrayList<Re_ResumeList> replalist){
        lists.addAll(replalist);
        this.notifyDataSetChanged();
    }
    /**
     * Holder for one row's views, stored as that row's tag.
     */
    private class HolderView{
          TextView tv_personallist_city,tv_personallist_experience,tv_personallist_compensation,tv_personallist_schooling,tv_personallist_name,
                  tv_personallist_workname;
          ImageView iv_personallist_headerImg;
    }
}
