/*
 * A title-less dialog built from the rx_dialog_loading layout, with a transparent window
 * background so that only the layout's own drawing shows. The text view is looked up once in the
 * constructor, and setLoadingText changes it whether or not the dialog is showing.
 */
package com.jalvavik.youcan.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.jalvavik.youcan.R;

/**
 * 加载中对话框：转圈与一行提示文字。
 */
public class RxDialogLoading extends Dialog {

    private TextView mLoadingText;

    public RxDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rx_dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoadingText = findViewById(R.id.rx_dialog_loading_text);
    }

    public void setLoadingText(String text) {
        mLoadingText.setText(text);
    }
}
