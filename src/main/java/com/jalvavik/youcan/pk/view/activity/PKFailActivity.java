/*
 * A subclass that changes only the layout that PKDrawActivity shows.
 */
package com.jalvavik.youcan.pk.view.activity;

import com.jalvavik.youcan.R;

/**
 * Result screen for a lost PK match. It takes the same extras as PKDrawActivity (pkUserAInfo,
 * pkUserBInfo, pkReport, optional PkBadgeCommit) and shows them the same way, on the lose layout.
 */
public class PKFailActivity extends PKDrawActivity {

    @Override
    protected int getChildContentViewId() {
        // The parent uses this ID in place of its own, so this layout must hold the views the
        // parent expects.
        return R.layout.pk_activity_pk_fail;
    }
}
