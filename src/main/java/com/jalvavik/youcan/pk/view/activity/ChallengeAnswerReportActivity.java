/*
 * Shows a word-challenge answer report built from two intent extras: a Parcelable ChallData, and a
 * JSON string that Gson turns into UserChallSaveData. afterCreate creates and starts the result
 * presenter, then reads the intent, fills the counters and labels, and uses the saved end time to
 * decide whether the contest is still running. Taps on the right and wrong counts open
 * LoadMoreListActivity with the matching word list. The result button is hidden while the contest
 * runs; it opens ChallengeGameResultActivity and closes this screen. The presenter is stopped in
 * onDestroy.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.entity.WrongWord;
import com.jalvavik.youcan.pk.contract.ChallengeResultContract;
import com.jalvavik.youcan.pk.entity.ChallData;
import com.jalvavik.youcan.pk.entity.UserChallSaveData;
import com.jalvavik.youcan.pk.presenter.ChallengeResultPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.RankArenaUser;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAnswerReportActivity extends BaseToolbarActivity implements ChallengeResultContract.ChallengeResultView {
    @BindView(R.id.report_tv_right)
    TextView reportTvRight;
    @BindView(R.id.report_tv_error)
    TextView reportTvError;
    @BindView(R.id.report_tv_time)
    TextView reportTvTime;
    @BindView(R.id.report_tv_rest_start)
    TextView reportTvRestStart;
    @BindView(R.id.report_tv_rest)
    TextView reportTvRest;
    @BindView(R.id.report_tv_rest_end)
    TextView reportTvRestEnd;
    @BindView(R.id.report_btn_result)
    Button reportBtnResult;

    private ChallengeAnswerReportActivity mContext;
    private RxDialogLoading rxDialogLoading;
    private ChallengeResultContract.ChallengeResultPresenter challengeResultPresenter;
    /**
     * Stays null when the intent JSON is empty. In that case both counts stay 0, so the word-list
     * taps return before reading it.
     */
    private UserChallSaveData saveData;

    private int count_right = 0;
    private int count_wrong = 0;
    private long count_time = 0L;
    private long chall_end_time = 0L;

    private long challengeEndTime = 0L;

    private long contestId = 0L;
    private String challSaveDataStr = null;

    private ChallData challData = null;

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("答题报告");
        mContext = this;
        // The presenter is started before the intent is read; onDestroy pairs this with onStop.
        challengeResultPresenter = new ChallengeResultPresenterImpl(this);
        challengeResultPresenter.onStart();
        initMessge();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_answer_report;
    }

    @Override
    protected void onMenuClick(View v) {

    }

    /**
     * Report data comes from the intent JSON; the current contracts have neither a stored
     * challenge report nor a report request, so without it only an error is shown.
     */
    private void initMessge() {
        Intent intent = getIntent();
        challSaveDataStr = intent.getStringExtra("ChallSaveDataStr");
        challData = intent.getParcelableExtra("ChallData");
        // ChallData must be in the intent, since its getters are called without a check. When the
        // JSON is present, its contestId replaces this one.
        contestId = challData.getId();
        challengeEndTime = challData.getEndTime();


        if (TextUtils.isEmpty(challSaveDataStr)) {
            StaticMethod.showErrorToast("系统错误");
        } else {
            saveData = new Gson().fromJson(challSaveDataStr, UserChallSaveData.class);
            initView(saveData);
        }

    }

    private void initView(UserChallSaveData userChallSaveData) {
        // The saved values take over from here. The end time used below is the saved
        // chall_end_time, not challengeEndTime.
        contestId = userChallSaveData.getContestId();
        count_time = userChallSaveData.getCountTime();
        count_right = userChallSaveData.getCountRight();
        count_wrong = userChallSaveData.getCountWrong();
        chall_end_time = userChallSaveData.getChallEndTime();


        reportTvRight.setText("" + count_right);
        reportTvError.setText("" + count_wrong);

        reportTvTime.setText("用时：" + StaticMethod.getShowTime(count_time));
        // Whole minutes left, plus one. For example, 90 s ahead gives 90/60 = 1, then 1 + 1 = 2.
        // Division truncates toward zero, so an end up to 59 s in the past gives 0 + 1 = 1 and
        // takes the running branch.
        long rest_time = (chall_end_time - System.currentTimeMillis()) / 1000L / 60L + 1L;

        // While time remains, the count is shown and the result button is hidden. Otherwise the
        // ended text replaces the start label, and the count and trailing label are removed.
        if (rest_time > 0) {
            reportTvRest.setText("" + rest_time);
            reportBtnResult.setVisibility(View.GONE);
        } else {
            reportTvRestStart.setText("比赛已结束");
            reportTvRest.setVisibility(View.GONE);
            reportTvRestEnd.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.report_tv_right, R.id.report_tv_error, R.id.report_btn_result})
    public void onButtonClick(View v) {
        // finish is set only for the result button, so closing a word list returns to this report
        // while the result screen replaces it.
        boolean finish = false;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.report_tv_right:
                // A zero count shows a warning toast and returns before any intent is built, so
                // the saved JSON is not parsed for an empty list.
                if (count_right == 0) {
                    StaticMethod.showWornToast("无正确单词");
                    return;
                }
                // The word list opens in the plain list screen, one "word explanation" line per word.
                intent = new Intent(ChallengeAnswerReportActivity.this, LoadMoreListActivity.class);
                intent.putExtra("LoadMoreTitle", "正确单词");
                intent.putStringArrayListExtra("LoadMoreListData", getWordLines(saveData.getRightWordJson()));
                finish = false;
                break;
            case R.id.report_tv_error:
                if (count_wrong == 0) {
                    StaticMethod.showWornToast("无错误单词");
                    return;
                } else {
                    intent = new Intent(ChallengeAnswerReportActivity.this, LoadMoreListActivity.class);
                    intent.putExtra("LoadMoreTitle", "错误单词");
                    intent.putStringArrayListExtra("LoadMoreListData", getWordLines(saveData.getWrongWordJson()));
                    finish = false;
                }
                break;
            case R.id.report_btn_result:
                // The ChallData read from the intent is forwarded unchanged.
                intent = new Intent(ChallengeAnswerReportActivity.this, ChallengeGameResultActivity.class);
                intent.putExtra("ChallData", challData);
                finish = true;
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

        if (finish) {
            finish();
        }

    }

    /**
     * Turns a saved word list (JSON of WrongWord) into "word explanation" lines; null or empty JSON
     * gives an empty list.
     */
    private ArrayList<String> getWordLines(String wordJson) {
        ArrayList<String> lines = new ArrayList<>();
        // The TypeToken keeps the generic List<WrongWord> type for Gson. Each line joins word and
        // explanation with two spaces: word "apple" and explanation "n. fruit" give "apple  n.
        // fruit".
        List<WrongWord> words = new Gson().fromJson(wordJson, new TypeToken<List<WrongWord>>() {}.getType());
        if (words != null) {
            for (WrongWord word : words) {
                lines.add(word.getWord() + "  " + word.getExplain());
            }
        }
        return lines;
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void showChallengeResult(List<RankArenaUser> users) {

    }

    @Override
    public void showChallengeQuestionParsing(ArrayList<GrammarQuestion> grammarQuestions) {

    }

    @Override
    public void success() {

    }

    @Override
    public void showLoadingProgress() {
        // Each call creates a new dialog that the user cannot cancel. hideLoadingProgress
        // dismisses only the one currently held in rxDialogLoading.
        rxDialogLoading = new RxDialogLoading(mContext);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is needed because the presenter is only assigned in afterCreate.
        if (challengeResultPresenter != null) {
            challengeResultPresenter.onStop();
        }
    }
}
