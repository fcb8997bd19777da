/*
 * An activity built on JinyouBaseTActivity that supplies R.layout.pk_main as its layout and leaves
 * its creation and menu-click hooks empty.
 */
package com.jalvavik.youcan.pk;

import android.view.View;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;

public class PkTeam extends JinyouBaseTActivity {
    @Override
    protected void afterCreate() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pk_main;
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
