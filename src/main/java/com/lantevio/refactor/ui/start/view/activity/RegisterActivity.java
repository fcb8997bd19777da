/*
 * Drives the registration screen: the user enters a phone number, a verification code, a name and
 * a password twice, then accepts the terms. Asking for a code starts a 90-second countdown on the
 * code button and passes the number to the LoginPresenter. Submitting checks the fields in a fixed
 * order and hands a parameter map to the presenter. The presenter calls back through the LoginView
 * methods to show or hide the loading dialog, show toasts, or open MainActivity on success.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.activity.PrivacyPolicyActivity;
import com.jalvavik.youcan.mine.view.activity.ServiceAgreementActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.RxKeyboardTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.ui.main.MainActivity;
import com.lantevio.refactor.ui.start.contract.LoginContract;
import com.lantevio.refactor.ui.start.presenter.LoginPresenterImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.youcan.basis.util.StatusBarUtil;

/**
 * Description 注册界面
 */
public class RegisterActivity extends BaseToolbarActivity implements LoginContract.LoginView {
    @BindView(R.id.pass_et_phone) EditText passEtPhone;
    @BindView(R.id.pass_btn_code) TextView passBtnCode;
    @BindView(R.id.pass_et_code) EditText passEtCode;
    @BindView(R.id.pass_et_name) EditText passName;
    @BindView(R.id.pass_et_pass) protected EditText passEtPass;
    @BindView(R.id.pass_et_pass2) protected EditText passEtPass2;
    @BindView(R.id.pass_btn_sure) protected TextView passBtnSure;
    @BindView(R.id.register_check) AppCompatCheckBox checkBox;
    /**
     * Countdown length in seconds; the button shows 90 down to 0.
     */
    private static final int TIME_FULL = 90;
    /**
     * my_phone keeps its last value between clicks, which matters when the phone field is
     * disabled.
     */
    protected String my_code = "", my_pass = "", my_phone = "", my_name = "";
    private LoginContract.LoginPresenter loginPresenter;
    private RegisterActivity mContext;
    /**
     * 加载框可自己定义
     */
    private RxDialogLoading rxDialogLoading;
    /**
     * 验证码倒计时
     */
    private Disposable countDownSubscription;
    @Override
    protected int getChildContentViewId() {
        return R.layout.account_activity_register;
    }

    @Override
    protected void afterCreate() {
        mContext = this;
        showBack();
        setTitle("");

        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        // The activity is passed both as the context and as the LoginView that receives callbacks.
        loginPresenter = new LoginPresenterImpl(this, this);

        // Submit stays disabled until the agreement box is checked, and the listener keeps it in
        // step with the box afterwards.
        passBtnSure.setEnabled(false);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> passBtnSure.setEnabled(isChecked));

        StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);
    }

    @OnClick({R.id.pass_btn_code, R.id.pass_btn_sure,R.id.register_help,R.id.register_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pass_btn_code:
                // The phone field is read and checked only while it is enabled; otherwise the code
                // is sent to whatever my_phone already holds, which starts as "".
                if (passEtPhone.isEnabled()) {
                    my_phone = passEtPhone.getText().toString();
                    // Only the length is checked: "1380013800" (10 characters) is rejected, while
                    // any 11 or more characters pass.
                    if (my_phone.length()<11) {
                        StaticMethod.showWornToast("请输入正确的手机号");
                        return;
                    }
                }
                passEtCode.setFocusable( true );
                passEtCode.setFocusableInTouchMode( true );
                passEtCode.requestFocus();

                RxKeyboardTool.hideSoftInput( this );
                // The button is disabled and the countdown starts before the request is sent, so
                // repeat taps cannot send another code while one is pending.
                passBtnCode.setEnabled( false );
                startCountDown();
                loginPresenter.sendIdentifyingCode( my_phone);
                break;
            case R.id.pass_btn_sure://注册
                register();
                break;
            case R.id.register_agreement:
                startActivity( new Intent( RegisterActivity.this, PrivacyPolicyActivity.class ) );
                break;

            case R.id.register_help:
                startActivity( new Intent( RegisterActivity.this, ServiceAgreementActivity.class ) );
                break;
            default:
                break;
        }
    }

    /**
     * 开始计时器
     */
    private void startCountDown() {
        // interval emits 0, 1, 2… starting at once; take(91) and TIME_FULL minus n turn these into
        // 90…0 over 90 seconds. observeOn moves the button updates onto the main thread, since
        // interval ticks on a background scheduler.
        Observable.interval( 0, 1, TimeUnit.SECONDS )
                .take( TIME_FULL + 1 )
                .map( aLong -> TIME_FULL - aLong )
                .doOnSubscribe( disposable -> passBtnCode.setEnabled( false ) )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is saved so that onDestroy can stop the timer.
                        countDownSubscription = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        passBtnCode.setText( getString( R.string.register_count_dowm_text, aLong ) );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error the button stays disabled with its last number, because only
                        // onComplete re-enables it.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        passBtnCode.setText( "发送验证码" );
                        passBtnCode.setEnabled( true );
                    }
                } );
    }

    private void register() {
        my_code = passEtCode.getText().toString();
        my_phone = passEtPhone.getText().toString();
        my_pass = passEtPass.getText().toString();
        my_name = passName.getText().toString();
        String mPass2 = passEtPass2.getText().toString();
        // Only the first failing check shows a toast. The password is tested for format before it
        // is compared with the second entry.
        if (TextUtils.isEmpty( my_name )) StaticMethod.showWornToast( "请输入名字" );
        else if (TextUtils.isEmpty( my_phone )) StaticMethod.showWornToast( "请输入手机号" );
        else if (TextUtils.isEmpty( my_code )) StaticMethod.showWornToast( "请输入验证码" );
        else if (!StaticMethod.checkPwd( my_pass )) StaticMethod.showWornToast( "请输入6-18位密码" );
        else if (!my_pass.equals( mPass2 )) StaticMethod.showWornToast( "两次输入的密码不一致" );
        else if (!checkBox.isChecked()) return;
        else {
            Map<String, String> map = new HashMap<>();
            // The phone number is sent as the username.
            map.put( "username", my_phone);
            map.put( "telCode",my_code );
            map.put( "password",my_pass );
            map.put( "name",my_name );
            loginPresenter.register( map );
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        loginPresenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onStop also runs here, so onDestroy calls it a second time after a normal pause.
        loginPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) loginPresenter.onStop();
        // This stops the countdown so that its callbacks no longer touch the destroyed activity's
        // views.
        if (countDownSubscription!=null && !countDownSubscription.isDisposed()) countDownSubscription.dispose();
    }
    @Override
    protected void onMenuClick(View v) { }

    @Override
    public void showLoadingProgress() {
        rxDialogLoading.setLoadingText( getString( R.string.dialog_waitting_text ) );//加载进度提示语
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The guard lets the presenter call this whether or not the dialog is showing.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void success(String msg) {
        StaticMethod.showSuccessToast( msg );
    }

    @Override
    public void success(User t) {
        Intent i = new Intent( mContext, MainActivity.class );
        // The new task replaces the existing one, so Back from MainActivity does not return to
        // registration.
        i.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity( i );
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast( msg );
    }
}
