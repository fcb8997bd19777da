/*
 * Builds the pass-practice rows of a study report from two parcelable lists passed in the
 * launching intent. afterCreate first sets up the RecyclerView and its adapter, then initData
 * fills the shared row list. Each pass entry becomes one UserPassReportData, and each breakthrough
 * entry then adds use time, creation time and accuracy to the row at the same position. The
 * adapter is notified once, after both loops.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.UserPassReportListAdapter;
import com.jalvavik.youcan.mine.view.entity.StudyReportBreakthroughInfo;
import com.jalvavik.youcan.mine.view.entity.StudyReportPassInfo;
import com.jalvavik.youcan.mine.view.entity.UserPassReportData;

import java.util.ArrayList;
import java.util.List;

/**
 * description：用户闯关数据列表
 * <p>
 */
public class UserPassReportListActivity extends BaseToolbarActivity {
    private UserPassReportListActivity mContext;
    @BindView(R.id.rv_user_pass_data_list)
    RecyclerView rv_user_pass_data_list;
    private UserPassReportListAdapter userPassReportListAdapter;
    private List<UserPassReportData> userPassReportDataList;
    private List<StudyReportPassInfo> studyReportPassInfoList;
    private List<StudyReportBreakthroughInfo> studyReportBreakthroughInfoList;
    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_user_pass_report_list;
    }

    @Override
    protected void afterCreate() {
        setTitle("闯关练习");
        showBack();
        mContext = this;
        // initRecycleView must run first, because it creates userPassReportDataList and the
        // adapter that initData fills and notifies.
        initRecycleView();
        initData();
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        userPassReportDataList = new ArrayList<>();
        rv_user_pass_data_list.setHasFixedSize(true);  //  固定大小
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_user_pass_data_list.setLayoutManager(manager);
        userPassReportListAdapter = new UserPassReportListAdapter(mContext,
                R.layout.my_item_user_pass_report_list,
                userPassReportDataList);
        rv_user_pass_data_list.setAdapter(userPassReportListAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // On the first call the list is new and empty, so this clear only matters if initData runs
        // again; it keeps rows from being appended twice.
        if (userPassReportDataList != null && userPassReportDataList.size() != 0) {
            userPassReportDataList.clear();
        }

        studyReportPassInfoList = getIntent().getParcelableArrayListExtra("passReportListData");
        studyReportBreakthroughInfoList = getIntent().getParcelableArrayListExtra("breakThroughReportListData");


        // Adds one row per pass entry, in the order received; these rows get only the pass id,
        // coins, right and wrong counts and name.
        for (StudyReportPassInfo studyReportPassInfo : studyReportPassInfoList) {
            UserPassReportData userPassReportData = new UserPassReportData();
            userPassReportData.setPassId(studyReportPassInfo.getPassId());
            userPassReportData.setCoins(studyReportPassInfo.getCoins());
            userPassReportData.setRights(studyReportPassInfo.getRights());
            userPassReportData.setWrongs(studyReportPassInfo.getWrongs());
            userPassReportData.setName(studyReportPassInfo.getName());
            userPassReportDataList.add(userPassReportData);
        }


        // Matching is purely by index: breakthrough entry i fills row i. Both extras therefore
        // need the same order, and the breakthrough list can be no longer than the pass list built
        // above.
        for (int i = 0; i < studyReportBreakthroughInfoList.size(); i++) {
            userPassReportDataList.get(i).setUseTime(studyReportBreakthroughInfoList.get(i).getUseTime());
            userPassReportDataList.get(i).setCreateTim(studyReportBreakthroughInfoList.get(i).getCreateTim());
            userPassReportDataList.get(i).setAccuracy(studyReportBreakthroughInfoList.get(i).getAccuracy());
        }

        // Rows were added after setAdapter, so the adapter is told to redraw once here.
        userPassReportListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
