/*
 * Shows a PK result screen for two users taken from the intent, with their photos, names and
 * scores. When the intent also carries a badge commit with levels, it first stores those levels as
 * a comma-separated string and opens the badge details screen for the last level. Three buttons
 * then either share through a bottom dialog, open the general PK screen and close this one, or
 * just close.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.bean.PkUser;
import com.lantevio.refactor.data.model.request.PKReport;
import com.lantevio.refactor.ui.BottomShareDialog;
import com.lantevio.refactor.ui.competitive.pk.PkGeneralActivity;
import com.lantevio.refactor.ui.home.badge.BadgeData;
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity;
import com.lantevio.refactor.ui.home.badge.BadgeKt;

public class PKDrawActivity extends BaseActivity {

    @BindView(R.id.tv_user_a_score)
    TextView tv_user_a_score;
    @BindView(R.id.tv_user_b_score)
    TextView tv_user_b_score;
    @BindView(R.id.fl_pass_btn_back_container)
    FrameLayout fl_pass_btn_back_container;
    @BindView(R.id.iv_pass_btn_back)
    ImageView iv_pass_btn_back;
    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;
    /**
     * Set from intent extras in initData. userA, userB and pkReport are read without null checks,
     * so the starting intent must carry all three.
     */
    private PkUser userA, userB;
    private PKReport pkReport;
    private PkBadgeCommit pkBadgeCommit;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_draw;
    }

    @Override
    protected void afterCreate() {
        initData();
    }

    private void initData() {
        userA = getIntent().getParcelableExtra("pkUserAInfo");
        userB = getIntent().getParcelableExtra("pkUserBInfo");
        pkReport = getIntent().getParcelableExtra("pkReport");
        pkBadgeCommit = getIntent().getParcelableExtra("PkBadgeCommit");
        // The badge branch runs only when a commit is present and its level list is non-empty.
        if (pkBadgeCommit != null && pkBadgeCommit.getFromLevelList() != null
                && !pkBadgeCommit.getFromLevelList().isEmpty()) {
            // Joins the levels with commas and no spaces, so a list of 2 and 3 is stored as "2,3".
            StringBuilder pkLevelStr = new StringBuilder();
            if (pkBadgeCommit.getFromLevelList() != null) {
                for (Integer lvl : pkBadgeCommit.getFromLevelList()) {
                    if (pkLevelStr.length() == 0) {
                        pkLevelStr.append(lvl);
                    } else {
                        pkLevelStr.append(",").append(lvl);
                    }
                }
            }
            MMKVUtil.INSTANCE.setPkLevel(pkLevelStr.toString());
            // Only the last level picks the badge. For levels 2 and 3, fromLevel is 3 and index 2
            // is read from each badge array, so the last level must be at least 1 and no greater
            // than the arrays' length.
            int fromLevel = pkBadgeCommit.getFromLevelList().get(pkBadgeCommit.getFromLevelList().size() - 1);
            Intent intent = new Intent(this, BadgeDetailsActivity.class);
            BadgeData badgeData = new BadgeData(
                    BadgeKt.getPkBadge()[fromLevel - 1],
                    BadgeKt.getPkBadgeDes()[fromLevel - 1],
                    BadgeKt.getPkBadgeTitle()[fromLevel - 1],
                    true
            );
            intent.putExtra("BadgeData", badgeData);
            intent.putExtra("New_Badge", true);
            // The badge screen opens on top while this activity goes on to fill in the result
            // views beneath it.
            startActivity(intent);
        }

        //头像
        ImageLoader.loadHeadImageShouldReplace(this, userA.getHeadPhoto(), iv_user_a_head);
        ImageLoader.loadHeadImageShouldReplace(this, userB.getHeadPhoto(), iv_user_b_head);
        if (tv_user_a_name != null) {
            tv_user_a_name.setText(userA.getStudentName());
        }
        if (tv_user_b_name != null) {
            tv_user_b_name.setText(userB.getStudentName());
        }
        // Concatenation turns the score into text, because passing a bare int to setText would
        // look it up as a string resource id.
        tv_user_a_score.setText("" + pkReport.getFromScore());
        tv_user_b_score.setText("" + pkReport.getToScore());
    }

    //分享
    private void share() {
        // A new dialog is built on each tap.
        new BottomShareDialog(this).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves three ids. The binding attaches it, and the switch picks the action by
     * the clicked view's id.
     */
    @OnClick({R.id.tv_share, R.id.pk_result_change_user, R.id.fl_pass_btn_back_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                share();
                break;
            case R.id.pk_result_change_user:
                startActivity(new Intent(this, PkGeneralActivity.class));
                // Finishing removes this result screen, so pressing back from the new PK screen
                // does not return to it.
                finish();
                break;
            case R.id.fl_pass_btn_back_container:
                finish();
                break;
        }
    }
}
