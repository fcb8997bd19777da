/*
 * Shows the result of a pre-study test from the right and wrong counts in the intent. It displays
 * a score percentage and one of two messages, chosen by whether right exceeds wrong. The start
 * button only closes the screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;

public class StudyPreTestFinishActivity extends BaseToolbarActivity {

    @BindView(R.id.word_tv_score)
    TextView wordTvScore;
    @BindView(R.id.word_tv_right)
    TextView wordTvRight;
    @BindView(R.id.word_tv_error)
    TextView wordTvError;
    @BindView(R.id.word_tv_evaluate)
    TextView wordTvEvaluate;

    private int wrong = 0;
    private int right = 0;
    private String text = "";

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_study_pre_test_finish;
    }

    @Override
    protected void onMenuClick(View menuView) {

    }

    @Override
    protected void afterCreate() {
        setTitle("测试完成");
        showBack();
        getMessage();
        initView();
    }

    /**
     * Missing extras default to 0. A tie such as 5 and 5 is not "right > wrong", so it takes the
     * second message.
     */
    private void getMessage(){
        right = getIntent().getIntExtra("count_right",0);
        wrong = getIntent().getIntExtra("count_wrong",0);
        if(right > wrong){
            text = "我来学习的目标只有一个，让自己100%完美";
        }else {
            text = "你的成绩有很大提升空间，快点开始学习吧";
        }
    }

    private void initView(){
        // The percentage is truncated integer math: 7 right and 2 wrong give 700/9 = 77. Zero
        // answers show 0 instead of dividing by zero.
        wordTvScore.setText(""+(right+wrong == 0 ? 0 : right*100/(right+wrong)));
        wordTvRight.setText(""+right);
        wordTvError.setText(""+wrong);
        wordTvEvaluate.setText(text);
    }

    /**
     * Only finishes the activity.
     */
    @OnClick(R.id.word_tv_start)
    public void onStartClick(){
        finish();
    }
}
