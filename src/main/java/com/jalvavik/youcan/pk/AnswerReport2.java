/*
 * Shows the right count, wrong count and time of a finished challenge from the JSON in the
 * chall_data extra, plus the minutes left until the contest closes. The result button stays hidden
 * until then. Once the contest has ended, the button opens GameResult for contestId and closes
 * this screen.
 */
package com.jalvavik.youcan.pk;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;

/**
 * 挑战赛答题报告：显示本地存储的答题数据（extra chall_data，ChallSaveData 的 json），
 * 比赛结束后可查看比赛结果（GameResult）
 */
public class AnswerReport2 extends BaseToolbarActivity {

    private long contestId = 0;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_answer_report;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("答题报告");
        ChallengeGameJson.ChallSaveData saveData = ChallengeGameJson.ChallSaveData.getJsonObject(getIntent().getStringExtra("chall_data"));
        // Missing or unparsable data stops setup after a toast; the views keep their layout
        // defaults and the result button gets no listener.
        if (saveData == null) {
            StaticMethod.showToast("系统错误");
            return;
        }
        // An explicit contestId extra takes priority; without one, the id stored in the saved data
        // is used.
        contestId = getIntent().getLongExtra("contestId", saveData.getContestId());

        ((TextView) findViewById(R.id.report_tv_right)).setText("" + saveData.getCountRight());
        ((TextView) findViewById(R.id.report_tv_error)).setText("" + saveData.getCountWrong());
        ((TextView) findViewById(R.id.report_tv_time)).setText("用时：" + StaticMethod.getShowTime(saveData.getCountTime()));

        // 距比赛结束的分钟数（不足一分钟按一分钟），结束后才能查看比赛结果
        long rest_time = (saveData.getChallEndTime() - System.currentTimeMillis()) / 1000L / 60L + 1L;
        Button reportBtnResult = findViewById(R.id.report_btn_result);
        TextView reportTvRest = findViewById(R.id.report_tv_rest);
        // Example: with 150 s left, 150000 / 1000 / 60 = 2, plus 1 gives 3 minutes shown, and the
        // button stays hidden.
        if (rest_time > 0) {
            reportTvRest.setText("" + rest_time);
            reportBtnResult.setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.report_tv_rest_start)).setText("比赛已结束");
            reportTvRest.setVisibility(View.GONE);
            findViewById(R.id.report_tv_rest_end).setVisibility(View.GONE);
        }
        reportBtnResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnswerReport2.this, GameResult.class);
                intent.putExtra("contestId", contestId);
                startActivity(intent);
                // finish() closes the report, so going back from the result screen does not return
                // here.
                finish();
            }
        });
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
