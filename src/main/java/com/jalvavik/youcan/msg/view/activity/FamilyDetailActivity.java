/*
 * Reuses the whole friend detail screen. The title is set after super.afterCreate so that it
 * replaces the title that call sets.
 */
package com.jalvavik.youcan.msg.view.activity;

/**
 * 陪伴号详情：the friend detail screen for a family contact (isFamily 2, friendGroup 1).
 */
public class FamilyDetailActivity extends FriendNewDetailActivity {

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setTitle("陪伴号");
    }
}
