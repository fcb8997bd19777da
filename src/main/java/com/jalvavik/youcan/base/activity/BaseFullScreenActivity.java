/*
 * Makes the status bar transparent and lays content out beneath it, then hands off to
 * BaseActivity's normal setup.
 */
package com.jalvavik.youcan.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 全屏基类Activity：内容铺到透明状态栏之下，其余同 BaseActivity。
 */
public abstract class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // Replaces all UI flags rather than adding to them; it runs before super.onCreate so the
        // window is configured before the layout is set.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
    }
}
