/*
 * afterCreate picks one of three paths from the intent. A local review row with its word list is
 * displayed only. A parcelled report under "defaultReviewReport" is displayed and sent at once.
 * With no extras at all, the screen closes. The isCommit flag is the shared state: the first path
 * sets it directly, a successful upload sets it otherwise, and both the complete button and the
 * back key check it. commitReviewInfo turns the report into JSON with Gson and posts it for the
 * current user, with a non-cancelable loading dialog shown meanwhile; onDestroy disposes the
 * pending subscription.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.jalvavik.youcan.utils.views.StrokeTextView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.likeview.RxShineButton;
import com.lantevio.refactor.data.model.bean.ReviewWordReport;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Shows the review report from the intent and submits it to the server; leaving is blocked until
 * the submission succeeds. The old review's words and local row are only shown.
 */
public class ReviewSuccessActivity extends BaseActivity {


    @BindView(R.id.stv_review_word_count)
    StrokeTextView stv_review_word_count;
    @BindView(R.id.stv_review_time_title)
    TextView stv_review_time_title;
    @BindView(R.id.stv_review_time_center)
    TextView stv_review_time_center;
    @BindView(R.id.stv_review_time_content)
    TextView stv_review_time_content;
    @BindView(R.id.stv_review_rate_title)
    TextView stv_review_rate_title;
    @BindView(R.id.stv_review_rate_center)
    TextView stv_review_rate_center;
    @BindView(R.id.stv_review_rate_content)
    TextView stv_review_rate_content;
    @BindView(R.id.tv_review_complete)
    TextView tv_review_complete;
    @BindView(R.id.stv_today_des)
    TextView stv_today_des;

    @BindView(R.id.rsb_good)
    RxShineButton rsb_good;

    /**
     * Latest upload subscription, set in onSubscribe. Each retry replaces it, and onDestroy
     * disposes it if it is still active.
     */
    private Disposable disposable;

    /**
     * Replaced on every showLoadingProgress call; hideLoadingProgress dismisses the current one if
     * it is showing.
     */
    private RxDialogLoading rxDialogLoading;

    /**
     * Report from the intent, kept so a retry from the complete button sends the same report. It
     * stays null on the local-row path, where isCommit is already true, so it is never sent there.
     */
    private ReviewWordReport reviewWordReport;

    /**
     * Gate for leaving: false until the upload succeeds or the local-row path sets it.
     */
    private boolean isCommit = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.review_activity_review_success;
    }

    @Override
    protected void afterCreate() {

        initTextStyle(stv_review_word_count);

        rsb_good.init(this);
        rsb_good.showAnim();


        if (getIntent().hasExtra("userLocalReviewData")) {
            // The old review (ReviewBackupActivity) hands its words and its local review row, which
            // ReviewSyncJobService uploads: shown here, not sent again.
            ArrayList<UserStudyWordInfo> words = getIntent().getParcelableArrayListExtra("userReviewWordInfoList");
            int right = 0;
            // A word counts as right only if its wrong count is zero. The pattern "0%" multiplies
            // its input by 100 and prints no decimals, so an input of 0.8 shows as "80%".
            for (UserStudyWordInfo word : words) if (word.getWrongCount() == 0) right++;
            stv_review_word_count.setText(words.size() + "");
            stv_review_rate_content.setText((new DecimalFormat("0%")).format(RxDataTool.formatPercentTotal(right, words.size())));
            stv_review_time_content.setText(DateTool.msToTime(((UserLocalPassInfo) getIntent().getParcelableExtra("userLocalReviewData")).getPassTime()));
            // Nothing is uploaded on this path, so leaving is allowed at once and the button shows
            // its return text.
            isCommit = true;
            tv_review_complete.setText("返 回");
        } else if (getIntent().getExtras() != null) {
            // The report must be present under this key. Its word list size, accuracy and use time
            // fill the texts before the upload starts.
            reviewWordReport = getIntent().getExtras().getParcelable("defaultReviewReport");

            stv_review_word_count.setText(reviewWordReport.getWordLibraryList().size()+"");
            // Same "0%" pattern as above: an accuracy of 0.75 would print as "75%".
            stv_review_rate_content.setText((new DecimalFormat("0%")).format(reviewWordReport.getAccuracy()));
            stv_review_time_content.setText(DateTool.msToTime(reviewWordReport.getUseTime()));
            commitReviewInfo(reviewWordReport);

        }else{
            // Without extras there is nothing to show or send, so the screen closes.
            finish();
        }

    }

    private void initTextStyle(StrokeTextView strokeTextView) {
        StaticMethod.fontCute(this, strokeTextView);
        strokeTextView.setStrokeColor(Color.BLACK);
        strokeTextView.setStrokeWidth(1);
        strokeTextView.setFontType(Typeface.BOLD);
        strokeTextView.updateStroke();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the upload callbacks from touching views after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Until the upload succeeds, a tap retries it with the same report instead of closing.
     */
    @OnClick(R.id.tv_review_complete)
    public void onReviewComplete(){
        if(isCommit){
            finish();
        }else{
            StaticMethod.showInfoToast("正在提交数据...");
            commitReviewInfo(reviewWordReport);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is swallowed with a toast until isCommit is true.
        if(isCommit){
            super.onBackPressed();
        }else{
            StaticMethod.showInfoToast("请点击按钮提交数据");
        }
    }

    /**
     * On success it sets isCommit, relabels the button and shows the server message. On failure it
     * only hides the dialog and shows the error, leaving isCommit false so the button can retry.
     */
    public void commitReviewInfo(ReviewWordReport report) {
        showLoadingProgress();
        Gson gson = new Gson();
        // Newlines are stripped, so the logged and sent JSON is a single line.
        String reviewWordReportData = gson.toJson(report).replace("\n","");

        Log.i("noodles-review-->",reviewWordReportData);

        // The request runs on an IO thread while its callbacks run on the main thread, where they
        // update views and dialogs.
        HttpRequestManger.Companion.getRxApiService().commitReviewWordReport(UserDataUtil.INSTANCE.getUserId(), reviewWordReportData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> value) {
                        isCommit = true;
                        tv_review_complete.setText("返 回");
                        hideLoadingProgress();
                        StaticMethod.showSuccessToast(value.getMsg());
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(errorMsg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                });
    }

    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        // Not cancelable, so the dialog stays up until a callback hides it.
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    public void hideLoadingProgress() {
        // Does nothing when no dialog has been created or the current one is already hidden.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

}
