/*
 * Base for screens under a shared top bar. onCreate sets a frame layout, inflates the subclass
 * layout into its content slot, binds both, and then calls afterCreate.
 * JinyouBaseTActivity_ViewBinding fills the four bar views; the helpers then show, label, colour
 * and rewire the bar.
 */
package com.jalvavik.youcan.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.jalvavik.youcan.R;

/**
 * 旧版带顶部栏（返回、标题、右侧菜单）的基类Activity。子类布局 getLayoutId() 放在顶部栏之下，
 * 之后绑定 ButterKnife（子类的 _ViewBinding 继承 JinyouBaseTActivity_ViewBinding），再回调 afterCreate。
 */
public abstract class JinyouBaseTActivity extends AppCompatActivity {

    /**
     * Package-visible so the binding class in this package can assign them; they stay null until
     * bind runs in onCreate.
     */
    View jinyou_top_layout;
    TextView jinyou_top_back;
    TextView jinyou_top_title;
    TextView jinyou_top_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jinyou_base_t_activity);
        FrameLayout content = findViewById(R.id.jinyou_content);
        // attachToRoot true puts the subclass views into the same hierarchy before binding, so one
        // bind call finds both the bar views and the content views.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        ButterKnife.bind(this);
        afterCreate();
    }

    protected abstract int getLayoutId();

    protected abstract void afterCreate();

    //右侧菜单点击
    protected abstract void onMenuClick(View view);

    //默认的返回键：关闭页面
    void onTopBackClick() {
        onBackPressed();
    }

    /**
     * These helpers only show parts of the bar; nothing in this class hides them again.
     */
    protected void showTopBack() {
        jinyou_top_back.setVisibility(View.VISIBLE);
    }

    protected void setTopText(String text) {
        jinyou_top_title.setText(text);
    }

    protected void showTopMenu(String text) {
        jinyou_top_menu.setText(text);
        jinyou_top_menu.setVisibility(View.VISIBLE);
    }

    protected TextView getTopMenu() {
        return jinyou_top_menu;
    }

    protected void setTopBackground(int colorRes) {
        jinyou_top_layout.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Replaces the binding's listener, so onTopBackClick no longer runs for this view.
     */
    protected void setTopBackListener(View.OnClickListener listener) {
        jinyou_top_back.setOnClickListener(listener);
    }

    //设置顶部（状态栏与顶部栏）颜色
    protected void initTopbar(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        setTopBackground(colorRes);
    }

    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
