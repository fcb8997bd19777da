/*
 * Shows the start-up settings screen with two actions: opening a Wi-Fi list screen for a result,
 * and opening one of two QR scanners. A Wi-Fi name returned under request code 10005 with result
 * code 10006 is written into tv_content_wifi. A stored smallest-screen-width value decides which
 * scanner opens.
 */
package com.jalvavik.youcan.start.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallarix.provider.qrscan.activity.MipcaActivityCapture;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.ui.start.view.activity.StudyWifiListActivity;

import com.jalvavik.youcan.utils.common.sys.SPUtils;

public class StartSettingActivity extends BaseToolbarActivity {

    private StartSettingActivity mContext;
    private String name;
    private RxDialogLoading rxDialogLoading;
    @BindView(R.id.tv_content_wifi)
    TextView tv_content_wifi;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_start_setting;
    }

    @Override
    protected void afterCreate() {
        // mContext holds this activity so onClick can build its Intents from it.
        mContext = this;
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        showBack();
        setTitle("初始化设置");
    }

    @OnClick({R.id.rl_wifi_setting, R.id.tv_scan_study_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wifi_setting:
                // 10005 must match the request code checked in onActivityResult, or the chosen
                // Wi-Fi name is never shown.
                startActivityForResult(new Intent(mContext, StudyWifiListActivity.class), 10005);
                break;
            case R.id.tv_scan_study_card:
                // A missing key yields 0, so the ZBar-based StudyCardScannerActivity opens; a
                // stored value of 600 or more opens MipcaActivityCapture instead.
                int smallestScreenWidth = SPUtils.getInt("smallestScreenWidth", 0);
                System.out.println("smallestScreenWidth:" + smallestScreenWidth);
                if (smallestScreenWidth >= 600) {
                    startActivity(new Intent(mContext, MipcaActivityCapture.class));
                } else {
                    startActivity(new Intent(mContext, StudyCardScannerActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Wi-Fi list result with result code 10006 is handled, and its wifiSettingName
        // extra replaces the label text.
        if (requestCode == 10005 && resultCode == 10006) {
            String wifiSettingName = data.getStringExtra("wifiSettingName");
            tv_content_wifi.setText(wifiSettingName);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
