/*
 * Shows a test result from the right and wrong counts passed in the launching intent. afterCreate
 * runs getMessage before initView because initView writes out the fields getMessage fills: the
 * counts and the message chosen from them. The start button only closes the screen.
 */
package com.jalvavik.youcan.barrier.word;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class TestFinish extends JinyouBaseTActivity{
	@BindView(R.id.word_tv_score) TextView wordTvScore;
	@BindView(R.id.word_tv_right) TextView wordTvRight;
	@BindView(R.id.word_tv_error) TextView wordTvError;
	@BindView(R.id.word_tv_evaluate) TextView wordTvEvaluate;

	private int wrong = 0;
	private int right = 0;

	private String text = "";

	@Override
	protected int getLayoutId() {
		return R.layout.bar_test_finish;
	}

	@Override
	protected void afterCreate() {
		setTopText("测试完成");
		setTopBackground(R.color.top_level);
		showTopBack();

		getMessage();
		initView();
	}

	@Override
	protected void onMenuClick(View v) {

	}

	private void getMessage(){
		right = getIntent().getIntExtra("count_right", 0);
		wrong = getIntent().getIntExtra("count_wrong", 0);

		// A tie counts as not passing, so equal counts get the second message.
		if(right > wrong){
			text = "我来学习的目标只有一个，让自己100%完美";
		}else{
			text = "你的成绩有很大提升空间，快点开始学习吧";
		}
	}

	private void initView(){
		int total = right + wrong;
		// 没有答题时得分为0，避免除以0
		wordTvScore.setText((total == 0 ? 0 : 100 * right / total) + "");
		wordTvRight.setText(right + "");
		wordTvError.setText(wrong + "");

		wordTvEvaluate.setText(text);
	}

	@OnClick(R.id.word_btn_start)
	public void onStartClick(){
		// Only closes this screen.
		finish();
	}
}
