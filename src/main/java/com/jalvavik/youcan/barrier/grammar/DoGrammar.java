/*
 * Grammar screen activity that gives its base class a layout id and, after creation, shows a back
 * button, a title and the top bar color; menu clicks do nothing.
 */
package com.jalvavik.youcan.barrier.grammar;

import android.view.View;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class DoGrammar extends JinyouBaseTActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.bar_do_grammar;
    }

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("语法快速突破");
        setTopBackground(R.color.top_level);
    }

    @Override
    protected void onMenuClick(View view){}
}
