/*
 * Screen that shows a fixed layout under a titled top bar with a back button; its menu click does
 * nothing.
 */
package com.jalvavik.youcan.barrier.word;

import android.view.View;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class TestBeforeStudy extends JinyouBaseTActivity{

	@Override
	protected int getLayoutId() {
		return R.layout.bar_test_before_study;
	}

	@Override
	protected void afterCreate() {
		setTopText("第1关");
		showTopBack();
	}

	@Override
	protected void onMenuClick(View v) {
		
	}

}
