/*
 * Shows one notification message, with its title and body taken from the launching intent; the
 * default title stays when the intent gives none.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;

/**
 * 通知消息详情界面
 */

public class MessageDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.msg_detail_tv_text)
    TextView msgDetailTvText;

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("消息详情");

        String title = getIntent().getStringExtra("title");   //消息主题
        String text = getIntent().getStringExtra("text");   //消息内容

        // An empty or missing title keeps the title set just above, and an empty text leaves the
        // layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            msgDetailTvText.setText(text);
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_msg_detail;
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
