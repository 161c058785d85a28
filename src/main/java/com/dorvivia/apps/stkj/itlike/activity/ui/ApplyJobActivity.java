/*
 * Lists jobs page by page under a four-tab filter menu. Each filter fragment reports a choice
 * through onItemClick, which stores it in a filter string and reloads page 1. initListData copies
 * all filters into reqSearchList and passes it to the presenter. Both result callbacks read
 * nextPage state, and initListView rebuilds or extends the adapter. The presenter is attached in
 * onCreate and detached in onDestroy.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.framents.CompensationMuneFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.ExperienceMuneFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.MultiSelectMuneFragment;
import com.dorvivia.apps.stkj.itlike.activity.framents.SchoolingMuneFragment;
import com.dorvivia.apps.stkj.itlike.adapter.JobListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.custom_controls.SelectMunePopupWindows;
import com.dorvivia.apps.stkj.itlike.network.MyItemClickListener;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.ApplyJobPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.ApplyJobLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplyJobActivity extends NetStatusTitleActivity implements MyItemClickListener,ApplyJobLinstern {

    private ApplyJobPresenter applyJobPresenter;
    private TextView my_rusume;
    private PullToRefreshListView lv_position;
    private JobListAdapter jobListAdapter;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;


    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    /**
     * Tab labels, in the same order as popupViews and the onItemClick cases 1 to 4.
     */
    private String headers[] = {"职位", "薪酬", "学历", "经验"};
    private List<View> popupViews = new ArrayList<>();
    private SelectMunePopupWindows selectPopupWindows;
    /**
     * One request object is reused for every call; initListData overwrites all five filter values
     * before each request.
     */
    private Req_SearchList reqSearchList=new Req_SearchList();
    /**
     * Rows of the latest response whose page was 2; item clicks index into it.
     */
    private ArrayList<Re_JobList> joblist=new ArrayList<>();
    /**
     * Next page to request, as returned by the last successful response; 1 or 2 makes initListView
     * build a new adapter.
     */
    private int nextPage=1;
    /**
     * Filter values, empty meaning no filter; each stays set across reloads until a new choice
     * replaces it.
     */
    private String jobtype="";
    private String Salary="";
    private String Experience="";
    private String Edu="";
    private String City="";

    /**
     * Only the resume link inside the list content uses this listener.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_myresume:
                    startActivity(new Intent(ApplyJobActivity.this, MyResumeActivity.class));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_job);
        ButterKnife.bind(this);
        initView();
        initViewData();
        // The presenter must exist before initListData, since getJobList calls it directly.
        applyJobPresenter = new ApplyJobPresenter();
        applyJobPresenter.attach(this);
        // Loads page 1 once; a return to the list keeps the rows already shown.
        initListData(nextPage);


    }

    @OnClick({R.id.title_return_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_return_iv:
                finish();
                break;
        }
    }

    /**
     * Builds the four drop-down panels and the content view below them. Each fragment lookup by id
     * needs that fragment present in this activity's fragment manager; a null result fails at
     * setListener. Each fragment reports choices back to this activity as MyItemClickListener.
     */
    private void initViewData() {
        View firstView = LayoutInflater.from(this).inflate(R.layout.fragment_position, null);
        MultiSelectMuneFragment fragment = (MultiSelectMuneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_position);
        fragment.setListener(this);
        popupViews.add(firstView);

        View secView = LayoutInflater.from(this).inflate(R.layout.fragment_select, null);
        CompensationMuneFragment secViewfragment=  (CompensationMuneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_se);
        secViewfragment.setListener(this);
        popupViews.add(secView);

        View thirdView = LayoutInflater.from(this).inflate(R.layout.fragment_schooling, null);
        SchoolingMuneFragment thirdViewfragment=  (SchoolingMuneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_schooling);
        thirdViewfragment.setListener(this);
        popupViews.add(thirdView);

        View fourView = LayoutInflater.from(this).inflate(R.layout.fragment_experience, null);
        ExperienceMuneFragment fourViewfragment=  (ExperienceMuneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_experience);
        fourViewfragment.setListener(this);
        popupViews.add(fourView);

        // The fifth view is the content shown under the menu: the resume link and the job list.
        View fifthView = LayoutInflater.from(this).inflate(R.layout.apply_job_content, null);
        my_rusume = fifthView.findViewById(R.id.tv_myresume);
        my_rusume.setOnClickListener(onClickListener);
        lv_position = fifthView.findViewById(R.id.lv_position);

        // init dropdownview
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, fifthView);
    }

    /**
     * An empty jobtype is first filled from the saved JobType preference, mapped through
     * DataUtils.getConfigkeytovalue(). An empty preference yields the text 0, which the next step
     * turns back into an empty filter. Once jobtype is non-empty, the preference is not read
     * again.
     */
    private void initListData(int page) {
        if (TextUtils.isEmpty(jobtype)){
            jobtype=("" +(TextUtils.isEmpty("" + SharePreferenceUtil.getParam(this,"JobType",""))?
                    0 : DataUtils.getConfigkeytovalue().get("" + SharePreferenceUtil.getParam(this,"JobType","")))) + "";
            jobtype=jobtype.equals("0")?"":jobtype;
        }
        reqSearchList.setJobType(jobtype);
        reqSearchList.setEducation(Edu);
        reqSearchList.setExperience(Experience);
        reqSearchList.setSalary(Salary);
        reqSearchList.setCity(City);
        getJobList(ApplicationInstance.getToken(),page,reqSearchList);
    }


    private void getJobList(String token, int page,Req_SearchList searchList) {
        applyJobPresenter.searchJob(token,page,searchList);
    }

    /**
     * nextPage 1 or 2 means the list starts over, so a new adapter is built over Lists; a higher
     * value hands Lists to the existing adapter through replaAll. Example: a first response with
     * page 2 builds the adapter, and a pull-up answered with 3 calls replaAll. Both listeners are
     * set again on every call, replacing the earlier ones.
     */
    private void initListView(ArrayList<Re_JobList> Lists) {
        if (nextPage==2||nextPage==1){
            jobListAdapter=new JobListAdapter(this,Lists);
            lv_position.setAdapter(jobListAdapter);
        }else{
            jobListAdapter.replaAll(Lists);
        }
        lv_position.setMode(PullToRefreshBase.Mode.BOTH);
        lv_position.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1; pull-up requests nextPage as the last response
                // set it.
                nextPage=1;
                initListData(nextPage);

            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initListData(nextPage);
            }
        });
        lv_position.onRefreshComplete();

        lv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 of the ListView is not a job row, so i - 1 indexes joblist.
                ProfessonalDatailActivity.instance().myStartActivity(ApplyJobActivity.this, joblist.get(i - 1).getJobID()
                        , false, joblist.get(i - 1).getRealName(), joblist.get(i - 1).getPhotoPath());
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu before leaving the screen.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * postion selects which filter string takes the value. Any value, including ones outside 1 to
     * 4, still resets to page 1 and reloads.
     */
    @Override
    public void onItemClick(View view, int postion, String string) {
        switch (postion){
            //1职位
            case 1:
                Log.e("onItemClick1", "onItemClick: " +string);
                jobtype=string;
                dropDownMenu.closeMenu();
                break;
            //2薪酬
            case 2:
                Log.e("onItemClick2", "onItemClick: " +string);
                Salary=string;
                dropDownMenu.closeMenu();
                break;
            //3.学历
            case 3:
                Log.e("onItemClick3", "onItemClick: " +string);
                Edu=string;
                dropDownMenu.closeMenu();
                break;
            //4经验
            case 4:
                Log.e("onItemClick4", "onItemClick: " +string);
                Experience=string;
                dropDownMenu.closeMenu();
                break;
        }
        nextPage=1;
        initListData(nextPage);

    }

    @Override
    public void requestLoading() {
        // Pairs with dismiss in both result callbacks.
        show();

    }

    @Override
    public void resultSuccess(Object obj) {
        dismiss();
        // A returned page of 2 is treated as a fresh first page, and joblist is replaced by its
        // rows.
        nextPage=((Re_pageBase<Re_JobList>) obj).getPage();
        if (nextPage==2){
            joblist =(ArrayList<Re_JobList>) ((Re_pageBase<Re_JobList>) obj).getData();
            initListView(joblist);
        }else{
            initListView((ArrayList<Re_JobList>) ((Re_pageBase<Re_JobList>) obj).getData());
        }
        lv_position.onRefreshComplete();

    }


    @Override
    public void resultFailure(String result) {
        dismiss();
        // A toast appears only for a message containing the no-more-data text; the pull is ended
        // in every case.
        if (result.contains("没有更多数据啦！")) {
            ToastUtils. showShortToast(result);
        }

        // A failed page 1 shows an empty adapter; a failed later page keeps the rows.
        if (nextPage==1 && joblist != null){
            nextPage=1;
            joblist.clear();
            initListView(joblist);
        }
        lv_position.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the attach made in onCreate.
        applyJobPresenter.detach();

        }
}
