/*
 * Shows a PK invitation message and lets the invited user accept or refuse it. afterCreate reads
 * the message fields and PK status from the launching intent and sets the buttons to match that
 * status. A tap disables both buttons and sends the answer through the presenter, keyed by message
 * id when there is one and otherwise by PK id and challenger. The presenter's success callbacks
 * update the buttons and set the activity result. When an accepted invitation has type 8 or 9, a
 * socket connection is opened and the matching PK screen starts once the connection is reported.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.pk.view.activity.FriendPKMainActivity;
import com.jalvavik.youcan.pk.view.activity.PronunciationPKActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MessagePkDetailActivity extends BaseToolbarActivity implements PkContract.PkView {

    /**
     * Result codes returned to the caller: 1 after accepting, 2 after refusing.
     */
    public static final int CODE_PK_AGREE = 1;
    public static final int CODE_PK_DISAGREE = 2;

    @BindView(R.id.msg_detail_tv_text)
    TextView msgDetailTvText;
    @BindView(R.id.msg_detail_btn_agree)
    Button msgDetailBtnAgree;
    @BindView(R.id.msg_detail_btn_disagree)
    Button msgDetailBtnDisagree;

    private PkContract.PkPresenter pkPresenter;

    private RxDialogLoading rxDialogLoading;

    /**
     * When null or empty, answers are sent by pk_id and challenger instead of this message id.
     */
    private String msg_id = null;
    private long pk_id = 0;
    /**
     * Compared with the start of today to expire old invites. If the intent has no time it stays
     * 0, which is before today's start, so a status-1 invite then shows as expired.
     */
    private long create_time = 0;
    private String fromUser;
    private String challenger;

    @Override
    protected void afterCreate() {

        showBack();

        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();

        String title = getIntent().getStringExtra("title");   //消息主题
        String text = getIntent().getStringExtra("text");   //消息内容
        int pkStatus = getIntent().getIntExtra("pkStatus", 0);//pk状态
        pk_id = getIntent().getLongExtra("pk_id", 0);           //pkid
        msg_id = getIntent().getStringExtra("msg_id");          //mid
        create_time = getIntent().getLongExtra("time", 0);    //消息创建时间
        fromUser = getIntent().getStringExtra("msgFromUser");
        challenger = getIntent().getStringExtra("challenger");

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(text)) {
            msgDetailTvText.setText(text);
        }

        // Runs after create_time is read, because the status-1 check depends on it.
        updateViewButton(pkStatus);
    }

    /**
     * 更新操作按钮状态
     *
     * @param pkStatus pk状态
     */
    private void updateViewButton(int pkStatus) {

        // Status 1 leaves both buttons active unless the invite is older than today. -1 and 3 fix
        // the text to refused or accepted. Any other value hides both buttons.
        switch (pkStatus) {
            case 1:
                //今天之前创建的邀请已过期
                long todayStartTime = DateTool.getTodayStartAndEndTime().getStartTime();
                // Example: an invite created yesterday has a time below today's start, so the
                // agree button reads expired and is disabled, and the refuse button is hidden.
                if (create_time < todayStartTime) {
                    msgDetailBtnAgree.setText("已过期");
                    msgDetailBtnAgree.setEnabled(false);
                    msgDetailBtnDisagree.setVisibility(View.GONE);
                }
                break;
            case -1:  //已拒绝
                msgDetailBtnAgree.setText("已拒绝");
                msgDetailBtnAgree.setEnabled(false);
                msgDetailBtnDisagree.setVisibility(View.GONE);
                break;
            case 3:  //已同意
                msgDetailBtnAgree.setText("已同意");
                msgDetailBtnAgree.setEnabled(false);
                msgDetailBtnDisagree.setVisibility(View.GONE);
                break;
            default:
                msgDetailBtnAgree.setVisibility(View.GONE);
                msgDetailBtnDisagree.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_pk_detail;
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @OnClick({R.id.msg_detail_btn_agree, R.id.msg_detail_btn_disagree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_detail_btn_agree:
                dealPkMessage(true);
                break;
            case R.id.msg_detail_btn_disagree:
                dealPkMessage(false);
                break;
        }
    }

    /**
     * 处理PK邀请
     *
     * @param isAgree 同意？
     */
    private void dealPkMessage(boolean isAgree) {
        StaticMethod.showLog(msg_id + "-------------");
        // The message id takes priority; pk_id and challenger are used only when it is missing.
        if (TextUtils.isEmpty(msg_id)) {  //无消息id时按pk id处理
            dealPkMessageForPk(isAgree);
        } else {
            //设置按钮不可点
            msgDetailBtnAgree.setClickable(false);
            msgDetailBtnDisagree.setClickable(false);

            Map<String, String> parm = new HashMap<>();
            // The map holds only strings, so the id is concatenated onto an empty string.
            parm.put("id", "" + msg_id);
            if (isAgree) {
                pkPresenter.pkAgreeWithMsgId(parm);
            } else {
                pkPresenter.pkDisagreeWithMsgId(parm);
            }
        }
    }

    /**
     * 按pk id处理PK邀请
     *
     * @param isAgree 同意？
     */
    private void dealPkMessageForPk(boolean isAgree) {
        //设置按钮不可点
        msgDetailBtnAgree.setClickable(false);
        msgDetailBtnDisagree.setClickable(false);

        Map<String, String> parm = new HashMap<>();
        // pk_id is 0 when the intent had no value, and that 0 is sent unchanged.
        parm.put("id", "" + pk_id);
        parm.put("challenger", challenger);
        if (isAgree) {
            pkPresenter.pkAgree(parm);
        } else {
            pkPresenter.pkDisagree(parm);
        }
    }

    @Override
    public void showLoadingProgress() {
        // Each call makes a new non-cancelable dialog; hideLoadingProgress dismisses only the most
        // recent one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null) {
            if (rxDialogLoading.isShowing()) {
                rxDialogLoading.dismiss();
            }
        }
    }

    @Override
    public void onError(String error) {
        // Shows the presenter's message text, and the buttons keep whatever state they had.
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void success() {
        //do nothing
    }

    @Override
    public void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit) {
        // This screen submits no PK report.
    }

    @Override
    public void dealSuccess(boolean isAgree) {
        Intent intent = getIntent();
        // The caller gets newOper -1 for accepted and -2 for refused, together with result code 1
        // or 2.
        intent.putExtra("newOper", isAgree ? -1 : -2);
        // Reuses the status values from updateViewButton: 3 shows accepted and -1 shows refused.
        updateViewButton(isAgree ? 3 : -1);
        // Only the result is set. The screen stays open so the user sees the new button text.
        setResult(isAgree ? CODE_PK_AGREE : CODE_PK_DISAGREE, intent);
    }

    @Override
    public void agreeSuccess(final PKAgreeData pkAgreeData) {
        // A null payload is ignored: no result is set and the buttons stay as they were.
        if (pkAgreeData == null) {
            return;
        }
        Intent intent = getIntent();
        intent.putExtra("newOper", -1);
        updateViewButton(3);
        setResult(CODE_PK_AGREE, intent);

        // Only types 8 and 9 open a socket; for any other type the result is set and nothing more
        // happens.
        if (pkAgreeData.getChanType() == 8 || pkAgreeData.getChanType() == 9) {
            TcpTaskCenter.sharedCenter().setConnectedCallback(new TcpTaskCenter.OnServerConnectedCallbackBlock() {
                @Override
                public void callback() {
                    // The toast and the screen start are posted to the UI thread, since both touch
                    // the UI.
                    MessagePkDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            StaticMethod.showSuccessToast("连接成功");
                            Intent intent = null;
                            // Type 8 opens the friend PK screen and type 9 opens the pronunciation
                            // PK screen.
                            if (pkAgreeData.getChanType() == 8) {
                                intent = new Intent(MessagePkDetailActivity.this, FriendPKMainActivity.class);
                            } else if (pkAgreeData.getChanType() == 9) {
                                intent = new Intent(MessagePkDetailActivity.this, PronunciationPKActivity.class);
                            }
                            // Marks this user as the invited side, not the one who started the PK.
                            intent.putExtra("isStartUser", false);            //被邀请方
                            intent.putExtra("pkId", pkAgreeData.getId());     //pk比赛id
                            intent.putExtra("msgFromUser", fromUser);
                            startActivity(intent);
                        }
                    });
                }
            });
            TcpTaskCenter.sharedCenter().setDisconnectedCallback(new TcpTaskCenter.OnServerDisconnectedCallbackBlock() {
                @Override
                public void callback(IOException exception) {
                    StaticMethod.showLog(exception.getMessage());
                }
            });
            // Both callbacks are registered before connect is called, and the stored user name is
            // passed with the host and port.
            TcpTaskCenter.sharedCenter().connect(UserSPTool.getUserName(), "203.0.113.10", 6789);
        }
    }

    @Override
    public void startNowPkSuccess(long pkId) {

    }
}
