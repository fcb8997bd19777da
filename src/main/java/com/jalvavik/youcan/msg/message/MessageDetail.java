/*
 * Shows a message's text under a heading, both taken from the launching intent's title and text
 * extras.
 */
package com.jalvavik.youcan.msg.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class MessageDetail extends JinyouBaseTActivity {

    @BindView(R.id.msg_detail_tv_text)
    TextView msgDetailTvText;
    @Override
    protected int getLayoutId() {
        return R.layout.msg_msg_detail;
    }

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("消息详情");

        String title = getIntent().getStringExtra("title");
        String text = getIntent().getStringExtra("text");

        // A missing or empty title keeps the default heading set just above. A missing or empty
        // text leaves the view as the layout defines it.
        if (!TextUtils.isEmpty(title))setTopText(title);
        if (!TextUtils.isEmpty(text))msgDetailTvText.setText(text);

    }

    @Override
    protected void onMenuClick(View view) {

    }
}
