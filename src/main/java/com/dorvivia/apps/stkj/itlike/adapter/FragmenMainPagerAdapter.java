/*
 * Serves pages straight from a caller-owned fragment list: page i is fragments.get(i) and the
 * count is its size, with no copying or null check.
 */
package com.dorvivia.apps.stkj.itlike.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主界面 ViewPager 的页：按列表顺序放各个 Fragment
 */
public class FragmenMainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference; a null list fails on the first getCount.
     */
    private ArrayList<Fragment> fragments;

    public FragmenMainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
