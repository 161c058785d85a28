/*
 * Shows one blogger's posts, with a header built from values passed in the launching intent: name,
 * article count and head image. onCreate binds the views, attaches a BlogPresenter, then asks it
 * for page 1. The presenter answers through requestLoading, resultSuccess and resultFailure. Each
 * successful response replaces the held list, then either builds a new adapter or hands the list
 * to the existing one. Pull-down reloads page 1, pull-up requests the stored page, and tapping a
 * row opens that post in BlogArticleWebViewActivity.
 */
package com.dorvivia.apps.stkj.itlike.activity.ui;

import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.adapter.BloggerBlogAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.NetStatusTitleActivity;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.custom_controls.CircleImageView;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.BlogPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.BlogLinstern;
import com.dorvivia.apps.stkj.itlike.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 博客list
 */

public class BloggerBlogListActivity extends NetStatusTitleActivity implements BlogLinstern {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;

    @BindView(R.id.iv_bloggerhead)
    CircleImageView ivBloggerhead;

    @BindView(R.id.tv_blogger_name)
    TextView tvBloggerName;

    @BindView(R.id.tv_article_num)
    TextView tvArticleNum;

    @BindView(R.id.lv_blogger_timeline)
    PullToRefreshListView lvBloggerTimeline;

    private BlogPresenter blogPresenter;


    private String account;
    /**
     * Starts at 1 and is later overwritten with the page number from each response; a value of 1
     * makes the next success build a fresh adapter.
     */
    private int pages = 1;
    private String userName;
    private BloggerBlogAdapter bloggerBlogAdapter;
    private ArrayList<Re_Blog.DataBean> bloglist = new ArrayList<>();
    private int ArticleCount;
    private String userHeadpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogger_blog_list);
        ButterKnife.bind(this);
        initView();
        blogPresenter = new BlogPresenter();
        // The presenter is attached before getBloglist runs, so the loading and result callbacks
        // reach this activity.
        blogPresenter.attach(this);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        userName = getIntent().getStringExtra("username");
        // If the extra is absent the header reads an article count of 0.
        ArticleCount = getIntent().getIntExtra("ArticleCount", 0);
        userHeadpath = getIntent().getStringExtra("userHeadpath");
        initData();
        getBloglist(1);
    }

    private void initData() {
        tvBloggerName.setText(userName);
        tvArticleNum.setText("文章数：" + ArticleCount);
        Glide.with(this)
                .load(userHeadpath)
                .error(R.drawable.login_logo)
                .into(ivBloggerhead);

    }

    private void initViewData() {
        // pages still holds the earlier value here, because resultSuccess updates it only after
        // this method returns. On the first load it is 1, so a new adapter wraps the list.
        if (pages == 1) {
            bloggerBlogAdapter = new BloggerBlogAdapter(this, bloglist);
            lvBloggerTimeline.setAdapter(bloggerBlogAdapter);
        } else {
            // Appends the latest response to the adapter's contents.
            bloggerBlogAdapter.repleAll(bloglist);
        }

        //刷新
        lvBloggerTimeline.setMode(PullToRefreshBase.Mode.BOTH);
        // This runs on every successful response, so both listeners are set again each time,
        // replacing the previous ones.
        lvBloggerTimeline.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting before the request makes the coming success take the new-adapter
                // branch.
                pages = 1;
                getBloglist(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Requests whatever page number the last response reported.
                getBloglist(pages);
            }
        });
        lvBloggerTimeline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BloggerBlogListActivity.this, BlogArticleWebViewActivity.class);
                // The list position is one ahead of the adapter's list, so position 1 reads index
                // 0.
                intent.putExtra("idnum",bloggerBlogAdapter.bloglist.get(position-1).getIDNum());
                intent.putExtra("username",userName);
                intent.putExtra("title",bloggerBlogAdapter.bloglist.get(position-1).getTitle());
                intent.putExtra("plushtime",bloggerBlogAdapter.bloglist.get(position-1).getPublishDate());
                intent.putExtra("bk",false);
                startActivity(intent);
            }
        });
    }

    private void getBloglist(int page) {
        blogPresenter.getBlogList(ApplicationInstance.getToken(), account, page);
    }


    @OnClick(R.id.iv_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching ensures that later presenter results no longer reach this destroyed activity.
        blogPresenter.detach();
    }

    @Override
    public void requestLoading() {
        show();
    }

    @Override
    public void resultSuccess(Object obj) {
        dismiss();
        // Replaces the field with the response's list object, not a merge of old and new.
        bloglist =(ArrayList<Re_Blog.DataBean>) ((Re_Blog) obj).getData();
        initViewData();
        lvBloggerTimeline.onRefreshComplete();
        // Stored after initViewData, so the branch in that method used the previous page value.
        pages = ((Re_Blog) obj).getPage();
    }

    @Override
    public void resultFailure(String result) {
        dismiss();
        ToastUtils.showShortToast(result);
        // Completing the refresh on failure as well stops the pull indicator from spinning.
        lvBloggerTimeline.onRefreshComplete();
        Log.e("onFailure", result);
    }
}
