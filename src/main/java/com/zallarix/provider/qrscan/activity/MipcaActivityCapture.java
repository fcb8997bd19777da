/*
 * Hosts a ZBarScannerView inside the preview_view container of its layout and hands a decoded
 * result to the study-card detail screen. The camera runs only between onResume and onPause. A
 * result plays a sound, passes the decoded text on and closes this screen.
 */
package com.zallarix.provider.qrscan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.ui.start.view.activity.StudyCardDetailActivity;
import com.zallarix.provider.qrscan.camera.CameraManager;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * The study-card scanner of large screens (smallest width 600 dp and more): the camera preview
 * under the viewfinder frame; a scanned code opens the study-card detail.
 */
public class MipcaActivityCapture extends AppCompatActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CameraManager.get() returns null until init has run, so init comes before the layout is
        // inflated.
        CameraManager.init(getApplication());
        setContentView(R.layout.activity_capture);
        mScannerView = new ZBarScannerView(this);
        ((ViewGroup) findViewById(R.id.preview_view)).addView(mScannerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here frees the camera whenever the screen leaves the foreground; onResume
        // starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        MediaHelper.play(this, R.raw.ding);
        Intent it = new Intent(this, StudyCardDetailActivity.class);
        it.putExtra("studyCardQRCode", rawResult.getContents());
        startActivity(it);
        // Finishing means Back from the detail screen does not return to the scanner.
        finish();
    }
}
