/*
 * Lists the current user's job postings in a pull-to-refresh list fed by RecruitmentPresenter,
 * which answers through resultSuccess or resultFailure. Views are bound and the presenter attached
 * in onCreateView, and the job list is requested on every onStart and on each pull down from the
 * top. Each successful response replaces myJobArrayList and runs initlistView again, which
 * rebuilds the adapter and shows the empty prompt only when no jobs came back. Tapping an item
 * opens the job detail screen, and the send-job text opens the job editor with a blank job.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.ProfessonalDatailActivity;
import com.dorvivia.apps.stkj.itlike.activity.ui.SendJobActivity;
import com.dorvivia.apps.stkj.itlike.adapter.MyJobListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.model.mJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.RecruitmentPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.RecruitmentLinstern;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 我的招聘界面
 */
public class RecruitmentFragment extends BaseHasTitleFragment implements RecruitmentLinstern {

    private static final String TAG = "RecruitmentFragment";
    @BindView(R.id.tv_rec_proment)
    TextView tvRecProment;
    @BindView(R.id.lv_recruitment)
    PullToRefreshListView lvRecruitment;
    @BindView(R.id.tv_sendnewjob)
    TextView tvSendnewjob;
    private ArrayList<Re_MyJob> myJobArrayList = new ArrayList<>();
    private MyJobListAdapter myJobListAdapter;
    private int nextpage = 0;
    private RecruitmentPresenter recruitmentPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_recruitment, container, false);
        ButterKnife.bind(this, rootView);
        // 初始化顶部导航
        initNavView();
        recruitmentPresenter = new RecruitmentPresenter();
        // The presenter is attached here, before onStart fires the first request, so its callbacks
        // have a view to reach.
        recruitmentPresenter.attach(this);
        // 初始化list集合
        initlistView();
        return rootView;
    }

    @Override
    public void onStart() {
        // Because the fetch happens in onStart, the list reloads whenever the fragment is started
        // again, not only on first creation.
        super.onStart();
        getlistData();
    }

    private void getlistData() {
        recruitmentPresenter.getMyJobList(ApplicationInstance.getToken());
    }

    private void initlistView() {
        // 当没有数据的时候的显示
        if (myJobArrayList.size() > 0) {
            tvRecProment.setVisibility(View.GONE);
        } else {
            tvRecProment.setVisibility(View.VISIBLE);
        }

        // 设置list的item
        myJobListAdapter = new MyJobListAdapter(RecruitmentFragment.this.getContext(), myJobArrayList);
        lvRecruitment.setAdapter(myJobListAdapter);
        lvRecruitment.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvRecruitment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getlistData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // Ends any refresh animation left running by the pull that led to this rebuild.
        lvRecruitment.onRefreshComplete();
        // 单个item的方法
        lvRecruitment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is shifted down by one before indexing the data, so list position 1
                // opens the job at index 0 of myJobArrayList.
                ProfessonalDatailActivity.instance().myStartActivity(RecruitmentFragment.this.getContext(),
                        myJobArrayList.get(i - 1).getJobID(), true, "", "");
            }
        });
    }

    @OnClick(R.id.tv_sendnewjob)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendnewjob:
                SendJobActivity.instance();
                SendJobActivity.myStartActivity(getActivity(), getString(R.string.releasejob), false, new mJob());
                break;
        }
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        lvRecruitment.onRefreshComplete();
        // Unchecked cast of the page's data; the new list replaces the old reference, and
        // initlistView builds the next adapter from it.
        myJobArrayList = (ArrayList<Re_MyJob>) ((Re_pageBase) obj).getData();
        nextpage = ((Re_pageBase) obj).getPage();
        initlistView();
    }

    @Override
    public void resultFailure(String resuslt) {
        lvRecruitment.onRefreshComplete();
        // 没有更多的数据了
        if (resuslt.equals("没有更多数据啦！")) {
            Log.e(TAG, "resultFailure: " + resuslt);
        }
    }

    @Override
    protected TitleStatus title() {
        // Hides the title bar's left element and sets the centre text.
        TitleStatus status = new TitleStatus();
        status.leftVisibility = false;
        status.centerMessage = "全部职位";
        return status;
    }
}
