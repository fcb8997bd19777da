/*
 * A title-less dialog with a transparent window background. Its icon, title, content and button
 * views are found once, by fixed ids, in the constructor and handed out through getters for
 * callers to fill in and wire up. The package-private constructor takes another layout, which must
 * contain the same ids, so a subclass can add views while reusing these lookups.
 */
package com.jalvavik.youcan.utils.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavik.youcan.R;

/**
 * 确认对话框：图标、标题、内容与一个确定按钮；调用者自行给按钮设置点击事件。
 */
public class RxDialogSure extends Dialog {

    private ImageView mLogoView;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mSureView;

    public RxDialogSure(Context context) {
        this(context, R.layout.rx_dialog_sure);
    }

    RxDialogSure(Context context, int layoutId) {
        super(context);
        // Must come before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLogoView = findViewById(R.id.rx_dialog_logo);
        mTitleView = findViewById(R.id.rx_dialog_title);
        mContentView = findViewById(R.id.rx_dialog_content);
        mSureView = findViewById(R.id.rx_dialog_sure);
    }

    public ImageView getLogoView() {
        return mLogoView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentView() {
        return mContentView;
    }

    public TextView getSureView() {
        return mSureView;
    }
}
