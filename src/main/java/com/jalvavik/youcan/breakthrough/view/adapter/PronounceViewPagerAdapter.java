/*
 * Pages a ViewPager through a list of PronounceWordInfo, one PronounceContentFragment per word.
 * Each page's title is the word itself. The list is used by reference, so the page count follows
 * the list's current size.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvavik.youcan.breakthrough.view.fragment.PronounceContentFragment;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;

import java.util.List;

public class PronounceViewPagerAdapter extends FragmentPagerAdapter {

    private List<PronounceWordInfo> pronounceWordInfoList;

    public PronounceViewPagerAdapter(FragmentManager fm, List<PronounceWordInfo> pronounceWordInfoList) {
        super(fm);
        this.pronounceWordInfoList = pronounceWordInfoList;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls this only when no fragment for the position is already in the
        // FragmentManager. A fragment that has been created is reused and not rebuilt from the
        // list.
        return PronounceContentFragment.newInstance(pronounceWordInfoList.get(position));
    }

    @Override
    public int getCount() {
        return pronounceWordInfoList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be within the list's range, or get throws IndexOutOfBoundsException.
        return pronounceWordInfoList.get(position).getWord();
    }


}
