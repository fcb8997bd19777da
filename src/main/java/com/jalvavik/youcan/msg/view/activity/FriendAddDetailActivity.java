/*
 * Shows a searched user's profile and sends a friend request. afterCreate reads the account and
 * group from the intent, creates and starts the presenter, then asks it for the detail. The screen
 * implements the FriendView callbacks: showFriendInfo fills the views, success reports the sent
 * request and closes, and onError shows a toast. The presenter is started in afterCreate and
 * stopped in onDestroy.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.msg.contract.FriendContract;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.msg.presenter.FriendPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.List;

/**
 * 添加好友详情：a found user's profile with the button that sends the friend request.
 * Extras: friendAccount, friendGroup (0 friend, 1 陪伴号).
 */
public class FriendAddDetailActivity extends BaseToolbarActivity implements FriendContract.FriendView {

    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.info_user_name)
    TextView infoUserName;
    @BindView(R.id.info_user_account)
    TextView infoUserAccount;
    @BindView(R.id.info_tv_area)
    TextView infoTvArea;
    @BindView(R.id.info_tv_school)
    TextView infoTvSchool;
    @BindView(R.id.info_btn_add)
    Button infoBtnAdd;

    private FriendContract.FriendPresenter friendPresenter;
    private RxDialogLoading rxDialogLoading;
    private String friendAccount;
    private int friendGroup;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_friend_add_detail;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("详细资料");
        friendAccount = getIntent().getStringExtra("friendAccount");
        // A missing friendGroup falls back to 0, so the request goes out as a plain friend unless
        // the caller passes another group.
        friendGroup = getIntent().getIntExtra("friendGroup", 0);
        // The presenter must exist and be started before getFriendDetail and before any add click
        // calls into it.
        friendPresenter = new FriendPresenterImpl(this);
        friendPresenter.onStart();
        friendPresenter.getFriendDetail(friendAccount);
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @OnClick(R.id.info_btn_add)
    public void onAddClick() {
        // Sends the account and group read at start-up. While the non-cancelable loading dialog is
        // shown, it keeps further taps from reaching this button.
        friendPresenter.addFriend(friendAccount, friendGroup);
    }

    @Override
    public void showFriendInfo(FriendInfo friendInfo) {
        // A null record leaves every view as the layout defined it, including the add button's
        // visibility.
        if (friendInfo == null) {
            return;
        }
        ImageLoader.loadHeadImage(this, friendInfo.getSignPhoto(), iv_user_head);
        infoUserName.setText(friendInfo.getNickName());
        infoUserAccount.setText(friendInfo.getUsername());
        infoTvArea.setText(friendInfo.getAddress());
        infoTvSchool.setText(friendInfo.getSchName());
        // Someone who is already a friend cannot be added again.
        infoBtnAdd.setVisibility(friendInfo.getIsFriend() == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * This screen has no use for the list, accept/refuse and add-error callbacks.
     */
    @Override
    public void showFriendInfoList(List<FriendInfo> friendInfoList) {

    }

    @Override
    public void success() {
        // The screen closes right after the toast without calling setResult, so the opener gets
        // the default canceled result.
        StaticMethod.showSuccessToast("好友申请已发送");
        finish();
    }

    @Override
    public void dealSuccess(boolean success) {

    }

    @Override
    public void addError() {

    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void showLoadingProgress() {
        // A fresh dialog is built on each call and stored, so hideLoadingProgress dismisses only
        // the latest one. Being non-cancelable, it cannot be closed with back while it waits.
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
