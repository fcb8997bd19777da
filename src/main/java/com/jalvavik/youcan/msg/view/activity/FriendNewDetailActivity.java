/*
 * Shows a contact's profile and 1-, 7- and 30-day study times, then either starts a PK or answers
 * a friend request. afterCreate reads the intent extras and picks the visible buttons from
 * friendDetailType, then asks the presenter for the detail. showFriendInfo fills the views and
 * keeps the record for the PK screen. Agree and disagree go through the presenter, which answers
 * with dealSuccess or addError; dealSuccess sets a result code telling the opener which choice was
 * made.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.msg.contract.FriendContract;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.msg.presenter.FriendPresenterImpl;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.List;

/**
 * 好友详情：a contact's profile and study times. Opened from the contacts (friendDetailType 1: PK
 * button) or from a friend request (agree / disagree buttons, result CODE_AGREE / CODE_REFUSE).
 * Extras: friendAccount, friendGroup, friendDetailType, isFamily, remarkName.
 */
public class FriendNewDetailActivity extends BaseToolbarActivity implements FriendContract.FriendView {
    /**
     * Result codes set by dealSuccess: 1 after accepting, 2 after refusing.
     */
    public static final int CODE_AGREE = 1;
    public static final int CODE_REFUSE = 2;

    @BindView(R.id.iv_user_head)
    RoundImageView iv_user_head;
    @BindView(R.id.info_user_name)
    TextView infoUserName;
    @BindView(R.id.info_user_real_name)
    TextView infoUserRealName;
    @BindView(R.id.info_user_diamond)
    TextView infoUserDiamond;
    @BindView(R.id.info_user_account)
    TextView infoUserAccount;
    @BindView(R.id.info_tv_area)
    TextView infoTvArea;
    @BindView(R.id.info_tv_school)
    TextView infoTvSchool;
    @BindView(R.id.info_tv_day_1)
    TextView infoTvDay1;
    @BindView(R.id.info_tv_day_7)
    TextView infoTvDay7;
    @BindView(R.id.info_tv_day_30)
    TextView infoTvDay30;
    @BindView(R.id.info_layout_bottom)
    LinearLayout infoLayoutBottom;
    @BindView(R.id.info_btn_pk)
    Button infoBtnPk;
    @BindView(R.id.info_btn_agree)
    Button infoBtnAgree;
    @BindView(R.id.info_btn_disagree)
    Button infoBtnDisagree;

    private FriendContract.FriendPresenter friendPresenter;
    private RxDialogLoading rxDialogLoading;
    /**
     * Stays null until showFriendInfo stores a record; onPKClick forwards whatever it holds at
     * that moment.
     */
    private FriendInfo friendInfo;
    private String friendAccount;
    /**
     * Taken from the remarkName extra; when non-empty it replaces the nickname in the name view.
     */
    private String remarkName;
    private int friendGroup;
    private int isFamily;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_friend_detail;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("详细资料");
        friendAccount = getIntent().getStringExtra("friendAccount");
        friendGroup = getIntent().getIntExtra("friendGroup", 0);
        // isFamily defaults to 1, not 0, when the extra is missing. It is only forwarded to the PK
        // screen.
        isFamily = getIntent().getIntExtra("isFamily", 1);
        remarkName = getIntent().getStringExtra("remarkName");
        // Type 1 shows only the PK button. Any other value, including a missing extra read as 0,
        // shows the agree/disagree bar instead, so exactly one of the two is visible.
        if (getIntent().getIntExtra("friendDetailType", 0) == 1) {
            infoBtnPk.setVisibility(View.VISIBLE);
            infoLayoutBottom.setVisibility(View.GONE);
        } else {
            infoBtnPk.setVisibility(View.GONE);
            infoLayoutBottom.setVisibility(View.VISIBLE);
        }
        // The presenter is created and started before the detail request and before any button can
        // reach it.
        friendPresenter = new FriendPresenterImpl(this);
        friendPresenter.onStart();
        friendPresenter.getFriendDetail(friendAccount);
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @OnClick(R.id.info_btn_pk)
    public void onPKClick() {
        // The PK screen gets the account, the record loaded so far and the isFamily flag.
        Intent intent = new Intent(this, FriendPkActivity.class);
        intent.putExtra("friend", friendAccount);
        intent.putExtra("pkFriendInfo", friendInfo);
        intent.putExtra("isFamily", isFamily);
        startActivity(intent);
    }

    @OnClick({R.id.info_btn_agree, R.id.info_btn_disagree})
    public void onClick(View view) {
        // Both buttons share this handler: the view id picks the presenter call, and both calls
        // pass the account and group read at start-up.
        switch (view.getId()) {
            case R.id.info_btn_agree:
                friendPresenter.addFriendAgree(friendAccount, friendGroup);
                break;
            case R.id.info_btn_disagree:
                friendPresenter.addFriendDisagree(friendAccount, friendGroup);
                break;
        }
    }

    @Override
    public void showFriendInfo(FriendInfo friendInfo) {
        if (friendInfo == null) {
            return;
        }
        this.friendInfo = friendInfo;
        ImageLoader.loadHeadImage(this, friendInfo.getSignPhoto(), iv_user_head);
        // remarkName "Tom" shows Tom; a null or "" remarkName shows getNickName().
        infoUserName.setText(TextUtils.isEmpty(remarkName) ? friendInfo.getNickName() : remarkName);
        infoUserRealName.setText(friendInfo.getName());
        // String.valueOf avoids setText's int overload, which would treat an int as a string
        // resource id.
        infoUserDiamond.setText(String.valueOf(friendInfo.getCoins()));
        infoUserAccount.setText(friendInfo.getUsername());
        infoTvArea.setText(friendInfo.getAddress());
        infoTvSchool.setText(friendInfo.getSchName());
        infoTvDay1.setText(StaticMethod.getStudyTime(friendInfo.getSt1day()));
        infoTvDay7.setText(StaticMethod.getStudyTime(friendInfo.getSt7day()));
        infoTvDay30.setText(StaticMethod.getStudyTime(friendInfo.getSt30day()));
    }

    @Override
    public void showFriendInfoList(List<FriendInfo> friendInfoList) {

    }

    /**
     * This screen has no use for the send-request and list callbacks.
     */
    @Override
    public void success() {

    }

    @Override
    public void dealSuccess(boolean success) {
        // true follows the agree call and false the refuse call. The screen closes at once, so the
        // opener receives CODE_AGREE or CODE_REFUSE as its result.
        StaticMethod.showSuccessToast(success ? "已同意" : "已拒绝");
        setResult(success ? CODE_AGREE : CODE_REFUSE);
        finish();
    }

    @Override
    public void addError() {
        // On failure the screen stays open, so the user can try again.
        StaticMethod.showErrorToast("操作失败");
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancelable dialog is made on each call and stored; only the latest one is
        // dismissed later.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check covers a hide that arrives before any show.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that runs without afterCreate having set the
        // presenter.
        if (friendPresenter != null) {
            friendPresenter.onStop();
        }
        super.onDestroy();
    }
}
