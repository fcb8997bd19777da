/*
 * Hosts a study report screen with three fragments in a YViewPager. afterCreate sets up the
 * toolbar and creates an empty fragment list. It binds that list to a pager adapter, then fills it
 * with the data, PK and rank fragments and notifies the adapter. initData creates the list that is
 * handed to the adapter, so it has to run before the adapter is built.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.StudyReportViewPagerAdapter;
import com.jalvavik.youcan.mine.view.fragment.StudyDataFragment;
import com.jalvavik.youcan.mine.view.fragment.StudyReportPkFragment;
import com.jalvavik.youcan.mine.view.fragment.StudyReportRankFragment;
import com.jalvavik.youcan.utils.views.yviewpager.YViewPager;

import java.util.ArrayList;
import java.util.List;

public class StudyReportActivity extends BaseToolbarActivity {

    private final static String TAG = "StudyReportActivity";
    @BindView(R.id.viewpager)
    YViewPager mViewPager;

    private StudyReportViewPagerAdapter studyReportViewPagerAdapter;
    /**
     * Pages in display order. The field is null until initData runs, and the adapter is given this
     * list.
     */
    private List<Fragment> mFragments;

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("学习报告");

        initData();

        studyReportViewPagerAdapter = new StudyReportViewPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(studyReportViewPagerAdapter);
        //设置ViewPager不滑动切换fragment
        mViewPager.setDirection(0);
        // The list is still empty here; the pages only arrive in showStudyReportDetail, which
        // notifies again.
        studyReportViewPagerAdapter.notifyDataSetChanged();

        mViewPager.addOnPageChangeListener(new YViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are only logged; there is no per-page state to update.
                Log.d(TAG, "onPageSelected() position=>" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        showStudyReportDetail();

    }

    protected int getChildContentViewId() {
        return R.layout.my_activity_study_report;
    }

    @Override
    protected void onMenuClick(View menuIcon) {

    }


    private void initData() {
        mFragments = new ArrayList<Fragment>();
    }

    /**
     * 显示具体学习报告
     */
    public void showStudyReportDetail() {
        // Each call appends three new fragment instances, so calling this a second time gives six
        // pages rather than replacing the first three.
        mFragments.add(StudyDataFragment.newInstance());
        mFragments.add(StudyReportPkFragment.newInstance());
        mFragments.add(StudyReportRankFragment.newInstance());
        studyReportViewPagerAdapter.notifyDataSetChanged();
    }


}
