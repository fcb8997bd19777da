/*
 * Hosts a ZBar camera scanner inside the content_frame layout. On the first decoded code it plays
 * a sound, opens StudyCardDetailActivity with the code text and closes itself. The camera runs
 * only between onResume and onPause, and this activity registers as the result handler again on
 * each resume.
 */
package com.jalvavik.youcan.start.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity;
import com.jalvavik.youcan.utils.media.MediaHelper;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class StudyCardScannerActivity extends BaseToolbarActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;

    @Override
    protected void afterCreate() {
        setupToolbar();

        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZBarScannerView(this);    // Programmatically initialize the scanner view
        contentFrame.addView(mScannerView);
    }

    public void setupToolbar() {
        showBack();
        setTitle("扫描学习卡");
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        MediaHelper.play(this, R.raw.ding);
        Intent it = new Intent(this, StudyCardDetailActivity.class);
        // The decoded text is passed unchanged under the studyCardQRCode key.
        it.putExtra("studyCardQRCode", rawResult.getContents());
        startActivity(it);
        // finish removes the scanner from the back stack, so going back from the detail screen
        // skips it.
        finish();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_study_card_scanner;
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
