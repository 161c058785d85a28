/*
 * Lists the user's posted jobs fetched by RecruitmentPresenter. It offers pull-down refresh and
 * shows a hint when the list is empty. Tapping a row opens ProfessonalDatailActivity, and a button
 * opens SendJobActivity for a new job. The presenter is attached in onCreate and detached in
 * onDestroy, and the list is requested on every onStart, so it reloads whenever the screen returns
 * to view. Each successful result replaces myJobArrayList and rebuilds the adapter through
 * initlistView.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.MyJobListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.model.mJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_MyJob;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.RecruitmentPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.RecruitmentLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class RecruitmentActivity extends NetStatusTitleActivity implements RecruitmentLinstern {
  private static final String TAG = "RecruitmentActivity";
  @BindView(R.id.title_return_iv)
  ImageView titleReturnIv;
  @BindView(R.id.tv_rec_proment)
  TextView tvRecProment;
  @BindView(R.id.lv_recruitment)
  PullToRefreshListView lvRecruitment;
  @BindView(R.id.tv_sendnewjob)
  TextView tvSendnewjob;
  private ArrayList<Re_MyJob> myJobArrayList = new ArrayList<>();
  private int nextpage = 0;
  private MyJobListAdapter myJobListAdapter;
  private RecruitmentPresenter recruitmentPresenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recruitment);
    ButterKnife.bind(this);
    initView();
    recruitmentPresenter = new RecruitmentPresenter();
    recruitmentPresenter.attach(this);
    // The first call runs with an empty list, so the hint stays visible until data arrives.
    initlistView();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // onStart follows onCreate, so the presenter is already attached here.
    getlistData();
  }

  private void getlistData() {
    recruitmentPresenter.getMyJobList(ApplicationInstance.getToken());
  }

  private void initlistView() {
    // The hint shows only when the current list has no jobs.
    if (myJobArrayList.size() > 0)
      tvRecProment.setVisibility(View.GONE);
    else
      tvRecProment.setVisibility(View.VISIBLE);
    // A new adapter is built each time because resultSuccess swaps in a new list object rather
    // than filling the old one.
    myJobListAdapter = new MyJobListAdapter(RecruitmentActivity.this, myJobArrayList);
    lvRecruitment.setAdapter(myJobListAdapter);
    // Only pull-down refresh is enabled, so onPullUpToRefresh is never triggered.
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
    // Clears the refresh indicator in case this rebuild follows a pull.
    lvRecruitment.onRefreshComplete();

    lvRecruitment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first data row arrives as position 1, so position - 1 indexes myJobArrayList.
        ProfessonalDatailActivity.instance().myStartActivity(RecruitmentActivity.this, myJobArrayList.get(position - 1).getJobID(), true, "", "");
      }
    });
  }

  @OnClick({R.id.title_return_iv, R.id.tv_sendnewjob})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.title_return_iv:
        finish();
        break;
      case R.id.tv_sendnewjob:
        // Opens the posting screen with the releasejob title, false, and an empty mJob.
        SendJobActivity.instance().myStartActivity(RecruitmentActivity.this, getString(R.string.releasejob), false, new mJob());
        break;
    }
  }

  @Override
  public void requestLoading() {
    // The progress indicator shown here is closed by dismiss in both result callbacks.
    show();
  }

  @Override
  public void resultSuccess(Object object) {
    dismiss();
    lvRecruitment.onRefreshComplete();
    // The page's data is cast to ArrayList<Re_MyJob> and replaces the whole list.
    myJobArrayList = (ArrayList<Re_MyJob>) ((Re_pageBase) object).getData();
    nextpage = ((Re_pageBase) object).getPage();
    initlistView();
  }

  @Override
  public void resultFailure(String errorMsg) {
    dismiss();
    lvRecruitment.onRefreshComplete();
    // Only this exact end-of-data message is shown to the user; other errors are only logged.
    if (errorMsg.equals("没有更多数据啦！"))
      ToastUtils.showInstanceToast(errorMsg);
    Log.e(TAG, "resultFailure: " + errorMsg);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaching stops presenter results from reaching this destroyed activity.
    recruitmentPresenter.detach();
  }
}
