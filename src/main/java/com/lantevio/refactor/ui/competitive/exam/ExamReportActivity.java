/*
 * Shows the result of an answered exam from the ExamReport in the intent, and at once submits that
 * report to the server as JSON. afterCreate reads the report and the textbook type, fills the
 * counts and time, and starts a 30-second timer that closes the screen once the report's end time
 * has passed. It then posts the report. A successful post stores any positive level the server
 * returns, opens the matching badge screen and finishes; a failed post only shows an error. The
 * loading dialog ties the paths together: the timer holds off closing while the dialog shows, and
 * onDestroy dismisses it and disposes both subscriptions.
 */
package com.lantevio.refactor.ui.competitive.exam;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.request.ExamReport;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.ui.home.badge.BadgeData;
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity;
import com.lantevio.refactor.ui.home.badge.BadgeKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 答题报告界面
 */
public class ExamReportActivity extends BaseToolbarActivity {
    @BindView(R.id.report_tv_right)
    TextView reportTvRight;
    @BindView(R.id.report_tv_error)
    TextView reportTvError;
    @BindView(R.id.report_tv_time)
    TextView reportTvTime;
    @BindView(R.id.report_btn_result)
    Button reportBtnResult;

    /**
     * Read once in afterCreate; initView and commitReviewInfo both rely on it being set.
     */
    private ExamReport report;          //答题报告数据

    /**
     * Replaced by a new dialog on each showLoadingProgress call; the timer checks it, so the
     * screen stays open while a submit is in flight.
     */
    private RxDialogLoading rxDialogLoading;
    /**
     * Set in onSubscribe of the submit so onDestroy can cancel the request.
     */
    private Disposable httpDisposable;
    private Disposable endDisposable;
    /**
     * Millisecond timestamp from the report, compared against System.currentTimeMillis on each
     * timer tick.
     */
    private long endTime;               //活动结束时间
    private int textbookType;           //教材类型

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_text_in_line_report;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("答题报告");
        report = getIntent().getParcelableExtra("TextInLineReport");
        // The intent value wins; without it, the type stored in MMKVUtil is used.
        textbookType = getIntent().getIntExtra("textbookType", MMKVUtil.INSTANCE.getCurrentTextbookType());

        // Order matters: the timer's first tick is delivered through the main thread, so it runs
        // after commitReviewInfo has shown the dialog. An already expired report therefore is not
        // closed before the submit answers.
        initView();
        commitReviewInfo();
    }

    private void initView() {
        // Concatenating with "" turns the int into text; setText(int) would treat the number as a
        // resource id.
        reportTvRight.setText(report.getCorrectCount() + "");
        reportTvError.setText(report.getErrorCount() + "");
        reportTvTime.setText("用时：" + StaticMethod.getShowMsTime(report.getUseTime()));

        endTime = report.getEndTime();
        startInterval();
    }

    // 每30秒检查一次，活动结束后关闭界面
    private void startInterval(){
        // Ticks at 0, 30, 60… seconds and checks on the main thread. With endTime in the past, the
        // screen closes at the first tick that finds no dialog showing.
        endDisposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(System.currentTimeMillis() > endTime
                            && (rxDialogLoading == null || !rxDialogLoading.isShowing())){
                        finish();
                    }
                });
    }

    /**
     * 提交题目的结果 学习记录
     */
    public void commitReviewInfo() {
        showLoadingProgress();
        // Line breaks are removed from the serialized report before it is sent.
        String json = new Gson().toJson(report).replace("\n", "");
        Log.i("noodles----=", "-->" + json);
        // Sends the JSON together with textbookType; on success the result's obj is read as a
        // badge level.
        HttpRequestManger.Companion.getRxApiService().commitExamRecordUpdateStudent(json, textbookType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Integer>() {
                    @Override
                    public void onNetError(String msg) {
                        // On failure only the dialog is hidden; the screen stays, and the timer
                        // may close it later once endTime has passed.
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<Integer> data) {
                        hideLoadingProgress();
                        StaticMethod.showSuccessToast("提交成功");
                        if (data.getObj() != null) {
                            // A level of n indexes the three badge arrays at n - 1, so level 1
                            // uses their first entries; zero or below opens no badge.
                            int degree = data.getObj();
                            if (degree > 0) {
                                MMKVUtil.INSTANCE.setExamLevel(degree);
                                Intent mIntent = new Intent(ExamReportActivity.this, BadgeDetailsActivity.class);
                                mIntent.putExtra("BadgeData", new BadgeData(BadgeKt.getExamBadge()[degree - 1], BadgeKt.getExamBadgeDes()[degree - 1], BadgeKt.getExamBadgeTitle()[degree - 1], true));
                                mIntent.putExtra("New_Badge", true);
                                startActivity(mIntent);
                            }
                        }
                        // Finishes after every successful submit, whether or not a badge screen
                        // was started.
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        httpDisposable = d;
                    }
                });
    }

    public void showLoadingProgress() {
        // A fresh, non-cancellable dialog each time, so the user cannot dismiss it while the
        // submit runs.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    public void hideLoadingProgress() {

        // Covers the cases where no dialog was ever shown or it is already dismissed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first; then disposing both subscriptions stops the submit
        // callback and the timer from calling finish or touching views afterwards.
        hideLoadingProgress();
        super.onDestroy();
        if (httpDisposable != null && !httpDisposable.isDisposed()) {
            httpDisposable.dispose();
        }
        if (endDisposable != null && !endDisposable.isDisposed()) {
            endDisposable.dispose();
        }
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
