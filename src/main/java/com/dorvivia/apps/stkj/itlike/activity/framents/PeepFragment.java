/*
 * Shows a paged chat list fetched through PeepPresenter, which answers through resultSuccess or
 * resultFailure. onCreateView binds the views and requests page 1 with empty sender and recipient
 * ids. Each successful response replaces chatlist, builds or refreshes the adapter in initView,
 * and then stores the page number the server returned. Pulling from the end requests again with
 * the first entry's ids and that stored page. The title replace button resets to page 1 with a new
 * header index.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.PeepChatAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_PeepChat;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.PeepPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.PeepLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Random;

public class PeepFragment extends Fragment implements PeepLinstern {

    @BindView(R.id.title_replace_iv)
    ImageView titleReplaceIv;
    @BindView(R.id.peep_lv)
    PullToRefreshListView peepLv;
    private View rootView;
    private int headerIndex;
    private PeepPresenter peepPresenter;
    private ArrayList<Re_PeepChat.DataBean> chatlist = new ArrayList<>();
    private int pages = 1;
    private PeepChatAdapter peepchatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks 0, 1 or 2, which the adapter receives as its header index; onClick picks a new
        // one.
        headerIndex = new Random().nextInt(3);
        peepPresenter = new PeepPresenter();
        peepPresenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_peep, container, false);
        ButterKnife.bind(this, rootView);
        // Reset so that the first response after the view is recreated builds a fresh adapter in
        // initView.
        pages = 1;
        getChat(ApplicationInstance.getToken(), "", "", 1);
        return rootView;
    }

    private void initView() {
        // pages still holds the previous response's page here, because resultSuccess updates it
        // only after initView returns, and a value of 1 gives the list view a new adapter.
        if (pages == 1) {
            peepchatAdapter = new PeepChatAdapter(getContext(), chatlist, headerIndex);
            peepLv.setAdapter(peepchatAdapter);
        } else {
            peepchatAdapter.replaAll(chatlist, false);
        }
        // The mode and the refresh listener are set again on every response, which replaces the
        // earlier listener.
        peepLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        peepLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This reuses the ids of the first entry and the page the server last returned.
                // An empty chatlist has no ids to reuse, so the refresh just ends.
                if (chatlist.isEmpty()) {
                    peepLv.onRefreshComplete();
                    return;
                }
                PeepFragment.this.getChat(ApplicationInstance.getToken(), chatlist.get(0).getSenderID(), chatlist.get(0).getRecipientID(), pages);
            }
        });
    }

    public void getChat(String token, String senderId, String recipientID, int page) {
        peepPresenter.getPeepChat(token, senderId, recipientID, page);
    }

    @OnClick(R.id.title_replace_iv)
    public void onClick() {
        pages = 1;
        headerIndex = new Random().nextInt(3);
        // Empties the current list before the new page-1 request, and the response then replaces
        // chatlist.
        chatlist.clear();
        getChat(ApplicationInstance.getToken(), "", "", 1);
    }


    @OnClick(R.id.title_return_iv)
    public void onClickretrun() {
        getActivity().finish();
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        // Casts the response data to an ArrayList, so any other list type returned by getData
        // throws ClassCastException.
        chatlist = (ArrayList<Re_PeepChat.DataBean>) ((Re_PeepChat) obj).getData();
        initView();
        peepLv.onRefreshComplete();
        pages = ((Re_PeepChat) obj).getPage();
    }

    @Override
    public void resultFailure(String result) {
        ToastUtils.showShortToast(result);
        peepLv.onRefreshComplete();
    }
}
