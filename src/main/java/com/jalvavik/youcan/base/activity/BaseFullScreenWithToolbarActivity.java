/*
 * Adds a shared title bar to a full-screen activity: a title text, a left back button and a right
 * menu that shows either a text or an icon. Clicks on the two buttons arrive at onTopClick, which
 * closes the activity for the left button and hands the right click to the subclass through
 * onMenuClick. The bound view fields stay null until view binding has run, so the show and hide
 * helpers work only after that.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;

/**
 * 全屏带TitleBar的基类Activity
 */

public abstract class BaseFullScreenWithToolbarActivity extends BaseFullScreenActivity {

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;

    /**
     * Marked final so subclasses cannot reroute the buttons: the left container always ends the
     * activity, and the right container always delegates to onMenuClick with the clicked view.
     */
    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt:
                finish();
                break;
            case R.id.fl_right_bt:
                onMenuClick(view);
                break;
        }
    }

    //子类的右侧菜单点击事件回调
    protected abstract void onMenuClick(View view);

    protected void setTitle(String title) {
        // A null title leaves the current text as it is instead of clearing it.
        if (title != null) {
            tv_title.setText(title);
        }
    }

    //显示返回键
    protected void showBack() {
        fl_left_bt.setVisibility(View.VISIBLE);
    }

    //展示右侧TextView型菜单
    protected void showMenuText(String text) {
        tv_right_text.setText(text);
        tv_right_text.setVisibility(View.VISIBLE);
        // The right container is shown along with the text, but the icon's visibility is not
        // touched, so an icon shown earlier stays visible next to the text.
        fl_right_bt.setVisibility(View.VISIBLE);
    }

    //隐藏右侧菜单
    protected void hiddenMenu() {
        // Hides both menu forms and their shared container; showMenuText and showMenuIcon each
        // make the container visible again.
        iv_right_icon.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.GONE);
        fl_right_bt.setVisibility(View.GONE);
    }

    //展示右侧ImageView型菜单
    protected void showMenuIcon(int res) {
        iv_right_icon.setImageResource(res);
        iv_right_icon.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);
    }


}
