/*
 * Shows blog articles page by page in a pull-to-refresh list and opens a tapped article. onCreate
 * attaches a presenter with this fragment as its listener, and onCreateView binds the views and
 * asks for page 1. The presenter answers through resultSuccess or resultFailure. On success the
 * response list replaces bloglist, initView builds or refills the adapter, the refresh indicator
 * is stopped, and the page number from the response is kept in pages for the next pull-up.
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
import com.dorvivia.apps.stkj.itlike.activity.ui.BlogArticleWebViewActivity;
import com.dorvivia.apps.stkj.itlike.adapter.BlogAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseFragment;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.BlogPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BlogLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BlogFragment extends BaseFragment implements BlogLinstern {

    private View RootView;
    private BlogAdapter blogAdapter;
    private BlogPresenter blogPresenter;
    //下拉刷新
    @BindView(R.id.lv_blog)
    PullToRefreshListView lvBlog;
    //分页数量
    private int pages = 1;
    //博客文章列表
    private ArrayList<Re_Blog.DataBean> bloglist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached here, before onCreateView, because onCreateView
        // sends the first request through it.
        blogPresenter = new BlogPresenter();
        blogPresenter.attach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_blog, container, false);
        ButterKnife.bind(this, RootView);
        // A new view starts again from page 1, so the response builds an adapter for this list.
        pages = 1;
        getBlogList(pages);
        return RootView;
    }

    /**
     * Runs after each successful response, so the list mode and both listeners are set again each
     * time. When pages is 1 (first load or pull-down), a new adapter wraps the list; otherwise the
     * existing adapter gets the list through repleAll.
     */
    private void initView() {
        if (pages == 1) {
            blogAdapter = new BlogAdapter(getContext(), bloglist);
            lvBlog.setAdapter(blogAdapter);
        } else {
            blogAdapter.repleAll(bloglist);
        }

        // BOTH turns on both gestures, so the two callbacks below can fire.
        lvBlog.setMode(PullToRefreshBase.Mode.BOTH);
        lvBlog.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting pages makes initView take the new-adapter branch when this response
                // arrives.
                pages = 1;
                getBlogList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pages is not incremented here; it holds the page number the previous response
                // reported.
                getBlogList(pages);
            }
        });

        lvBlog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the pull-to-refresh header row
                Intent intent = new Intent(getContext(), BlogArticleWebViewActivity.class);
                // The fields come from the adapter's own list, which holds the rows on screen.
                intent.putExtra("idnum", blogAdapter.bloglist.get(position - 1).getIDNum());
                intent.putExtra("username", blogAdapter.bloglist.get(position - 1).getUserName());
                intent.putExtra("title", blogAdapter.bloglist.get(position - 1).getTitle());
                intent.putExtra("plushtime", blogAdapter.bloglist.get(position - 1).getPublishDate());
                intent.putExtra("bk", true);
                startActivity(intent);
            }
        });

    }

    /**
     * The request carries the token from ApplicationInstance, an empty string and the page number;
     * its result comes back through resultSuccess or resultFailure.
     */
    private void getBlogList(int page) {
        blogPresenter.getBlogList(ApplicationInstance.getToken(), "", page);
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        // The response must be a Re_Blog whose data is an ArrayList; any other type throws
        // ClassCastException.
        bloglist = (ArrayList<Re_Blog.DataBean>) ((Re_Blog) obj).getData();
        initView();
        lvBlog.onRefreshComplete();
        // pages is updated only after initView, so initView still sees the page that was asked
        // for. Example: the first load asks for 1 and the response reports 2; a pull-up then asks
        // for 2, initView sees 2 and calls repleAll.
        pages = ((Re_Blog) obj).getPage();
    }

    @Override
    public void resultFailure(String result) {
        // On failure, pages and the list are left as they were; stopping the indicator lets the
        // user pull to try again.
        ToastUtils.showShortToast(result);
        lvBlog.onRefreshComplete();
        Log.e("onFailure", result);

    }
}
