/*
 * Base activity with a fixed start order: set the subclass layout, bind its views, then call
 * afterCreate.
 */
package com.jalvavik.youcan.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * MVP 基类Activity：onCreate 时设置子类布局，绑定 ButterKnife，再回调 afterCreate。
 * Window features must be requested by subclasses before super.onCreate, which sets the content view.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before binding, and afterCreate runs last, so every bound
        // field is already filled when subclasses use it.
        setContentView(getChildContentViewId());
        ButterKnife.bind(this);
        afterCreate();
    }

    //子类的布局id
    protected abstract int getChildContentViewId();

    //布局绑定之后的初始化
    protected abstract void afterCreate();

    //白色状态栏，深色图标
    protected void setWhiteStatusBar() {
        getWindow().setStatusBarColor(Color.WHITE);
        View decor = getWindow().getDecorView();
        // OR-ing keeps flags set earlier, such as the fullscreen layout flags from
        // BaseFullScreenActivity, and only adds dark status-bar icons.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
