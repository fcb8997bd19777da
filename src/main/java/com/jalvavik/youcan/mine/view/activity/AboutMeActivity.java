/*
 * About screen: afterCreate shows the back button, sets the title and writes the installed version
 * name into the version text. Taps on the privacy-policy and service-agreement texts open the
 * matching web-page activities. Views and the click handler are wired by
 * AboutMeActivity_ViewBinding, and getChildContentViewId supplies the layout to the toolbar base
 * class.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;

public class AboutMeActivity extends BaseToolbarActivity {

    @BindView(R.id.mine_about_tv_version)
    TextView mineAboutTvVersion;
    @BindView(R.id.mine_about_tv_info)
    TextView mineAboutTvInfo;
    @BindView(R.id.sys_info)
    TextView sys_info;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("关于优行");
        loadVersion();
    }



    /**
     * Reads this app's own package info with no extra flags; a versionName of "2.1.0" makes the
     * text the fixed prefix, which ends in " v", followed by "2.1.0".
     */
    private void loadVersion() {
        String versionName = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;
        mineAboutTvVersion.setText("优行英语 v" + versionName);
    }

    @OnClick({R.id.tv_privacy_policy, R.id.tv_service})
    public void onClick(View view) {
        // Any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.tv_service:
                startActivity(new Intent(this, ServiceAgreementActivity.class));
                break;
        }
    }

    /**
     * No toolbar menu action on this screen.
     */
    @Override
    protected void onMenuClick(View menu) {

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_about_me;
    }
}
