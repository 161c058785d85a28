/*
 * Shows bloggers page by page in a pull-to-refresh grid and opens a tapped blogger's article list.
 * The presenter is attached in onCreate, and onCreateView binds the grid and requests page 1. A
 * successful response replaces bloggerlist, initView creates or refills the adapter, the indicator
 * stops, and the page number from the response goes into pages for the next pull-up. A failure
 * shows a toast and stops the indicator.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.BloggerBlogListActivity;
import com.dorvivia.apps.stkj.itlike.adapter.BloggerAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseFragment;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blogger;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.BloggerPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BloggerLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

public class BloggerFragment extends BaseFragment implements BloggerLinstern {

    private View RootView;
    private BloggerAdapter bloggerAdaper;
    private BloggerPresenter bloggerPresenter;
    //下拉刷新
    @BindView(R.id.gv_blogger)
    PullToRefreshGridView gvBlogger;
    //分页数量
    private int pages = 1;
    //博主列表
    private ArrayList<Re_Blogger.DataBean> bloggerlist = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be attached before onCreateView, which sends the first request
        // through it.
        bloggerPresenter = new BloggerPresenter();
        bloggerPresenter.attach(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RootView = inflater.inflate(R.layout.fragment_blogger, container, false);
        ButterKnife.bind(this, RootView);
        pages = 1;
        getBloggerList(1);
        return RootView;
    }

    /**
     * Called after every successful response. When pages is 1 it builds a new adapter over the
     * list; otherwise it hands the list to the existing adapter's repleAll. It also sets the
     * gestures and listeners again each time.
     */
    private void initView() {
        if (pages == 1) {
            bloggerAdaper = new BloggerAdapter(getContext(), bloggerlist);
            gvBlogger.setAdapter(bloggerAdaper);
        } else {
            bloggerAdaper.repleAll(bloggerlist);
        }

        gvBlogger.setMode(PullToRefreshBase.Mode.BOTH);
        gvBlogger.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // With pages reset to 1, the next initView builds a fresh adapter.
                pages = 1;
                getBloggerList(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Asks for the page number the last response reported; nothing here increments it.
                getBloggerList(pages);
            }
        });
        gvBlogger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid index is used as is, unlike the blog list, which subtracts one for a
                // header row. The values are read from the adapter's list, which is what is on
                // screen.
                Intent intent = new Intent(getContext(), BloggerBlogListActivity.class);
                intent.putExtra("account", bloggerAdaper.bloggerlist.get(position).getAccount());
                intent.putExtra("username", bloggerAdaper.bloggerlist.get(position).getUserName());
                intent.putExtra("ArticleCount", bloggerAdaper.bloggerlist.get(position).getArticleCount());
                intent.putExtra("userHeadpath", bloggerAdaper.bloggerlist.get(position).getHeadImgUrl());
                startActivity(intent);
            }
        });
    }


    private void getBloggerList(int page) {
        // Sends only the token and the page; the answer arrives through resultSuccess or
        // resultFailure.
        bloggerPresenter.getBlogger(ApplicationInstance.getToken(), page);
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object obj) {
        // The response must be a Re_Blogger whose data is an ArrayList; anything else throws
        // ClassCastException.
        bloggerlist = (ArrayList<Re_Blogger.DataBean>) ((Re_Blogger) obj).getData();
        initView();
        gvBlogger.onRefreshComplete();
        // Set after initView, so initView tests the page that was asked for, not the one the
        // response reports.
        pages = ((Re_Blogger) obj).getPage();
    }

    @Override
    public void resultFailure(String result) {
        // pages and bloggerlist stay unchanged, so a later pull-up asks for the same page again.
        ToastUtils.showShortToast(result);
        gvBlogger.onRefreshComplete();
    }
}
