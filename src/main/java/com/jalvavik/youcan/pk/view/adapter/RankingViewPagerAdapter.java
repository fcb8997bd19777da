/*
 * Serves the two top-level ranking tabs under fixed titles: position 0 holds the all-users ranking
 * fragment and position 1 the friends ranking fragment. getCount follows the title array, so only
 * these two positions are requested.
 */
package com.jalvavik.youcan.pk.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvavik.youcan.pk.view.fragment.RankingAllFragment;
import com.jalvavik.youcan.pk.view.fragment.RankingFriendFragment;

public class RankingViewPagerAdapter extends FragmentPagerAdapter {

    private String[] tabTitles = {"全部", "好友"};

    public RankingViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {

            case 0:
                // Each fragment is built with its own tab code, which is 1 here and 2 for the
                // friends tab.
                return RankingAllFragment.newInstance(1);

            case 1:
                return RankingFriendFragment.newInstance(2);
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
