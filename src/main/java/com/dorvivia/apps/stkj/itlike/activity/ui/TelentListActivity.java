/*
 * Shows a paged list of resumes that match search criteria passed in the Intent. onCreate attaches
 * a presenter that runs the search and reports back through requestLoading, resultSuccess and
 * resultFailure, and results either rebuild or refill the adapter. A pull-down asks for page 1
 * again, while a pull-up asks for the page number the last response carried. Tapping a row opens
 * the talent detail screen with that row's resume data. nextpage is the shared state: responses
 * set it, and the view-building, pull and failure paths read it.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.TelentListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.Req_SearchList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_ResumeList;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_pageBase;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.TelentListPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TeletListLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Content :人才列表
 */

public class TelentListActivity extends NetStatusTitleActivity implements TeletListLinstern {
    /**
     * Shared instance created with new, used to reach mStartActivity. It holds no bound views.
     */
    private static TelentListActivity telentListActivity = new TelentListActivity();
    public static TelentListActivity instance() {
        return telentListActivity;
    }
    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.lv_teletanlist)
    PullToRefreshListView lvTeletanlist;
    @BindView(R.id.tv_rec_proment)
    TextView tvRecProment;
    private Req_SearchList reqSearchList=new Req_SearchList();
    private TelentListPresenter telentListPresenter;
    private TelentListAdapter telentlistAdapter;
    /**
     * Holds the page number from the latest successful response, and a pull-up asks for that page.
     * A pull-down resets it to 1.
     */
    private int nextpage=1;
    /**
     * The extra key must match the one onCreate reads; the criteria travel as a Parcelable.
     */
    public void mStartActivity(Context context,Req_SearchList reqSearchList) {
        Intent mainIntent = new Intent(context, TelentListActivity.class);
        mainIntent.putExtra("reqsearch",reqSearchList);
        context.startActivity(mainIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telent_list);
        ButterKnife.bind(this);
        initView();
        telentListPresenter=new TelentListPresenter();
        // Attached before the first search, so the presenter already has this view when it reports
        // back.
        telentListPresenter.attach(this);
        // Overwrites the field's initial empty criteria. getParcelableExtra yields null if the
        // extra is absent.
        reqSearchList= getIntent().getParcelableExtra("reqsearch");
        // Loads page 1 once; a return to the list keeps the rows already shown.
        initlistData(nextpage);

    }


    private void initlistData(int page) {

        telentListPresenter.searchResume(ApplicationInstance.getToken(),page,reqSearchList);
    }

    private void initlistView(final ArrayList<Re_ResumeList> listresume) {
        // Page values 1 and 2 build a new adapter over the given rows, and higher values swap the
        // rows into the existing adapter. Example: the first response carries page 2, so a new
        // adapter is set. A pull-up then asks for page 2, and if that response carries 3 the rows
        // go in through replaAll.
        if(nextpage==2||nextpage==1){
            telentlistAdapter = new TelentListAdapter(this, listresume,reqSearchList);
            lvTeletanlist.setAdapter(telentlistAdapter);

        }else {
            telentlistAdapter.replaAll(listresume);
        }
        // Mode and listeners are set again on every call, and each setter replaces the previous
        // listener.
        lvTeletanlist.setMode(PullToRefreshBase.Mode.BOTH);
        lvTeletanlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                nextpage = 1;
                initlistData(nextpage);

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                initlistData(nextpage);
            }
        });
        lvTeletanlist.onRefreshComplete();
        lvTeletanlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is shifted down by one before indexing re_resumeLists. That list is
                // replaced only in resultSuccess for page values up to 2 and in resultFailure.
                TalentDetailsActivity.instance().myStartActivity(TelentListActivity.this, re_resumeLists.get(i-1).getResumeID(),re_resumeLists.get(i-1).getRealName(),re_resumeLists.get(i-1).getAge(),re_resumeLists.get(i-1).getPhotoPath());
            }
        });

    }

    @OnClick(R.id.title_return_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requestLoading() {
        // Paired with dismiss() at the start of both result callbacks.
        show();
    }
    private ArrayList<Re_ResumeList> re_resumeLists=new ArrayList<>();
    @Override
    public void resultSuccess(Object obj) {
        dismiss();
        // Stored before branching, so initlistView sees the new page value.
        nextpage=((Re_pageBase)obj).getPage();
        // A page value of 1 or 2 counts as a fresh first load: the prompt is hidden and
        // re_resumeLists is replaced. Later pages pass their rows only to the adapter.
        if(nextpage<=2){
            tvRecProment.setVisibility(View.GONE);
            re_resumeLists= (ArrayList<Re_ResumeList>) ((Re_pageBase)obj).getData();
            initlistView(re_resumeLists);
        }else {
            initlistView((ArrayList<Re_ResumeList>) ((Re_pageBase)obj).getData());
        }
        lvTeletanlist.onRefreshComplete();
    }

    @Override
    public void resultFailure(String result) {
        dismiss();
        // Only this exact message is shown as a toast. Other failure text is shown only through
        // the prompt below, and only when nothing has loaded.
        if(result.equals("没有更多数据啦！")){
            ToastUtils.showInstanceToast(result);
        }
        // Applies only on page 1 with no rows. The failure text becomes the visible prompt, and an
        // empty adapter is installed, which also sets up the pull listeners so the user can retry.
        if(nextpage==1&&re_resumeLists.size()<=0){
            nextpage=1;
                tvRecProment.setText(result);
                tvRecProment.setVisibility(View.VISIBLE);
                re_resumeLists.clear();
                initlistView(re_resumeLists);
        }
        // Stops the refresh indicator whether or not the branch above ran, so a failed pull does
        // not keep showing as refreshing.
        lvTeletanlist.onRefreshComplete();


    }
}
