/*
 * Lets the user edit a friend's remark name. afterCreate reads the friend account, nickname and
 * current remark from the launching intent, shows the nickname as a hint and prefills the remark.
 * Either top button runs editRemarkName. An empty entry just closes the screen; otherwise the
 * presenter is asked to change the remark, and its callbacks show or hide a blocking loading
 * dialog and report the outcome. On success the new remark goes back to the caller in the result
 * intent, under the same key it arrived with.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.msg.contract.FriendOperateContract;
import com.jalvavik.youcan.msg.presenter.FriendOperatePresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

/**
 * 修改好友备注界面
 */
public class FriendTagActivity extends BaseActivity implements FriendOperateContract.FriendOperateView {

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.tag_alter_edit)
    EditText tagAlterEdit;

    /**
     * Created in afterCreate and stopped in onDestroy; its answers come back through the view
     * methods below.
     */
    private FriendOperateContract.FriendOperatePresenter friendOperatePresenter;

    private RxDialogLoading rxDialogLoading;

    private String username = "";
    private String nick = "";
    private String remark = "";

    /**
     * Trimmed text sent with the last request; success returns this value, so it must be set
     * before the request goes out.
     */
    private String text_show = "";

    private FriendTagActivity mContext;

    @Override
    protected void afterCreate() {
        mContext = this;
        this.friendOperatePresenter = new FriendOperatePresenterImpl(this);
        this.friendOperatePresenter.onStart();

        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText("修改备注");
        tv_right_text.setText("完成");
        tv_right_text.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);


        username = getIntent().getStringExtra("friendAccount");
        nick = getIntent().getStringExtra("friendNickName");
        remark = getIntent().getStringExtra("remarkName");


        tagAlterEdit.setHint("好友昵称：" + nick);
        if (!TextUtils.isEmpty(remark)) {
            tagAlterEdit.setText(remark);
            // Moves the cursor to the end of the prefilled remark, so typing adds to it.
            tagAlterEdit.setSelection(remark.length());
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_friend_tag;
    }

    protected void onMenuClick(View v) {

    }

    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.fl_left_bt:
            // Back and done fall through to the same save path, so leaving while the field has
            // text also submits it.
            case R.id.fl_right_bt:
                editRemarkName();
                break;
        }
    }

    /**
     * 编辑备注
     */
    private void editRemarkName() {
        text_show = tagAlterEdit.getText().toString().trim();
        // No request is sent for empty or blank input: for example, "  " trims to "" and the
        // screen just closes.
        if (TextUtils.isEmpty(text_show)) {
            finish();
        } else {
            // The outcome arrives later through success or onError.
            friendOperatePresenter.modifyFriendInfo(username, 0, text_show);
        }

    }

    @OnClick(R.id.tag_alter_img)
    public void onCleanClick() {
        tagAlterEdit.setText("");
    }

    @Override
    public void showLoadingProgress() {
        // Each call makes a new non-cancelable dialog; hideLoadingProgress dismisses only the most
        // recent one.
        rxDialogLoading = new RxDialogLoading(mContext);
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
        // The error text passed in is not shown. Every failure shows the same message and closes
        // the screen.
        StaticMethod.showErrorToast("修改失败，请检查网络！");
        this.finish();
    }

    @Override
    public void addError() {
        //do nothing
    }

    @Override
    public void dealSuccess(boolean agree, int newOper) {
        //do nothing
    }

    @Override
    public void success() {
        StaticMethod.showSuccessToast("修改成功");
        // Reuses the launching intent, so the caller gets its own extras back with remarkName
        // replaced by the saved text.
        setResult(RESULT_OK, getIntent().putExtra("remarkName", text_show));
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a teardown that happens before afterCreate has run.
        if (friendOperatePresenter != null) {
            friendOperatePresenter.onStop();
        }
        super.onDestroy();
    }
}
