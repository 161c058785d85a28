/*
 * Lists the users on the current user's blacklist in a pull-to-refresh list and lets each one be
 * removed. onStart requests the list with the stored token. The success callback replaces the
 * shared MCList and calls init, which hands MCList to the adapter, sets pull-from-start refresh
 * and ends any running refresh. Pulling down repeats the request. The del listener, passed to the
 * adapter, removes a row once RC_BlackList confirms the removal.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.BlackListAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_BlackListUser;
import com.dorvivia.apps.stkj.itlike.network.CallbackLinstern;
import com.dorvivia.apps.stkj.itlike.network.http.api.NetWorkImp;
import com.dorvivia.apps.stkj.itlike.rongcloud.RC_BlackList;
import com.dorvivia.apps.stkj.itlike.rongcloud.Rc_Callback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BlackListActivity extends NetStatusTitleActivity {

    @BindView(R.id.title_return_iv)
    ImageView titleReturnIv;
    @BindView(R.id.listView)
    PullToRefreshListView listView;

    /**
     * Chooses in init between building a new adapter over MCList and refilling the existing one.
     */
    private Boolean isFirst = true;
    private ArrayList<Re_BlackListUser.DataBean> MCList = new ArrayList<>();
    private BlackListAdapter adapter;
    /**
     * Page number taken from the last successful response and sent again by pull-to-refresh.
     */
    private int nextpage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each return to the screen, so the list reloads every time. The init call right
        // after draws whatever MCList holds now and installs the refresh listener before the
        // response arrives.
        getBlackListUser(ApplicationInstance.getToken(), nextpage);
        init();
    }

    @OnClick(R.id.title_return_iv)
    public void onClick() {
        finish();
    }

    private void getBlackListUser(String TOKEN, final int nextpage) {
        NetWorkImp.Instance(this).getBlackListUser(new CallbackLinstern() {
            @Override
            public void onSuccess(Object obj) {
                // Clearing first makes a refresh replace the rows instead of appending a second
                // copy.
                MCList.clear();
                BlackListActivity.this.nextpage = ((Re_BlackListUser) obj).getPage();
                MCList.addAll(((Re_BlackListUser) obj).getData());
                init();
            }

            @Override
            public void onFailure(String str) {
                // A failed load only stops the refresh indicator and keeps the rows already shown.
                listView.onRefreshComplete();
            }
        }, TOKEN);
    }


    private View.OnClickListener del = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag holds the row index; with tag 2, the user id of MCList entry
            // 2 is sent for removal.
            final int position = ((int) v.getTag());
            final String userid = MCList.get(position).getBlackUserID();
            RC_BlackList.instance(BlackListActivity.this).removeFromBlacklist(userid, new Rc_Callback() {
                @Override
                public void onSuccess(Object var) {
                    // Rows leave MCList and the adapter only after the removal succeeds.
                    MCList.remove(position);
                    adapter.delect(position);
                    adapter.notifyDataSetInvalidated();
                }

                @Override
                public void onFailure(Object var) {

                }
            });
        }
    };

    private void init() {

        if (isFirst) {
            adapter = new BlackListAdapter(this, MCList, del);
            listView.setAdapter(adapter);
        } else {
            adapter.repleAll(MCList);
        }

        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getBlackListUser(ApplicationInstance.getToken(), nextpage);
            }
        });
        // Ends the pull-to-refresh indicator, since init runs at the end of every successful load.
        listView.onRefreshComplete();
        adapter.notifyDataSetInvalidated();
    }

}
