/*
 * Loads news pages from NewsPresenter and shows them in a pull-to-refresh list whose items open a
 * web view by id. onCreateView binds the view and requests page 1; each resultSuccess replaces
 * newslist, rebuilds or refreshes the adapter in initView, ends the refresh animation and stores
 * the page number from the response. Pulling down restarts at page 1, pulling up requests the
 * stored page.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.NewsWebViewActivity;
import com.dorvivia.apps.stkj.itlike.adapter.NewsAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseFragment;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_NewList;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.NewsPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.NewsLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 新闻列表
 */

public class NewsFragment extends BaseFragment implements NewsLinstern {

    @BindView(R.id.lv_news)
    PullToRefreshListView lvNews;
    private View Rootview;
    private int pages = 1;
    private ArrayList<Re_NewList.DataBean> newslist = new ArrayList<Re_NewList.DataBean>();
    private NewsAdapter newsAdapter;
    private NewsPresenter newsPresenter;
    private static final String TAG = "NewsFragment";

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, not onCreateView, so one presenter serves the fragment across view
        // recreations.
        newsPresenter = new NewsPresenter();
        newsPresenter.attach(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Rootview = inflater.inflate(R.layout.fragment_news, container, false);
        Log.e("onCreateView", "onCreateView");
        ButterKnife.bind(this, Rootview);
        // A new view starts again from page 1, so the response builds an adapter for this list.
        pages = 1;
        getNewsList(pages);
        return Rootview;
    }

    private void initView() {
        // Page 1 gets a fresh adapter bound to the list; later pages pass the new list to the
        // existing adapter's repleAll, so a non-first response needs an adapter made by an earlier
        // page-1 response.
        if (pages == 1) {
            newsAdapter = new NewsAdapter(getContext(), newslist);
            lvNews.setAdapter(newsAdapter);
        } else {
            newsAdapter.repleAll(newslist);
        }
        // Mode.BOTH enables both the pull-down and the pull-up gesture.
        lvNews.setMode(PullToRefreshBase.Mode.BOTH);
        lvNews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pages = 1;
                getNewsList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getNewsList(pages);
            }
        });
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), NewsWebViewActivity.class);
                // Positions are shifted by one against the adapter's list, so the item at position
                // 1 reads element 0.
                intent.putExtra("idnum", newsAdapter.newslist.get(position - 1).getIDNum());
                startActivity(intent);
            }
        });
    }

    private void getNewsList(int page) {
        newsPresenter.getNewsList(ApplicationInstance.getToken(), page);
    }

    @Override
    public void requestLoading() {
    }

    @Override
    public void resultSuccess(Object obj) {
        // Each response replaces newslist rather than appending to it.
        newslist = (ArrayList<Re_NewList.DataBean>) ((Re_NewList) obj).getData();
        initView();
        lvNews.onRefreshComplete();
        // The page for the next pull-up comes from the response, read after initView has used the
        // old value of pages.
        pages = ((Re_NewList) obj).getPage();
    }

    @Override
    public void resultFailure(String result) {
        // The refresh indicator is stopped on failure too, so the list does not stay in the
        // loading state.
        ToastUtils.showShortToast(result);
        Log.e(TAG, "resultFailure: " + result);
        lvNews.onRefreshComplete();
    }
}
