/*
 * Shows a student's study report. When the activity is created it shows a non-cancelable loading
 * dialog and requests the report for the stored report user id and current textbook id. The
 * request runs on an IO thread, and the result comes back on the main thread, where it is stored
 * and written into nine text fields as durations, percentages and a jewel count. A click on the
 * review container opens the wrong-note screen with the report's error word list. The click
 * handler and the response callback share the mineWordPassReport field, so a click before a
 * successful response only shows a no-data toast.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.mine.view.activity.WrongNoteActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.MineWordPassReport;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class StudyDataFragment extends BaseFragment {

    @BindView(R.id.tv_study_report_video_watch_time)
    TextView tv_study_report_video_watch_time;
    @BindView(R.id.tv_study_report_pair_use_time)
    TextView tv_study_report_pair_use_time;
    @BindView(R.id.tv_study_report_pair_rate)
    TextView tv_study_report_pair_rate;
    @BindView(R.id.tv_study_report_pronounce_best_total)
    TextView tv_study_report_pronounce_best_total;
    @BindView(R.id.tv_study_report_pronounce_use_time)
    TextView tv_study_report_pronounce_use_time;
    @BindView(R.id.tv_study_report_pronounce_rate)
    TextView tv_study_report_pronounce_rate;
    @BindView(R.id.tv_study_report_pass_diamond_count)
    TextView tv_study_report_pass_diamond_count;
    @BindView(R.id.tv_study_report_pass_use_time)
    TextView tv_study_report_pass_use_time;
    @BindView(R.id.tv_study_report_pass_rate)
    TextView tv_study_report_pass_rate;
    /**
     * Stays null until the request succeeds; both initView and onClick read it.
     */
    private MineWordPassReport mineWordPassReport;

    private RxDialogLoading rxDialogLoading;

    public static StudyDataFragment newInstance() {
        return new StudyDataFragment();
    }

    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_study_data;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call here sends a new report request and shows a new loading dialog.
        getData();
    }

    /**
     * Needs mineWordPassReport to be non-null and is called only from the success callback.
     * Durations go to DateTool as milliseconds. Rates are fractions that DecimalFormat multiplies
     * by 100 and shows with one decimal place, so 0.8567 is shown as 85.7%.
     */
    private void initView() {
        tv_study_report_video_watch_time.setText(DateTool.getStudyTimeHasSecondsForMs(mineWordPassReport.getVideoTotalTime()));
        tv_study_report_pair_use_time.setText(DateTool.getStudyTimeHasSecondsForMs(mineWordPassReport.getWordPairTotalTime()));
        tv_study_report_pair_rate.setText(new DecimalFormat("0.0%").format(mineWordPassReport.getWordPairRightRatesAvg()));
        tv_study_report_pronounce_best_total.setText(new DecimalFormat("0.0%").format(mineWordPassReport.getSoundAndSpokenBestRate()));
        tv_study_report_pronounce_rate.setText(new DecimalFormat("0.0%").format(mineWordPassReport.getSoundAndSpokenAvgRate()));
        tv_study_report_pronounce_use_time.setText(DateTool.getStudyTimeHasSecondsForMs(mineWordPassReport.getSoundAndSpokenTotalTime()));
        // Appending an empty string turns the count into text, because TextView.setText with an
        // int would treat the value as a string resource id.
        tv_study_report_pass_diamond_count.setText(mineWordPassReport.getJewelTotalNum() + "");
        tv_study_report_pass_use_time.setText(DateTool.getStudyTimeHasSecondsForMs(mineWordPassReport.getPassLevelTotalTime()));
        tv_study_report_pass_rate.setText(new DecimalFormat("0.0%").format(mineWordPassReport.getPassLevelAvgRate()));
    }


    @OnClick({R.id.ll_review_data_container})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_review_data_container) {
            // This guard covers a report that has not arrived, and an error list that is absent or
            // empty, before element 0 is read.
            if (mineWordPassReport == null || mineWordPassReport.getWordErrorLibraryList() == null || mineWordPassReport.getWordErrorLibraryList().isEmpty()) {
                StaticMethod.showWornToast("暂无数据");
                return;
            }
            // Only the first entry's textbook id decides whether the whole list may be opened.
            if (FileTool.isDownload(mineWordPassReport.getWordErrorLibraryList().get(0).getTextBookId())) {
                Intent intent = new Intent(getActivity(), WrongNoteActivity.class);
                Bundle mBundle = new Bundle();
                // This compiles only because getWordErrorLibraryList returns an ArrayList of
                // Parcelable items.
                mBundle.putParcelableArrayList("studyReportWrongWordList", mineWordPassReport.getWordErrorLibraryList());
                intent.putExtras(mBundle);
                startActivity(intent);
            } else {
                StaticMethod.showErrorToast("请先到教材管理页面下载当前教材");
            }
        }
    }

    private void getData() {
        showLoadingProgress();
        // The scheduler pair keeps network work off the main thread and delivers both callbacks on
        // the main thread, which the view updates in initView need.
        HttpRequestManger.Companion.getRxApiService().queryStudentAPPReport(MMKVUtil.INSTANCE.getReportUserId(), MMKVUtil.INSTANCE.getCurrentTextbookId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<MineWordPassReport>() {
                    @Override
                    public void onNetError(String errorMsg) {
                        // The dialog is hidden first in both callbacks, because it is not
                        // cancelable and would otherwise stay on screen.
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(errorMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<MineWordPassReport> mineWordPassReportApiResult) {
                        hideLoadingProgress();
                        // The report is stored before initView runs, because initView reads it
                        // from the field.
                        mineWordPassReport = mineWordPassReportApiResult.getObj();
                        initView();

                    }
                });
    }

    public void showLoadingProgress() {
        // A new dialog is built and assigned to the field on each call.
        rxDialogLoading = new RxDialogLoading(getContext());
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();

    }

    public void hideLoadingProgress() {
        // The null check covers a hide that comes before any show, and isShowing skips a dialog
        // that is already closed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }
}
