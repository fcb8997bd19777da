/*
 * Shows the arena contest results passed in under "studyReportContestListData" as rows of a
 * vertical RecyclerView, one row per contest, through ArenaReportDetailListAdapter.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.ArenaReportDetailListAdapter;
import com.jalvavik.youcan.mine.view.entity.StudyReportContestInfo;

import java.util.List;

public class ArenaReportListActivity extends BaseToolbarActivity{
    @BindView(R.id.rv_arena_data_list)
    RecyclerView rv_arena_data_list;

    private ArenaReportListActivity mContext;

    @Override
    protected void afterCreate() {
        setTitle("竞技场");
        showBack();
        mContext = this;
        initRecycleView();
    }

    /**
     * Without extras, or with a null or empty list, no layout manager or adapter is set, so the
     * list stays blank.
     */
    private void initRecycleView() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            List<StudyReportContestInfo> studyReportContestInfoList = bundle.getParcelableArrayList("studyReportContestListData");
            if(studyReportContestInfoList != null && studyReportContestInfoList.size() != 0){
                // The items are given once, and this activity never adds or removes any.
                rv_arena_data_list.setHasFixedSize(true);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                rv_arena_data_list.setLayoutManager(manager);

                // Each contest is bound to a row inflated from my_item_arena_report_list.
                ArenaReportDetailListAdapter adapter = new ArenaReportDetailListAdapter(mContext,
                        R.layout.my_item_arena_report_list, studyReportContestInfoList);
                rv_arena_data_list.setAdapter(adapter);

            }
        }

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_arena_report_list;
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
