/*
 * Shows the user's study reports as a vertical list. afterCreate creates the backing list before
 * initRecyclerView, so the adapter is built around that same list object. It then creates the
 * presenter with this activity as its view, calls onStart and requests the reports.
 * showLoadingProgress, hideLoadingProgress and showStudyReportList are the StudyReportView
 * callbacks; showStudyReportList refills the shared list in place and scrolls to the end.
 * onDestroy calls onStop on the presenter; the detail, error and success callbacks do nothing
 * here.
 */
package com.jalvavik.youcan.mine.view.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.bean.report.UserStudyReportWrapper;
import com.jalvavik.youcan.mine.contract.StudyReportContract;
import com.jalvavik.youcan.mine.presenter.StudyReportPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.StudyReportDetail;
import com.jalvavik.youcan.mine.view.adapter.StudyReportListAdapter;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告
 */

public class UserStudyReportActivity extends BaseToolbarActivity implements StudyReportContract.StudyReportView {

    @BindView(R.id.rv_study_report_list)
    RecyclerView rv_study_report_list;

    private StudyReportListAdapter studyReportListAdapter;
    private StudyReportContract.StudyReportPresenter studyReportPresenter;
    private RxDialogLoading rxDialogLoading;

    /**
     * The adapter holds this very list, so it is only ever cleared and refilled, never reassigned
     * after afterCreate.
     */
    private List<UserStudyReportWrapper> studyReportWrapperList;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_study_report;
    }

    @Override
    protected void afterCreate() {
        // Has to exist before initRecyclerView, which passes it to the adapter.
        studyReportWrapperList = new ArrayList<>();

        showBack();
        setTitle("学习报告");
        initRecyclerView();

        // The presenter receives this activity as its StudyReportView, which is how the loading
        // and list callbacks below get called.
        studyReportPresenter = new StudyReportPresenterImpl(this);
        studyReportPresenter.onStart();

        //调用方法获取用户学习报告
        studyReportPresenter.getStudyReportList();
    }

    @Override
    protected void onMenuClick(View view) {

    }

    private void initRecyclerView() {
        //初始化RecycleView
        rv_study_report_list.setHasFixedSize(true);
        rv_study_report_list.setLayoutManager(new LinearLayoutManager(this));
        studyReportListAdapter = new StudyReportListAdapter(this, R.layout.item_study_report_list, studyReportWrapperList);
        studyReportListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                UserStudyReportWrapper reportWrapper = studyReportListAdapter.getItem(position);
            }
        });
        rv_study_report_list.setAdapter(studyReportListAdapter);
    }

    @Override
    public void showStudyReportList(List<UserStudyReportWrapper> list) {
        //避免再次获取到数据后没清空ArrayList重复展示
        if(!studyReportWrapperList.isEmpty()){
            studyReportWrapperList.clear();
        }
        // addAll throws NullPointerException if list is null.
        studyReportWrapperList.addAll(list);
        studyReportListAdapter.notifyDataSetChanged();
        // 显示到最后一个item
        int autoScrollTo = studyReportListAdapter.getItemCount() - 1;
        rv_study_report_list.scrollToPosition(autoScrollTo);
    }


    @Override
    public void showStudyReportDetail(StudyReportDetail studyReportDetail) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void success() {

    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is built on each call; hideLoadingProgress dismisses only the one held in
        // this field.
        rxDialogLoading = new RxDialogLoading(UserStudyReportActivity.this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check covers a hide that comes before any show.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if the activity is destroyed before afterCreate has run.
        if (studyReportPresenter != null) {
            studyReportPresenter.onStop();
        }
    }

}
