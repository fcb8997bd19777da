/*
 * Same start order as BaseActivity, with the layout taken from getLayoutId, plus a helper that
 * tints the status bar.
 */
package com.jalvavik.youcan.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

/**
 * 旧版基类Activity：设置 getLayoutId() 布局，绑定 ButterKnife，再回调 afterCreate。
 */
public abstract class JinyouBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        afterCreate();
    }

    protected abstract int getLayoutId();

    protected abstract void afterCreate();

    //设置顶部（状态栏）颜色
    protected void initTopbar(int colorRes) {
        // colorRes is a color resource id resolved through ContextCompat; a raw color value passed
        // here would fail the resource lookup.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
