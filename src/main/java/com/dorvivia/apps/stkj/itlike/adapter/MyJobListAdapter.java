/*
 * Shows the current user's own job postings as ListView rows. Each row has the user's head image,
 * the posting's details, and either a status badge or a link to matching candidates. getView
 * builds or reuses a row through a tagged holder and decodes the numeric codes with DataUtils. It
 * then chooses the badge from the open flag, the expiry time and the publish state. Tapping the
 * link starts TelentListActivity with a Req_SearchList built from that posting's job type, salary,
 * experience, education and city codes.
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
import com.dorvivia.apps.stkj.itlike.activity.ui.TelentListActivity;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.LoadImgUtils;
import com.dorvivia.apps.stkj.itlike.util.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;

public class MyJobListAdapter extends BaseAdapter {
      private ArrayList<Re_MyJob> re_myJobArrayList=new ArrayList<>();
      /**
       * Badge drawables indexed by status. Index 0 is used for expired postings and index 4 for
       * postings that are not open. In the remaining case the publish state number is the index.
       */
      private int[] state={R.drawable.post_expired,
                              R.drawable.pending_release,
                               R.drawable.in_audit,
                                R.drawable.audit_not_through,
                                  R.drawable.position_close};
      private Context mContext;
      private View.OnClickListener see_onClicklistener;
      /**
       * Keeps the passed list by reference, so changes the caller makes to it appear once the
       * adapter is notified.
       */
      public MyJobListAdapter(Context Contxt,ArrayList<Re_MyJob> push) {
            this.mContext=Contxt;
            re_myJobArrayList=push;
      }

      @Override
      public int getCount() {
            return re_myJobArrayList.size();
      }

      @Override
      public Object getItem(int i) {
            return re_myJobArrayList.get(i);
      }

      @Override
      public long getItemId(int i) {
            return i;
      }

      @Override
      public View getView(final int i, View view, ViewGroup viewGroup) {
            myJobViewHolder myJobViewHolder1;
            if(view==null){
                  myJobViewHolder1=new myJobViewHolder();
                  view = LayoutInflater.from(mContext).inflate(R.layout.alljoblist_item,null);
                  myJobViewHolder1.iv_my_headerimg=(ImageView)view.findViewById(R.id.iv_alljoblist_headerImg);
                  myJobViewHolder1.tv_company_name=(TextView)view.findViewById(R.id.tv_alljoblist_companyname);
                  myJobViewHolder1.tv_job_name=(TextView)view.findViewById(R.id.tv_alljoblist_workname);
                  myJobViewHolder1.tv_schooling=(TextView)view.findViewById(R.id.tv_alljoblist_schooling);
                  myJobViewHolder1.tv_compensation=(TextView)view.findViewById(R.id.tv_alljoblist_compensation);
                  myJobViewHolder1.tv_look_recommendations=(TextView)view.findViewById(R.id.tv_alljoblist_lookrecommened);
                  myJobViewHolder1.tv_workcity=(TextView)view.findViewById(R.id.tv_alljoblist_city);
                  myJobViewHolder1.tv_worker=(TextView)view.findViewById(R.id.tv_alljoblist_experience);
                  myJobViewHolder1.iv_state=(ImageView)view.findViewById(R.id.iv_alljoblist_audit);
                  view.setTag(myJobViewHolder1);
            }
            else{
                  myJobViewHolder1=(myJobViewHolder)view.getTag();
            }

            // The head image comes from ApplicationInstance rather than from the posting, so every
            // row shows the same picture, cropped to a circle.
            LoadImgUtils.instance().NetPath_Circle(mContext,ApplicationInstance.getHeadpath(), 1.0F, myJobViewHolder1.iv_my_headerimg);
            // The empty-string prefix turns whatever getCompany returns into a String before it is
            // set.
            myJobViewHolder1.tv_company_name.setText(""+re_myJobArrayList.get(i).getCompany());
            myJobViewHolder1.tv_job_name.setText(re_myJobArrayList.get(i).getJobName());
            // As in the job list, a code of 0 shows as blank and other codes are decoded under
            // their category key.
            myJobViewHolder1.tv_worker.setText(re_myJobArrayList.get(i).getExperience()==0?"":DataUtils.getConfigkey("工作经验",re_myJobArrayList.get(i).getExperience()));
            myJobViewHolder1.tv_workcity.setText(re_myJobArrayList.get(i).getCity()==0?"":DataUtils.getConfigkey("工作城市",re_myJobArrayList.get(i).getCity()));
            myJobViewHolder1.tv_compensation.setText(re_myJobArrayList.get(i).getSalary()==0?"":DataUtils.getConfigkey("薪资范围",re_myJobArrayList.get(i).getSalary()));
            myJobViewHolder1.tv_schooling.setText(re_myJobArrayList.get(i).getEducation()==0?"":DataUtils.getConfigkey("学历",re_myJobArrayList.get(i).getEducation()));
            // The status rules are checked in this order. If the posting is open and expired,
            // badge 0 is shown. If it is open, not expired and in publish state 4, the badge is
            // hidden and the candidates link is shown. If it is open, not expired and in any other
            // state, state[pubState] is shown; for example, state 2 shows in_audit. If it is not
            // open, badge 4 is shown. Each branch sets both views' visibility because a recycled
            // row may keep the previous row's settings.
            if(re_myJobArrayList.get(i).isIsOpen()){
                  try {
                        // If expireTime does not parse, ParseException is caught and the status
                        // views are hidden.
                        Long endtime = TimeUtil.stringToLong(re_myJobArrayList.get(i).getExpireTime(), TimeUtil.DATE_FORMAT);
                        // Compares the parsed expiry, in epoch milliseconds, with the current
                        // time; an expiry exactly equal to now counts as not expired.
                        if(endtime<System.currentTimeMillis()){//逻辑判断有时间
                              myJobViewHolder1.tv_look_recommendations.setVisibility(View.GONE);
                              myJobViewHolder1.iv_state.setVisibility(View.VISIBLE);
                              myJobViewHolder1.iv_state.setImageResource(state[0]);
                        }else{
                              if(re_myJobArrayList.get(i).getPubState()==4){
                                    myJobViewHolder1.iv_state.setVisibility(View.GONE);
                                    myJobViewHolder1.tv_look_recommendations.setVisibility(View.VISIBLE);
                              }else{
                                    myJobViewHolder1.tv_look_recommendations.setVisibility(View.GONE);
                                    myJobViewHolder1.iv_state.setVisibility(View.VISIBLE);
                                    myJobViewHolder1.iv_state.setImageResource(state[re_myJobArrayList.get(i).getPubState()]);
                              }
                        }
                  } catch (ParseException e) {
                        e.printStackTrace();
                        myJobViewHolder1.tv_look_recommendations.setVisibility(View.GONE);
                        myJobViewHolder1.iv_state.setVisibility(View.GONE);
                  }
            }else{
                  myJobViewHolder1.iv_state.setVisibility(View.VISIBLE);
                  myJobViewHolder1.iv_state.setImageResource(state[4]);
                  myJobViewHolder1.tv_look_recommendations.setVisibility(View.GONE);
            }

            /*************  事件监听  ***************/
            myJobViewHolder1.tv_look_recommendations.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                              //跳转到人才列表
                        TelentListActivity.instance().mStartActivity(mContext,new Req_SearchList(""+re_myJobArrayList.get(i).getJobType(), ""+re_myJobArrayList.get(i).getSalary(),
                         ""+re_myJobArrayList.get(i).getExperience(),  ""+re_myJobArrayList.get(i).getEducation(), ""+re_myJobArrayList.get(i).getCity()));
                  }
            });
            return view;
      }
      /**
       * Holds a row's child views; it is attached to the row with setTag and read back when the
       * row is recycled.
       */
      public class   myJobViewHolder{
            ImageView iv_my_headerimg,iv_state;
            TextView tv_company_name,tv_job_name,tv_worker,tv_workcity,
                            tv_compensation,tv_schooling,tv_look_recommendations;
      }
}
