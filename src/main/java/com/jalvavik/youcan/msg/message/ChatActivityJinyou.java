/*
 * Chat screen activity that colours its top bar, reads the userId extra from the launching Intent,
 * and shows a toast and stops setting up when that extra is absent.
 */
package com.jalvavik.youcan.msg.message;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;

public class ChatActivityJinyou extends JinyouBaseActivity {
    private String userId = "";

    @Override
    protected void afterCreate() {
        initTopbar(R.color.top_level);        //设置顶部颜色
        getMessage();
        // getStringExtra returns null when the Intent lacks the extra, and that null replaces the
        // field's initial value.
        if (userId == null) {
            StaticMethod.showToast("系统错误");
            return;
        }


    }

    private void getMessage() {//获取传递过来的数据
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_char_act;
    }

}
