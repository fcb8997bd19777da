/*
 * Shows the first-use guide layout as a dialog.
 */
package com.jalvavik.youcan.start;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

import com.jalvavik.youcan.R;

/**
 * The guide shown on first use; a tap anywhere on it closes it.
 */
public class FirstUseDialog extends Dialog {
    LinearLayout firstUseLayout;

    public FirstUseDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_first_use);
        // The binding runs before firstUseLayout is read on the next line.
        new FirstUseDialog_ViewBinding(this);
        firstUseLayout.setOnClickListener(v -> dismiss());
    }
}
