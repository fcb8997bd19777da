/*
 * Lets the user set up a PK against one friend. The user picks a PK type in the radio group,
 * optionally picks a reward, and then challenges either the friend whose account came in the
 * intent or a friend chosen from a contact list. The type, opponent account and reward fields are
 * kept in the activity's fields and collected into a string map for the presenter, which reports
 * back through the PkView callbacks. For types 8 and 9, a successful invitation also opens a TCP
 * connection, and connecting moves the user to the match screen.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.jalvavik.youcan.pk.entity.RewardItem;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;
import com.jalvavik.youcan.utils.tools.SendTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 亲友PK
 */
public class FriendPkActivity extends BaseToolbarActivity implements PkContract.PkView {

    @BindView(R.id.tv_reward_content)
    TextView tv_reward_content;

    @BindView(R.id.tv_pk_type_des)
    TextView tv_pk_type_des;

    @BindView(R.id.rg_pk_list)
    RadioGroup rg_pk_list;

    @BindView(R.id.friend_btn_start)
    Button friendBtnStart;

    @BindView(R.id.friend_layout_qq_wx)
    LinearLayout friendLayoutQqWx;

    /**
     * Sent to the server as "scores". Starts at 5 and is replaced only by the count of a reward
     * whose id is 0; picking a custom reward leaves the last value in place.
     */
    private int dia_count = 5;

    /**
     * Read from the intent (defaulting to 1) and passed on unchanged to the match screen.
     */
    private int isFamily = 1;

    /**
     * Default 8. The radio listener sets it to 8, 1, 3 or 9, and that value chooses both the
     * presenter call in startPk and whether startNowPkSuccess connects and which screen it opens.
     */
    private int pk_type = 8;

    /**
     * 对战的好友
     */
    private ArrayList<String> selects;

    /**
     * When set, getMessage also puts this account into selects, so the start button challenges it
     * straight away.
     */
    private String friend_id = null;
    /**
     * Passed to the match screen as "pkFriendInfo". It comes from the intent, or is rebuilt from
     * the contact chosen in onActivityResult.
     */
    private FriendInfo info;

    /**
     * 是否为自定义奖励
     */
    private boolean isCustomReward = false;
    /**
     * 自定义奖励id
     */
    private int rewardCustomId = 0;
    /**
     * 其他奖励描述
     */
    private String rewardOtherDesc = "";


    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_friend;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("PK");
        // The presenter is created and started before anything else so it exists before any click
        // can reach startPk; onDestroy stops it.
        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();
        //获取传过来的东西
        getMessage();

        // Each case updates both the description text and pk_type, so the text on screen always
        // matches the type that will be sent.
        rg_pk_list.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pk_right_now:
                        tv_pk_type_des.setText(R.string.pk_type_des_right_now);
                        pk_type = 8;
                        break;
                    case R.id.rb_pk_study_time:
                        tv_pk_type_des.setText(R.string.pk_type_des_study_time);
                        pk_type = 1;
                        break;
                    case R.id.rb_pk_right_rate:
                        tv_pk_type_des.setText(R.string.pk_type_des_right_rate);
                        pk_type = 3;
                        break;
                    case R.id.rb_pk_pronunciation:
                        tv_pk_type_des.setText(R.string.pk_type_des_pronunciation);
                        pk_type = 9;
                        break;
                }
            }
        });
    }

    @Override
    protected void onMenuClick(View menuView) {

    }

    /**
     * With a non-empty "friend" extra, selects holds that one account and the QQ/WeChat share row
     * is hidden. Without it, selects stays null, which makes the start button open the contact
     * chooser.
     */
    private void getMessage() {
        friend_id = getIntent().getStringExtra("friend");
        info = getIntent().getParcelableExtra("pkFriendInfo");
        isFamily = getIntent().getIntExtra("isFamily", 1);
        if (!TextUtils.isEmpty(friend_id)) {//有好友id，直接pk
            selects = new ArrayList<String>();
            selects.add(friend_id);
            friendBtnStart.setText("开始PK");
            friendLayoutQqWx.setVisibility(View.GONE);
        } else {
            //没有，选择好友pk
            friendBtnStart.setText("邀请好友PK");
        }

    }


    /**
     * The QQ and WeChat buttons share the same text and differ only in the last argument passed to
     * SendTool.shareText. Request codes 103 and 100 are matched with result codes 102 and 101 in
     * onActivityResult.
     */
    @OnClick({R.id.friend_btn_qq, R.id.friend_btn_start, R.id.friend_btn_wx, R.id.ll_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend_btn_qq:
                String url = "http://www.share-host.example/4g/Index.aspx?mp.weixin.qq.com=" + UserSPTool.getUserName();
                SendTool.shareText(this, url, 1);
                break;
            case R.id.friend_btn_start:
                if (selects == null || selects.size() == 0) {
                    Intent intent = new Intent(this, ChooseContactListActivity.class);
                    startActivityForResult(intent, 103);
                } else {
                    startPk();
                }
                break;
            case R.id.friend_btn_wx:
                String url1 = "http://www.share-host.example/4g/Index.aspx?mp.weixin.qq.com=" + UserSPTool.getUserName();
                SendTool.shareText(this, url1, 2);
                break;
            case R.id.ll_reward:
                Intent intent = new Intent(this, PKRewardListActivity.class);
                startActivityForResult(intent, 100);
                break;
        }

    }


    /**
     * Only reached after onClick has checked that selects is non-null and non-empty; only the
     * first account is used.
     */
    private void startPk() {
        startPk(selects.get(0));
    }

    /**
     * All values are sent as strings. With nothing changed, the map is chanType "8", scores "5",
     * rewardIsCustom "0", rewardCustomId "0" and rewardOtherDesc "". Types 8 and 9 use
     * startRightNowPk; types 1 and 3 use startStudyTimePk.
     */
    private void startPk(String friendAccount) {
        Map<String, String> params = new HashMap<>();
        params.put("chanType", "" + pk_type);
        params.put("beChallenger", friendAccount);
        params.put("scores", "" + dia_count);
        params.put("rewardIsCustom", "" + (isCustomReward ? 1 : 0));
        params.put("rewardCustomId", "" + rewardCustomId);
        params.put("rewardOtherDesc", rewardOtherDesc);
        if (pk_type == 8 || pk_type == 9) {
            pkPresenter.startRightNowPk(params);
        } else {
            pkPresenter.startStudyTimePk(params);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A chosen contact starts the PK at once, but selects is never filled, so pressing the
        // start button again reopens the chooser.
        if (requestCode == 103 && resultCode == 102) {
            ContactItem pkFriend = data.getParcelableExtra("pkFriend");
            if (pkFriend != null) {
                info = new FriendInfo();
                info.setUsername(pkFriend.getFriAccount());
                info.setName(pkFriend.getName());
                info.setSignPhoto(pkFriend.getSignPhoto());
                startPk(pkFriend.getFriAccount());
            }
        } else if (requestCode == 100 && resultCode == 101) {
            RewardItem item = data.getParcelableExtra("pkReward");
            if (item != null) {
                // A reward with id 0 stores its count, for example count 10 makes dia_count 10 and
                // "scores" "10". Any other id is sent as rewardCustomId, and rewardOtherDesc is
                // changed only when the id is 14, so otherwise it keeps its previous value.
                if (item.getId() == 0) {
                    tv_reward_content.setText(item.getCount() + item.getName());
                    isCustomReward = false;
                    dia_count = item.getCount();
                    rewardCustomId = 0;
                } else {
                    tv_reward_content.setText(item.getName());
                    isCustomReward = true;
                    rewardCustomId = item.getId();
                    if (item.getId() == 14) {
                        rewardOtherDesc = item.getName();
                    }
                }
            }
        }
        // The base class gets the result after this screen has updated its own state.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A new dialog is built on every showLoadingProgress call, and hideLoadingProgress dismisses
     * only the most recent one.
     */
    private RxDialogLoading rxDialogLoading;
    private PkContract.PkPresenter pkPresenter;

    @Override
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) rxDialogLoading.dismiss();
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void success() {

    }

    @Override
    public void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit) {
        // This screen submits no PK report.
    }

    @Override
    public void agreeSuccess(PKAgreeData agreeData) {

    }

    /**
     * The start button is disabled so the same invitation cannot be sent twice. Types 1 and 3 stop
     * here; only types 8 and 9 go on to the socket connection.
     */
    @Override
    public void startNowPkSuccess(long pkId) {
        StaticMethod.showSuccessToast("邀请成功，等待对方接受");
        friendBtnStart.setText("邀请成功，等待对方接受");
        friendBtnStart.setEnabled(false);
        if (pk_type == 8 || pk_type == 9) {
            // Both callbacks are registered before connect is called, so they are in place when
            // the connection result arrives. The connected callback posts its work with
            // runOnUiThread because it shows a toast and starts an activity.
            TcpTaskCenter.sharedCenter().setConnectedCallback(new TcpTaskCenter.OnServerConnectedCallbackBlock() {
                @Override
                public void callback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    StaticMethod.showSuccessToast("连接成功");
                                    Intent intent;
                                    // Type 8 opens FriendPKMainActivity and type 9 opens
                                    // PronunciationPKActivity. Either way this screen marks the
                                    // user as the starting user and then finishes, so Back does
                                    // not return here.
                                    if (pk_type == 8) {
                                        intent = new Intent(FriendPkActivity.this, FriendPKMainActivity.class);
                                    } else {
                                        intent = new Intent(FriendPkActivity.this, PronunciationPKActivity.class);
                                    }
                                    intent.putExtra("pkFriendInfo", info);
                                    intent.putExtra("isFamily", isFamily);
                                    intent.putExtra("pkId", pkId);
                                    intent.putExtra("isStartUser", true);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    });
                }
            });

            // A disconnect only logs the exception message; the start button stays disabled.
            TcpTaskCenter.sharedCenter().setDisconnectedCallback(new TcpTaskCenter.OnServerDisconnectedCallbackBlock() {
                @Override
                public void callback(IOException e) {
                    StaticMethod.showLog(e.getMessage());
                }
            });
            // Connects with the stored user name as the identity.
            TcpTaskCenter.sharedCenter().connect(UserSPTool.getUserName(), "203.0.113.10", 6789);
        }
    }

    @Override
    public void dealSuccess(boolean agree) {

    }

    @Override
    protected void onDestroy() {
        /** 释放资源 */
        if (pkPresenter != null) pkPresenter.onStop();
        // The presenter is stopped before the base class tears the activity down.
        super.onDestroy();
    }
}
