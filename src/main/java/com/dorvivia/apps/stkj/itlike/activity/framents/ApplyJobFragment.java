/*
 * Shows a paged, filterable job list under a drop-down menu with four tabs: job type, salary,
 * education and experience. Each tab panel holds a child menu fragment that reports a choice
 * through onItemClick. The choice is stored in a filter field and triggers a page 1 search.
 * initListData copies every filter into reqSearchList and asks ApplyJobPresenter for a page; the
 * answer arrives in resultSuccess or resultFailure. nextPage is shared by all of these: it is
 * reset to 1 for a new search and set from the server's page on success, and its value decides
 * whether the adapter is rebuilt or reused.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.MyResumeActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.ProfessonalDatailActivity;
import com.dorvivia.apps.stkj.itlike.adapter.JobListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_JobList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.custom_controls.SelectMunePopupWindows;
import com.dorvivia.apps.stkj.itlike.network.MyItemClickListener;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.ApplyJobPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.ApplyJobLinstern;
import com.dorvivia.apps.stkj.itlike.util.DataUtils;
import com.dorvivia.apps.stkj.itlike.util.SharePreferenceUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplyJobFragment extends BaseHasTitleFragment implements MyItemClickListener, ApplyJobLinstern {
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    private PullToRefreshListView lv_position;

    private TextView my_rusume;
    /**
     * setDropDownMenu pairs these titles with popupViews by index, so panels must be added in this
     * same order.
     */
    private String[] headers = {"职位", "薪酬","学历","经验"};
    private List<View> popupViews = new ArrayList<>();
    private Req_SearchList reqSearchList = new Req_SearchList();
    private JobListAdapter jobListAdapter;
    private SelectMunePopupWindows selectPopupWindows;

    private static final String TAG = "ApplyJobFragment";
    private ArrayList<Re_JobList> joblist = new ArrayList<>();
    /**
     * The page the next request asks for; 1 means a fresh search.
     */
    private int nextPage = 1;
    /**
     * Empty means no job type chosen from the menu, which makes initListData fall back to the
     * saved JobType preference.
     */
    private String jobtype = "";
    private String Salary="";
    private String Experience="";
    private String Edu="";
    private String City="";
    private ApplyJobPresenter applyJobPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_apply_job, container, false);
        ButterKnife.bind(this, rootView);
        initNavView();
        initViewData();
        // Created after the menus but before initListData, which sends its request through this
        // presenter; attach routes results back to this fragment.
        applyJobPresenter = new ApplyJobPresenter();
        applyJobPresenter.attach(this);
        // A new view loads page 1; a return to the list keeps the rows already shown.
        nextPage = 1;
        initListData(nextPage);
        return rootView;
    }

    /**
     * 初始化菜单栏
     */
    private void initViewData() {
        //在这里可以处理 删选项的逻辑 只要拿到点击的key 重新发起请求 对职位数据进行删选
        popupViews.clear();
        View fristView = getLayoutInflater().inflate(R.layout.fragment_position, null);
        // The menu fragments are this fragment's children, so a second onCreateView finds them
        // again instead of adding duplicates to the activity. A missing id or a different
        // fragment type throws here.
        MultiSelectMuneFragment fragment = (MultiSelectMuneFragment) getChildFragmentManager().findFragmentById(R.id.fragment_position);
        // The menu fragment reports choices to this fragment's onItemClick.
        fragment.setListener(this);
        popupViews.add(fristView);

        View secView = getLayoutInflater().inflate(R.layout.fragment_select, null);
       CompensationMuneFragment secViewfragment = (CompensationMuneFragment) getChildFragmentManager().findFragmentById(R.id.fragment_se);
        secViewfragment.setListener(this);
            popupViews.add(secView);

        View thirdView = getLayoutInflater().inflate(R.layout.fragment_schooling, null);
          SchoolingMuneFragment thirdViewfragment = (SchoolingMuneFragment) getChildFragmentManager().findFragmentById(R.id.fragment_schooling);
        thirdViewfragment.setListener(this);
            popupViews.add(thirdView);

        View fourView = getLayoutInflater().inflate(R.layout.fragment_experience, null);
         ExperienceMuneFragment fourViewfragment = (ExperienceMuneFragment) getChildFragmentManager().findFragmentById(R.id.fragment_experience);
        fourViewfragment.setListener(this);
            popupViews.add(fourView);

        //content  view control
        View fifthView = LayoutInflater.from(getContext()).inflate(R.layout.apply_job_content, null);
        my_rusume = (TextView) fifthView.findViewById(R.id.tv_myresume);
        my_rusume.setOnClickListener(onClickListener);
        lv_position = (PullToRefreshListView) fifthView.findViewById(R.id.lv_position);
        // Four tab titles, four panels and the content view holding the résumé link and the
        // pull-to-refresh list.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, fifthView);
    }

    /***
     * 在这里  获取到所有的删选条件 ： 工作类型；工作年限；薪酬；学历
     */
    private void initListData(int page) {
        int jobtypeInt = 0;
        // Example: with no menu choice and a saved JobType X that the config map turns into 5,
        // jobtype becomes "5" and later calls skip this lookup. An empty preference gives 0, and 0
        // becomes "", meaning no filter.
        if (TextUtils.isEmpty(jobtype)) {
            String jobType=""+SharePreferenceUtil.getParam(getContext(), "JobType","");
            jobtypeInt=TextUtils.isEmpty(jobType)?0:DataUtils.getConfigkeytovalue().get(jobType);
            jobtype=""+jobtypeInt;
            jobtype=jobtype.equals("0")?"":jobtype;
        }
        reqSearchList.setJobType(jobtype);
        reqSearchList.setEducation(Edu);
        reqSearchList.setExperience(Experience);
      reqSearchList.setSalary(Salary);
        reqSearchList.setCity(City);
        // The request is asynchronous; the list changes only when resultSuccess or resultFailure
        // runs.
        getJobList(ApplicationInstance.getToken(), page, reqSearchList);
    }

    private void getJobList(String tokenKey, int page, Req_SearchList searchList) {
       applyJobPresenter.searchJob(tokenKey,page,searchList);
       }

    private void initListView(ArrayList<Re_JobList> joblist) {
        // At 1 or 2 a new adapter is built on the given list; any later value reuses the existing
        // adapter, so an earlier call must have created it.
        if (nextPage == 2 || nextPage == 1) {
            jobListAdapter = new JobListAdapter(getContext(), joblist);
            lv_position.setAdapter(jobListAdapter);
        } else {
            jobListAdapter.replaAll(joblist);
        }

        // 监控滑动事件
        lv_position.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down restarts at page 1; pull-up asks for whatever nextPage the last success set.
        lv_position.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextPage = 1;
                initListData(nextPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 底部显示请求数据刷新了
                initListData(nextPage);
            }
        });
        // Stops the refresh indicator that a pull gesture started.
        lv_position.onRefreshComplete();
        lv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The pull-to-refresh list puts a header row above the items, so click position 1
                // reads joblist index 0.
                ProfessonalDatailActivity.instance().myStartActivity(getContext(), ApplyJobFragment.this.joblist.get(i - 1).getJobID(), false, ApplyJobFragment.this.joblist.get(i - 1).getRealName(), ApplyJobFragment.this.joblist.get(i - 1).getPhotoPath());
            }
        });
    }
    @Override
    public void onItemClick(View view, int postion,String string) {
        // Any position outside 1 to 4 changes no filter but still reloads. For example, salary
        // choice S from tab 2 reloads page 1 with Salary S and the other filters unchanged.
        switch (postion) {
            case 1://职位
                Log.e("onItemClick1", "onItemClick: " + string);
                jobtype = string;
                dropDownMenu.closeMenu();
                break;
            case 2://薪酬
                Log.e("onItemClick2", "onItemClick: " + string);
                Salary=string;
                dropDownMenu.closeMenu();
                break;
            case 3://学历
                Log.e("onItemClick3", "onItemClick: " + string);
                Edu=string;
                dropDownMenu.closeMenu();
                break;
            case 4://经验
                Log.e("onItemClick4", "onItemClick: " + string);
               Experience=string;
                dropDownMenu.closeMenu();
                break;
            default:
                break;
        }
        // A changed filter must start from page 1 so the list is rebuilt instead of extended.
        nextPage=1;
        initListData(nextPage);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the résumé link is handled; other ids are ignored.
            switch (view.getId()) {
                case R.id.tv_myresume:
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void requestLoading() {

    }
    @Override
    public void resultSuccess(Object obj) {
        // The server's page value becomes the next page to request. At 2 the list is replaced;
        // otherwise replaAll appends the new rows to joblist, the adapter's own list.
        nextPage = ((Re_pageBase) obj).getPage();
        if (nextPage == 2) {
            joblist = (ArrayList<Re_JobList>) ((Re_pageBase) obj).getData();
            initListView(joblist);
        } else {
            initListView((ArrayList<Re_JobList>) ((Re_pageBase) obj).getData());
        }
        lv_position.onRefreshComplete();
    }

    @Override
    public void resultFailure(String errorInfo) {
        // A failed page 1 (a new search, or one that matches nothing) empties the list. On a
        // failed later page, rows already shown are kept.
        if(nextPage == 1 && joblist != null) {
            nextPage = 1;
            joblist.clear();
            initListView(joblist);
        }
        // Runs whether or not the list was cleared, so a failed pull never leaves the indicator
        // spinning.
        lv_position.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter attached in onCreateView so results stop reaching this fragment.
        applyJobPresenter.detach();
    }
    @Override
    protected TitleStatus title() {
        // No right button is configured and the left one is hidden, so only the centered title
        // shows.
        TitleStatus titleStatus=new TitleStatus();
        titleStatus.centerMessage="职位列表";
        titleStatus.leftVisibility=false;
        return titleStatus;
    }



    
}
