/*
 * Serves the three friend ranking tabs under fixed titles, each a RankingListFragment built with
 * its own code.
 */
package com.jalvavik.youcan.pk.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvavik.youcan.pk.view.fragment.RankingListFragment;

public class RankingFriendViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = {"昨天", "今日", "财富榜"};

    public RankingFriendViewPagerAdapter(FragmentManager fm) {
        // With this behavior only the current page reaches the resumed state, and the other pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return RankingListFragment.newInstance(21);
        } else if (position == 1) {
            return RankingListFragment.newInstance(22);
        } else {
            return RankingListFragment.newInstance(23);
        }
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
