/*
 * Builds the study screen from two pagers: a banner of top blogs and a three-page area of news,
 * blog and blogger fragments with tab views kept in step. The presenter is created and attached in
 * onCreate, the top-blog request goes out at the end of onCreateView, and the answer arrives in
 * resultSuccess or resultFailure; onDestroy detaches it. Tab clicks move the page pager, page
 * changes mark the selected tab, and both paths end in selectTab.
 */
package com.dorvivia.apps.stkj.itlike.activity.framents;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.apps.stkj.itlike.R;
import com.dorvivia.apps.stkj.itlike.activity.ui.BlogArticleWebViewActivity;
import com.dorvivia.apps.stkj.itlike.adapter.PosterPagerAdapter;
import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;
import com.dorvivia.apps.stkj.itlike.base.BaseHasTitleFragment;
import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.network.presenter.postpresenter.TopBlogPresenter;
import com.dorvivia.apps.stkj.itlike.network.viewtopresenter.postlinstern.TopBlogLinstern;

import java.util.ArrayList;

/**
 * 学习页：顶部推荐博客轮播，下面 新闻 / 博客 / 博主 三个标签页
 */
public class StudyFragment extends BaseHasTitleFragment implements TopBlogLinstern {
    private static final String TAG = "StudyFragment";
    private ViewPager vpStudy;
    private ViewPager vpBanner;
    private View[] tabs;
    /**
     * Replaced as a whole on each successful result, and bannerClick reads it by the tag index, so
     * the list given to the adapter and this field are the same object.
     */
    private ArrayList<Re_Blog.DataBean> topBlogs = new ArrayList<>();
    private TopBlogPresenter topBlogPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and attached here so it is ready before onCreateView sends the request.
        topBlogPresenter = new TopBlogPresenter();
        topBlogPresenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated first because every view lookup below works on this tree.
        rootView = inflater.inflate(R.layout.fragment_study, container, false);
        initNavView();
        vpBanner = getView(R.id.vp_study_banner);
        vpStudy = getView(R.id.vp_study);
        // Order must match the pages array and the indexes in onClick: tab i shows page i, and
        // selectTab compares indexes.
        tabs = new View[]{getView(R.id.tv_study_news), getView(R.id.tv_study_blog), getView(R.id.tv_study_blogger)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Page fragments are hosted by the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        final Fragment[] pages = {new NewsFragment(), new BlogFragment(), new BloggerFragment()};
        vpStudy.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Keeps the tab highlight right when the user swipes, not only when a tab is clicked.
        vpStudy.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Needed because the pager delivers no page-selected event for the page it starts on.
        selectTab(0);
        // Sends the request after the views exist, so resultSuccess normally finds vpBanner set.
        topBlogPresenter.getTopBlog(ApplicationInstance.getToken(), 1);
        return rootView;
    }

    /**
     * Exactly one tab is selected: for position 1 the news and blogger tabs are cleared and the
     * blog tab set.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * Centre text only; both side buttons are hidden.
     */
    @Override
    protected TitleStatus title() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.centerMessage = "学习";
        titleStatus.leftVisibility = false;
        titleStatus.rightVisibility = false;
        return titleStatus;
    }

    /**
     * Maps each tab id to its page index; any other view goes to the base class handler.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_study_news:
                vpStudy.setCurrentItem(0);
                break;
            case R.id.tv_study_blog:
                vpStudy.setCurrentItem(1);
                break;
            case R.id.tv_study_blogger:
                vpStudy.setCurrentItem(2);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    // 点击轮播：标签为真实下标，打开博客文章（同 BlogFragment）
    private View.OnClickListener bannerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer within the range of topBlogs.
            Re_Blog.DataBean blog = topBlogs.get((int) v.getTag());
            Intent intent = new Intent(getContext(), BlogArticleWebViewActivity.class);
            intent.putExtra("idnum", blog.getIDNum());
            intent.putExtra("username", blog.getUserName());
            intent.putExtra("title", blog.getTitle());
            intent.putExtra("plushtime", blog.getPublishDate());
            intent.putExtra("bk", true);
            startActivity(intent);
        }
    };

    /**
     * No loading indicator is shown for the banner request.
     */
    @Override
    public void requestLoading() {
    }

    @Override
    public void resultSuccess(Object obj) {
        // A null or empty result, or a missing banner view, leaves the banner untouched, so it is
        // only made visible when there is at least one blog.
        if (vpBanner == null || ((Re_Blog) obj).getData() == null || ((Re_Blog) obj).getData().isEmpty()) {
            return;
        }
        // Copies the response data into a new list, which the adapter and bannerClick then share.
        topBlogs = new ArrayList<>(((Re_Blog) obj).getData());
        vpBanner.setAdapter(new PosterPagerAdapter(getContext(), topBlogs.size(), topBlogs, bannerClick));
        // 从中间开始，左右都能无限滑动
        vpBanner.setCurrentItem(topBlogs.size() * 1000, false);
        vpBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void resultFailure(String failure) {
        // A failure is only logged; the banner keeps its previous state.
        Log.e(TAG, "resultFailure: " + failure);
    }

    @Override
    public void onDestroy() {
        // Pairs with the attach in onCreate.
        topBlogPresenter.detach();
        super.onDestroy();
    }
}
