/*
 * Reuses the profile's name-editing screen; once a save succeeds it also opens the main screen.
 */
package com.jalvavik.youcan.start.view.activity;

import android.content.Intent;

import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.AlterNameActivity;

/**
 * 填写姓名: after a login with no stored name, the name is entered as on the profile's name screen,
 * and once the server has it the main screen opens.
 */
public class EditNameActivity extends AlterNameActivity {

    @Override
    public void success() {
        // The parent's handling of the saved name runs first, then the main screen starts.
        super.success();
        startActivity(new Intent(this, MainActivity.class));
    }
}
