/*
 * Shows a summary after the video and word-pairing stage: total study time, study points and
 * pairing rate, all read from the launching intent's extras. The next-step button calls nextStep,
 * which forwards three of those extras under the same keys to TransPartTwoActivity and then
 * finishes this screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;

/**
 * 视频和字词配对全部完成后的汇总：总学习时长、学分和配对正确率；下一步进入第二部分
 */
public class VideoPairResultActivity extends BaseActivity {

    /**
     * These hold the extras from afterCreate until nextStep forwards them; they stay null when the
     * intent has no extras.
     */
    private ArrayList<WordPassRecord> passRecordList;
    private WordPassReport wordPassReport;
    private WordPass wordPass;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_video_pair_result;
    }

    @Override
    protected void afterCreate() {
        setWhiteStatusBar();
        TextView tv_study_times = findViewById(R.id.tv_study_times);
        TextView tv_study_points = findViewById(R.id.tv_study_points);
        TextView tv_word_pair_rate = findViewById(R.id.tv_word_pair_rate);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            VideoPairWrapper videoPairWrapper = bundle.getParcelable("videoAndPairInfo");
            wordPass = bundle.getParcelable("userPassData");
            wordPassReport = bundle.getParcelable("WordPassReport");
            passRecordList = bundle.getParcelableArrayList("userWordInfoList");
            if (videoPairWrapper != null) {
                // The quotient goes into a long with no cast, so the totals are integral and the
                // division truncates: 65,500 + 4,700 = 70,200 gives 70.
                long totalStudyTimes = (videoPairWrapper.getTotalVideoStudyTime() + videoPairWrapper.getTotalWordPairTime()) / 1000;
                tv_study_times.setText(getString(R.string.study_times, totalStudyTimes));
                // The rate is multiplied by 100 before formatting, so 0.5 is passed to the string
                // as 50.
                tv_word_pair_rate.setText(getString(R.string.word_pair_rat, videoPairWrapper.getTotalWordPairRates() * 100));
            }
            if (passRecordList != null) {
                // Points are the number of records, so 12 records show 12; a missing list leaves
                // the layout's text unchanged.
                tv_study_points.setText(getString(R.string.study_points, passRecordList.size()));
            }
        }

        findViewById(R.id.bt_next_step).setOnClickListener(v -> nextStep());
    }

    private void nextStep() {
        Intent intent = new Intent(this, TransPartTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        // finish removes this summary, so going back from the next screen skips it.
        finish();
    }
}
