/*
 * Serves the fragments of a caller-supplied list as the pages of a pager, giving the fragment at
 * each position and using the list size as the page count.
 */
package com.jalvavik.youcan.mine.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalvavik.youcan.utils.views.yviewpager.YFragmentPagerAdapter;

import java.util.List;

public class StudyReportViewPagerAdapter extends YFragmentPagerAdapter {


    private List<Fragment> studyReportFragments;

    public StudyReportViewPagerAdapter(FragmentManager fm, List<Fragment> studyReportFragments) {
        super(fm);
        // Only the reference is stored, so later changes to the caller's list change which
        // fragments and how many pages this adapter reports.
        this.studyReportFragments = studyReportFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return studyReportFragments.get(position);
    }

    @Override
    public int getCount() {
        return studyReportFragments.size();
    }
}
