/*
 * Screen where the signed-in user types feedback and submits it through the toolbar menu text. On
 * creation it loads the current user's record from local storage by the stored user id, then
 * creates and starts a presenter that takes this activity as its view. Submitting trims the text,
 * rejects empty input with a warning toast, and otherwise hands the text plus the user's username
 * and name to the presenter. The presenter reports back through the loading, error and success
 * callbacks; success closes the screen.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenWithToolbarActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.mine.contract.FeedbackContract;
import com.jalvavik.youcan.mine.presenter.FeedbackPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

/**
 * 反馈页面
 */
public class FeedbackActivity extends BaseFullScreenWithToolbarActivity implements FeedbackContract.FeedbackView {

    @BindView(R.id.feed_back_edit)
    EditText feedBackEdit;//反馈的信息

    private RxDialogLoading rxDialogLoading;//等待的进度条

    private FeedbackContract.FeedbackPresenter feedbackPresenter;
    private String feed = "";
    private UserInfo userInfo;//用户信息

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("意见反馈");
        showMenuText("提交");
        // Looked up once here and reused on each submit, so the user info reflects the moment the
        // screen opened.
        this.userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        feedbackPresenter = new FeedbackPresenterImpl(this);
        // The presenter is started here and stopped in onDestroy, pairing its lifecycle with the
        // activity's.
        feedbackPresenter.onStart();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_feed_back;
    }

    @Override
    protected void onMenuClick(View view) {
        //提交
        feed = feedBackEdit.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty and is not sent.
        if (TextUtils.isEmpty(feed)) {
            StaticMethod.showWornToast("请输入内容");
            return;
        }
        feedbackPresenter.feedback(feed, userInfo.getUsername(), userInfo.getName());
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast("反馈失败");
    }

    @Override
    public void success() {
        StaticMethod.showSuccessToast("反馈成功");
        // Closing the screen on success means a submission cannot be repeated from the same
        // screen.
        finish();
    }

    @Override
    public void showLoadingProgress() {
        // A fresh non-cancelable dialog is made on each call, and the field keeps only the latest
        // one.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_init_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Guarded so it is harmless before any dialog was shown or after it was already dismissed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (feedbackPresenter != null) {
            feedbackPresenter.onStop();
        }
        // Dismissing here keeps a still-visible loading dialog from outliving the destroyed
        // activity.
        hideLoadingProgress();
    }
}
