/*
 * Builds the sure dialog from the rx_dialog_sure_cancel layout and also looks up the cancel
 * button, which callers reach through getCancelView to set its text and click handling.
 */
package com.jalvavik.youcan.utils.views.dialog;

import android.content.Context;
import android.widget.TextView;

import com.jalvavik.youcan.R;

/**
 * 确认/取消对话框：RxDialogSure 加一个取消按钮；调用者自行给两个按钮设置点击事件。
 */
public class RxDialogSureCancel extends RxDialogSure {

    private TextView mCancelView;

    public RxDialogSureCancel(Context context) {
        super(context, R.layout.rx_dialog_sure_cancel);
        mCancelView = findViewById(R.id.rx_dialog_cancel);
    }

    public TextView getCancelView() {
        return mCancelView;
    }
}
