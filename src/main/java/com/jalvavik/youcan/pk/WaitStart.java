/*
 * Screen that shows the pk_main layout and does nothing after creation or on menu clicks, since
 * both hooks are empty.
 */
package com.jalvavik.youcan.pk;

import android.view.View;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class WaitStart extends JinyouBaseTActivity {
    @Override
    protected void afterCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pk_main;
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
