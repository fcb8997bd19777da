/*
 * Shows the parcelable video/消消乐 practice records from the launching intent in a vertical
 * RecyclerView. Everything happens once in afterCreate through initRecycleView, and nothing
 * reloads later. The list therefore shows only what the intent carried when the screen was
 * created.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.VideoAndPairDetailListAdapter;
import com.jalvavik.youcan.mine.view.entity.StudyReportVideoAndPairInfo;

import java.util.ArrayList;

/**
 * description：视频消消乐练习
 * <p>
 */
public class VideoAndPairReportDetailActivity extends BaseToolbarActivity {
    private VideoAndPairReportDetailActivity mContext;
    @BindView(R.id.rv_video_and_pair_data_list)
    RecyclerView rv_video_and_pair_data_list;
    private VideoAndPairDetailListAdapter videoAndPairDetailListAdapter;
    private ArrayList<StudyReportVideoAndPairInfo> studyReportVideoAndPairInfoArrayList;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_video_report_detail;
    }

    @Override
    protected void afterCreate() {
        setTitle("视频/消消乐");
        showBack();
        mContext = this;
        initRecycleView();
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        studyReportVideoAndPairInfoArrayList = getIntent().getParcelableArrayListExtra("videoAndPairListData");
        // With a missing or empty extra, the method returns before a layout manager or adapter is
        // set, so the RecyclerView stays blank.
        if (studyReportVideoAndPairInfoArrayList == null || studyReportVideoAndPairInfoArrayList.size() == 0) {
            return;
        }
        rv_video_and_pair_data_list.setHasFixedSize(true);  //  固定大小
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_video_and_pair_data_list.setLayoutManager(manager);
        // The list read from the intent goes straight to the adapter; no rows are converted or
        // filtered here.
        videoAndPairDetailListAdapter = new VideoAndPairDetailListAdapter(mContext,
                R.layout.my_item_video_report_detail,
                studyReportVideoAndPairInfoArrayList);
        rv_video_and_pair_data_list.setAdapter(videoAndPairDetailListAdapter);
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
