/*
 * Shows the signed-in user's name and avatar, plus the win, lose and draw counts from the
 * "pkReportInfo" intent extra. It offers two entry points: random PK and friend PK.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.entity.PKReportInfo;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.RoundImageView;

public class PKModeActivity extends BaseToolbarActivity {

    @BindView(R.id.pk_total_record_avatar)
    RoundImageView pk_total_record_avatar;

    @BindView(R.id.pk_total_record_name)
    TextView pk_total_record_name;

    @BindView(R.id.pk_total_record_tv_win)
    TextView pk_total_record_tv_win;

    @BindView(R.id.pk_total_record_tv_lose)
    TextView pk_total_record_tv_lose;

    @BindView(R.id.pk_total_record_tv_flat)
    TextView pk_total_record_tv_flat;

    private PKReportInfo pkReportInfo;

    @OnClick({R.id.cl_pk_mode_random, R.id.cl_pk_mode_friend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_pk_mode_random://随机对战
                startActivity(new Intent(this, RandomWordPKActivity.class));
                break;
            case R.id.cl_pk_mode_friend: //好友对战
                Intent intent = new Intent(this, FriendPkActivity.class);
                // Passes the same isFamily value that FriendPkActivity falls back to when the
                // extra is missing.
                intent.putExtra("isFamily", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_pk_mode;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("PK");

        // The user record is looked up by the id stored in UserSPTool.
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        pk_total_record_name.setText(userInfo.getName());
        ImageLoader.loadHeadImage(this, userInfo.getSignPhoto(), pk_total_record_avatar);

        pkReportInfo = getIntent().getParcelableExtra("pkReportInfo");

        // The three count views are filled only when the extra is present; otherwise they keep the
        // text from the layout.
        if (pkReportInfo != null) {
            long win = pkReportInfo.getWinCount();
            long lose = pkReportInfo.getLoseCount();
            long flat = pkReportInfo.getYcCount();

            pk_total_record_tv_win.setText(String.valueOf(win));
            pk_total_record_tv_lose.setText(String.valueOf(lose));
            pk_total_record_tv_flat.setText(String.valueOf(flat));

        }

    }

    @Override
    protected void onMenuClick(View menuView) {

    }
}
