/*
 * Runs the login screen. afterCreate binds the two text fields, starts both presenters and wires
 * the button to login(). login() checks the fields and passes them to the first presenter. That
 * presenter's success() callback sends the same account and password to the second presenter,
 * whose success(User) picks the next screen and finishes this one. Both presenters take this
 * activity as their context and view, and onDestroy stops them.
 */
package com.jalvavik.youcan.start.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.start.contract.LoginContract;
import com.jalvavik.youcan.start.presenter.LoginPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页: the account and password typed here go through the same presenter as the automatic
 * login on the welcome screen; the typed password is encoded before it is sent and stored.
 * After that login the refactor's presenter logs the same account in for the refactor's session.
 */
public class LoginActivity extends BaseFullScreenActivity implements LoginContract.LoginView,
        com.lantevio.refactor.ui.start.contract.LoginContract.LoginView {

    private EditText etAccount;
    private EditText etPassword;
    private LoginContract.LoginPresenter loginPresenter;
    /**
     * The second session's presenter; only success() calls its login.
     */
    private com.lantevio.refactor.ui.start.contract.LoginContract.LoginPresenter refactorLoginPresenter;
    private RxDialogLoading rxDialogLoading;

    @Override
    protected int getChildContentViewId() {
        return R.layout.start_activity_login;
    }

    @Override
    protected void afterCreate() {
        etAccount = findViewById(R.id.login_et_account);
        etPassword = findViewById(R.id.login_et_password);
        loginPresenter = new LoginPresenterImpl(this, this);
        // Each presenter is started before the button can call login on it.
        loginPresenter.onStart();
        refactorLoginPresenter = new com.lantevio.refactor.ui.start.presenter.LoginPresenterImpl(this, this);
        refactorLoginPresenter.onStart();
        findViewById(R.id.login_btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The account is trimmed but the password is not, so leading or trailing spaces are sent
        // as part of it.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The account is checked first, so with both fields empty only the account toast shows.
        if (TextUtils.isEmpty(account)) {
            StaticMethod.showWornToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            StaticMethod.showWornToast("请输入密码");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", account);
            params.put("password", password);
            params.put("deviceType", "1");
            // Results are handled in the callbacks below.
            loginPresenter.login(params, true);
        }
    }

    @Override
    public void loginSuccess(Myself myself) {

    }

    /**
     * The old session is set; the refactor's is set with the same account and the typed password.
     */
    @Override
    public void success() {
        hideLoadingProgress();
        // The password is read raw from the field again; no encoding step is applied on this path.
        Map<String, String> params = new HashMap<>();
        params.put("username", etAccount.getText().toString().trim());
        params.put("password", etPassword.getText().toString());
        refactorLoginPresenter.login(params);
    }

    /**
     * As after the automatic login: a user with no stored name enters it first.
     */
    @Override
    public void success(User data) {
        // An empty or null name leads to EditNameActivity, which opens the main screen itself once
        // the name is saved.
        if (TextUtils.isEmpty(DBDataManager.getUserInfoByUserId(UserSPTool.getUserId()).getName())) {
            startActivity(new Intent(this, EditNameActivity.class));
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and finishes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // Runs on both branches, so back never returns to the login screen.
        finish();
    }

    @Override
    public void success(String msg) {

    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void showLoadingProgress() {
        // No dialog is shown on a finishing activity, whose window could no longer host it.
        if (!isFinishing()) {
            // Each call makes a new dialog, and the field keeps only the latest one, which
            // hideLoadingProgress dismisses.
            rxDialogLoading = new RxDialogLoading(this);
            // Back cannot close it; only hideLoadingProgress does.
            rxDialogLoading.setCancelable(false);
            rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
            rxDialogLoading.show();
        }
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.onStop();
            refactorLoginPresenter.onStop();
        }
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        hideLoadingProgress();
    }
}
