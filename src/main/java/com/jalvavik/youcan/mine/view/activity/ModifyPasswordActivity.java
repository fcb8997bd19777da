/*
 * Screen for changing or, when launched with can_write true, recovering a password using an SMS
 * code. The intent flag decides whether the phone field is editable; when it is locked, the code
 * and the new password are tied to the stored user name instead. Requesting a code disables the
 * button, starts a 90-second countdown on the main thread and asks the presenter to send a code;
 * confirming checks the code and both password fields and sends a username, password and code map
 * to the presenter. The presenter calls back for loading, errors, code sent and password changed.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.start.contract.PasswordContract;
import com.jalvavik.youcan.start.presenter.PasswordPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.RxKeyboardTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

//修改密码
public class ModifyPasswordActivity extends BaseToolbarActivity implements PasswordContract.PasswordView {
    /**
     * The countdown shows TIME_FULL down to 0, so the button stays disabled for about this many
     * seconds.
     */
    private static final int TIME_FULL = 90; // 倒计时秒数

    @BindView(R.id.pass_et_phone)
    EditText passEtPhone;
    @BindView(R.id.pass_btn_code)
    Button passBtnCode;
    @BindView(R.id.pass_et_code)
    EditText passEtCode;
    @BindView(R.id.pass_et_pass)
    protected EditText passEtPass;

    @BindView(R.id.pass_et_pass2)
    protected EditText passEtPass2;
    @BindView(R.id.pass_btn_sure)
    protected Button passBtnSure;

    private boolean running = false;
    private Observable<Long> mObservable;

    protected String my_code = "";
    protected String my_pass = "";
    protected String my_phone = "";//用户的手机号
    private Subscription subscription;

    /**
     * Read from the can_write intent extra; with no extra the phone stays locked.
     */
    private boolean canWrite = false;//手机号码是否可以写，false:不可以,默认，true:可以的

    private PasswordContract.PasswordPresenter passwordPresenter;
    private RxDialogLoading rxDialogLoading;

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("修改密码");
        canWrite = getIntent().getBooleanExtra("can_write", false);
        setPhoneCanWrite(canWrite);
        passwordPresenter = new PasswordPresenterImpl(this, this);
        passwordPresenter.onStart();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_alert_pass;
    }

    /**
     * 设置手机号码
     */
    protected void setPhoneCanWrite(boolean write) {
        // The title set here replaces the one set just before in afterCreate.
        if (write) {
            //可以填写,表示忘记密码
            setTitle("忘记密码");
            passEtPhone.setText("");
            passEtPhone.setHint("请输入手机号");
            passEtPhone.setGravity(Gravity.CENTER_VERTICAL);
            passEtPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Caps input at 11 characters; onClick rejects fewer than 11, so only 11-digit input
            // is accepted.
            passEtPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            passEtPhone.setEnabled(true);
            passEtPhone.requestFocus();
        } else {
            //不可以填写
            passEtPhone.setText(getString(R.string.user_info_bind_phone, UserSPTool.getUserName()));
            passEtPhone.setEnabled(false);
            passEtCode.requestFocus();
        }
    }

    @OnClick({R.id.pass_btn_code, R.id.pass_btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pass_btn_code://发送验证码
                // Only an editable field is checked and copied into my_phone; in locked mode this
                // whole block is skipped.
                if (passEtPhone.isEnabled()) {
                    //可以填写
                    this.my_phone = passEtPhone.getText().toString();
                    if (my_phone.length() < 11) {
                        StaticMethod.showWornToast("请输入正确的手机号");
                        return;
                    }
                }
                passEtCode.setFocusable(true);
                passEtCode.setFocusableInTouchMode(true);
                passEtCode.requestFocus();
                RxKeyboardTool.hideSoftInput(ModifyPasswordActivity.this);
                // The button is disabled before the countdown starts, and only onCompleted
                // re-enables it.
                passBtnCode.setEnabled(false);
                startCountDown();
                getCheckCode();
                break;
            case R.id.pass_btn_sure://确定
                startAlertPass();
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Example: take(91) lets interval emit 0 through 90, and the map turns them into 90, 89
        // down to 0, the first emitted immediately, then onCompleted fires.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS).take(TIME_FULL + 1)
                .map(aLong -> TIME_FULL - aLong)
                .doOnSubscribe(() -> passBtnCode.setEnabled(false));
        // interval emits on a background scheduler, so results are moved to the main thread before
        // they touch the button.
        subscription = mObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Restores the button label and lets the user request another code once
                        // the count reaches 0.
                        passBtnCode.setText("发送验证码");
                        passBtnCode.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable arg0) {
                        // An error only logs; it leaves the button disabled and its countdown text
                        // unchanged.
                        arg0.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        passBtnCode.setText(getString(R.string.register_count_dowm_text, aLong));
                    }
                });
    }

    /**
     * 获取验证码
     */
    protected void getCheckCode() {
        // An empty my_phone means the field was locked, so the stored user name is used as the
        // number.
        if (TextUtils.isEmpty(my_phone)) {
            passwordPresenter.getTelCode(UserSPTool.getUserName());
        } else {
            passwordPresenter.getTelCode(my_phone);
        }
    }

    /**
     * 开始修改密码
     */
    private void startAlertPass() {
        my_code = passEtCode.getText().toString();
        my_pass = passEtPass.getText().toString();
        String my_pass2 = passEtPass2.getText().toString();
        // Checks run in order: code, then password, then the match; e.g. a filled password with an
        // empty repeat fails only the match check.
        if (TextUtils.isEmpty(my_code)) {
            StaticMethod.showWornToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(my_pass)) {
            StaticMethod.showWornToast("请输入密码");
            return;
        }
        if (!my_pass.equals(my_pass2)) {
            StaticMethod.showWornToast("两次输入的密码不一致");
            return;
        }

        sendToServer();
    }

    /**
     * Uses the same my_phone-or-stored-name choice as getCheckCode, so the code is verified
     * against the number it was sent to.
     */
    protected void sendToServer() {
        Map<String, String> param = new HashMap<>();
        if (TextUtils.isEmpty(my_phone)) {
            param.put("username", UserSPTool.getUserName());
        } else {
            param.put("username", my_phone);
        }
        param.put("password", my_pass);
        param.put("telCode", my_code);
        passwordPresenter.modifyPassword(param);
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is built on each call; only the latest is kept for hiding.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.submit_prompt_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        this.running = false;
        if (passwordPresenter != null) {
            passwordPresenter.onStop();
        }
        // Unsubscribing stops countdown updates that would otherwise reach the button after the
        // activity is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Called last, after the presenter is stopped and the countdown is cancelled.
        super.onDestroy();
    }

    @Override
    public void success(String msg) {
        // Shows the presenter's message after a code is sent; the screen stays open for entering
        // it.
        StaticMethod.showSuccessToast(msg);
    }

    @Override
    public void modifySuccess() {
        StaticMethod.showSuccessToast("修改成功");
        // Finishing on success leaves the screen once the password is changed.
        finish();
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
