/*
 * Feeds a looping banner pager. getCount reports Integer.MAX_VALUE, and every page position is
 * folded back into the blog list with position % count, so swiping never reaches an end. Each page
 * is a new BannerLayout filled with the blog's image, title and user name, tagged with its list
 * index and given the shared click listener.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.apps.stkj.itlike.bean.new_responebean.Re_Blog;
import com.dorvivia.apps.stkj.itlike.custom_controls.BannerLayout;

import java.util.ArrayList;

/**
 * 无线viewpager适配器
 */
public class PosterPagerAdapter extends PagerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list, so the adapter reads that
     * list directly.
     */
    private ArrayList<Re_Blog.DataBean> bloglist = new ArrayList<>();

    private Context context;
    /**
     * Number of real banners. It must be above zero and no larger than bloglist's size, since it
     * is both the divisor and the index bound.
     */
    private int count ;
    private View.OnClickListener onClickListener ;

    public PosterPagerAdapter(Context context, int count, ArrayList<Re_Blog.DataBean> imgList, View.OnClickListener onClickListener) {
        this.context = context;
        this.count = count ;
        this.bloglist = imgList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        //设置成最大，使用户看不到边界
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The page position wraps into the list: with count 3, position 7 maps to blog index 1.
        String path = bloglist.get(position%count).getHeadImgUrl();
        BannerLayout bannerLayout = new BannerLayout(context,null);
        bannerLayout.setImagepath(path);
        bannerLayout.setTitleText(bloglist.get(position%count).getTitle());
        bannerLayout.setNameText(bloglist.get(position%count).getUserName());
        bannerLayout.setLayoutParams(params);
        container.addView(bannerLayout);
        // The tag holds the wrapped index, so the click listener can tell which blog was tapped.
        bannerLayout.setTag(position%count);
        bannerLayout.setOnClickListener(onClickListener);
        return bannerLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((BannerLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is enough here.
        return view == object;
    }
}
