/*
 * Base adapter that creates pages with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page
 * being shown is resumed and its neighbours stay merely started; subclasses supply only the
 * fragments and their count.
 */
package com.jalvavik.youcan.utils.views.yviewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * YViewPager 的 Fragment 适配器；子类给出 getItem 与 getCount。
 */
public abstract class YFragmentPagerAdapter extends FragmentPagerAdapter {

    public YFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
