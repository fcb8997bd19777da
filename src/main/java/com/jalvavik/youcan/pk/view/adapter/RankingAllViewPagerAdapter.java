/*
 * Serves three ranking tabs under fixed titles, each a RankingListFragment built with its own
 * code. getCount returns the length of the title array, so positions run from 0 to 2.
 */
package com.jalvavik.youcan.pk.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvavik.youcan.pk.view.fragment.RankingListFragment;

public class RankingAllViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = {"昨天", "近七天", "财富榜"};

    public RankingAllViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return RankingListFragment.newInstance(11);
            case 1:
                return RankingListFragment.newInstance(12);
            case 2:
                return RankingListFragment.newInstance(13);
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

}
