/*
 * Shows the results of a failed pass from the extras it was started with and routes the two exits.
 * Close and back return to PassListActivity, and retry goes to ChooseWordListActivity; both finish
 * this screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.text.NumberFormat;
import java.util.ArrayList;

//闯关失败页：学习单词数、用时和正确率；关闭回到关卡列表，再来一次重新选词
public class BreakthroughFailActivity extends BaseActivity {

    TextView tv_fail_words_count;
    TextView tv_fail_words_time;
    TextView tv_fail_accuracy;

    /**
     * The pass read from the extras, kept so the retry path can pass it on.
     */
    private WordPass wordPass;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pass_fail;
    }

    @Override
    protected void afterCreate() {
        // With no extras nothing is filled, and the labels keep their layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wordPass = bundle.getParcelable("userPassData");
            ArrayList<WordPassRecord> passRecordList = bundle.getParcelableArrayList("userPassWordInfoList");

            // An empty list leaves the count and accuracy labels untouched.
            if (passRecordList != null && passRecordList.size() != 0) {
                tv_fail_words_count.setText(getString(R.string.breakthrough_success_word_count_text,
                        passRecordList.size()));

                int rightCount = 0;
                int totalCount = 0;
                // Accuracy counts answers, not words: each record adds its right answers and all
                // of its answers.
                for (WordPassRecord record : passRecordList) {
                    rightCount += record.getRightCount();
                    totalCount += record.getRightCount() + record.getWrongCount();
                }
                // Rounds to a whole percent: 7 right out of 9 answers gives 77.77…, shown as
                // "78%".
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                tv_fail_accuracy.setText(numberFormat.format((float) rightCount / (float) totalCount * 100) + "%");
            }

            if (wordPass != null) {
                // The stored use time is divided by 1000 before DateTool.secondToTime formats it.
                tv_fail_words_time.setText(getString(R.string.breakthrough_success_pass_time_text,
                        DateTool.secondToTime(wordPass.getUseTime() / 1000)));
            }
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PassListActivity.class));
        finish();
    }

    /**
     * Handles the close and retry buttons by id; any other id falls through and does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_close_imageView:
                startActivity(new Intent(this, PassListActivity.class));
                finish();
                break;
            case R.id.fail_again_imageView:
                // The pass starts again from the word choice, with a fresh report as the pass list
                // gives.
                Intent intent = new Intent(this, ChooseWordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userPassData", wordPass);
                bundle.putParcelable("WordPassReport", new WordPassReport(
                        UserDataUtil.INSTANCE.getUserId()));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }
}
