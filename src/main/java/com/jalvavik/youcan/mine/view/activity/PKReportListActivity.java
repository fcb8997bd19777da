/*
 * Shows a list of PK records passed in through the intent, under a "PK" title with a back button,
 * and builds the adapter with the user's stored name. If the intent has no extras, or the
 * studyReportPKListData list is missing or empty, the RecyclerView gets no layout manager or
 * adapter and the screen stays empty.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.StudyReportPKDetailListAdapter;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.util.ArrayList;

public class PKReportListActivity extends BaseToolbarActivity{

    private PKReportListActivity mContext;

    @BindView(R.id.rv_study_pk_report_list)
    RecyclerView rv_study_pk_report_list;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_pk_report_list;
    }

    @Override
    protected void afterCreate() {
        setTitle("PK");

        showBack();
        mContext = this;

        initRecycleView();
    }

    private void initRecycleView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // The list is read untyped, and its elements go straight to StudyReportPKDetailListAdapter
        // along with the item layout and the user name.
        ArrayList studyReportPKBeanList = bundle.getParcelableArrayList("studyReportPKListData");
        if (null == studyReportPKBeanList || studyReportPKBeanList.size() == 0) {
            return;
        }

        String pkName = UserSPTool.getUserName();
        rv_study_pk_report_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(mContext);
        rv_study_pk_report_list.setLayoutManager(linearLayoutManager);

        StudyReportPKDetailListAdapter studyReportPKDetailListAdapter = new StudyReportPKDetailListAdapter(mContext,R.layout.pk_item_total_record,studyReportPKBeanList,pkName);
        rv_study_pk_report_list.setAdapter(studyReportPKDetailListAdapter);
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
