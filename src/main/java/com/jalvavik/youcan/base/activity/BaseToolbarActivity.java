/*
 * Base for screens that share one toolbar with a back button, a title and a right-hand menu that
 * shows either text or an icon. BaseToolbarActivity_ViewBinding fills the view fields and routes
 * clicks on both buttons to onTopClick. The back button closes the screen, and the right button
 * goes to onMenuClick, which each subclass implements. The helper methods only change text and
 * visibility.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;

public abstract class BaseToolbarActivity extends BaseActivity {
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

    protected abstract void onMenuClick(View view);

    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View view) {
        switch (view.getId()) {
            case R.id.fl_left_bt:
                finish();
                break;
            case R.id.fl_right_bt:
                onMenuClick(view);
                break;
            default:
                break;
        }
    }

    protected void setTitle(String title) {
        // A null title leaves the current text in place.
        if (null != title) {
            tv_title.setText(title);
        }
    }

    protected void showBack() {
        fl_left_bt.setVisibility(View.VISIBLE);
    }

    protected void showMenuText(String text) {
        tv_right_text.setText(text);
        tv_right_text.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the icon, the text and their container together, so a later showMenuText or
     * showMenuIcon has to make the container visible again.
     */
    protected void hiddenMenu(){
        iv_right_icon.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.GONE);
        fl_right_bt.setVisibility(View.GONE);
    }

    protected void showMenuIcon(int resourse) {
        iv_right_icon.setImageResource(resourse);
        iv_right_icon.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);
    }
}
