/*
 * Screen for sending a free-text suggestion: tapping the header menu button reads and trims the
 * text, refuses empty input with a toast, and otherwise posts it with the token to the suggestion
 * endpoint. Status 1 shows a success toast and closes the screen; any other status shows the
 * server's error text, and an exception shows a generic failure toast, leaving the screen open so
 * the user can try again.
 */
package com.jalvavik.youcan.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

/**
 * 意见反馈
 */

public class FeedBack extends JinyouBaseTActivity {
    @BindView(R.id.feed_back_edit)
    EditText feedBackEdit;
    /**
     * Holds the last trimmed submission; setParam reads it when the request is built, so
     * onMenuClick must set it before feedback() runs.
     */
    private String feed = "";

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("意见反馈");
        showTopMenu("提交");
    }

    @Override
    protected void onMenuClick(View view) {
        feed = feedBackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feed)) {
            showToast("请输入内容");
        } else {
            feedback();
        }
    }

    private void feedback() {
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/suggest/add", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int i) {
                list.putToken();
                list.put("suggest", feed);
                return list;
            }

            @Override
            public void onResponse(String result, int i) {
                ConnectJson json = ConnectJson.getJsonObject(result);
                try {
                    if (json.getStatus() == 1) {
                        showToast("反馈成功");
                        finish();
                    } else {
                        showToast(json.getError());
                    }
                } catch (Exception e) {
                    showToast("反馈失败");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_feed_back;
    }
}
