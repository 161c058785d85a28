/*
 * Feeds a ViewPager with welcome images given as drawable resource ids. Each page is a fresh
 * ImageView built in instantiateItem and removed in destroyItem; because that ImageView is itself
 * returned as the page key, isViewFromObject is a plain identity check.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 欢迎页：每页一张整屏图片，页的 tag 是页号，点击和触摸交给调用方
 */
public class WelcomepagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<Integer> images;
    private View.OnClickListener onClickListener;
    private View.OnTouchListener onTouchListener;

    public WelcomepagerAdapter(Context context, ArrayList<Integer> images, View.OnClickListener onClickListener, View.OnTouchListener onTouchListener) {
        this.context = context;
        this.images = images;
        this.onClickListener = onClickListener;
        this.onTouchListener = onTouchListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view for each instantiation; pages are not cached, so paging back to one rebuilds
        // it.
        ImageView page = new ImageView(context);
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(images.get(position));
        // The tag holds the page index so the shared click and touch listeners can tell which page
        // fired.
        page.setTag(position);
        page.setOnClickListener(onClickListener);
        page.setOnTouchListener(onTouchListener);
        // Added at full size in both directions, with FIT_XY stretching the image to fill it
        // regardless of its aspect ratio.
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
