/*
 * Serves the pages of a ViewPager from a fragment list, using the activity's fragment manager or,
 * for a pager inside a fragment, that fragment's child manager.
 */
package com.jalvavik.youcan.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：页面就是给定列表里的 Fragment（按引用保存，不复制）。
 */
public class EasyFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public EasyFragmentAdapter(FragmentActivity activity, List<Fragment> fragments) {
        // With this behaviour only the visible page is resumed; the other pages stay started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    public EasyFragmentAdapter(Fragment fragment, List<Fragment> fragments) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position outside the list; the pager asks only for positions below
        // getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
