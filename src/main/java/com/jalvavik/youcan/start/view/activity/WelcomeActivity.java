/*
 * Launch screen that gates the app on a consent dialog and five runtime permissions, then either
 * opens the login screen or logs in with the stored account. afterCreate starts two login
 * presenters; without permissions it shows the consent dialog, otherwise it goes straight to
 * gotoNext. gotoNext reads the saved account: an empty name goes to LoginActivity, otherwise
 * autoLogin sends the stored credentials through the first presenter. The view callbacks chain
 * onward: success() repeats the login on the second presenter with the decoded password,
 * success(User) routes to the name editor or main screen, and onError always falls back to login.
 */
package com.jalvavik.youcan.start.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.main.view.activity.MainActivity;
import com.jalvavik.youcan.mine.view.activity.PrivacyPolicyActivity;
import com.jalvavik.youcan.mine.view.activity.ServiceAgreementActivity;
import com.jalvavik.youcan.start.contract.LoginContract;
import com.jalvavik.youcan.start.presenter.LoginPresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.base64.Base64Coder;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.jalvavik.youcan.utils.tools.SettingTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSure;
import com.lantevio.refactor.data.model.bean.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 欢迎页（app启动页）
 */
public class WelcomeActivity extends BaseFullScreenActivity implements LoginContract.LoginView, com.lantevio.refactor.ui.start.contract.LoginContract.LoginView, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Saved account read in gotoNext; index 0 is the user name and index 1 the stored password.
     * Stays null until gotoNext runs with permissions, and autoLogin and success() both index it,
     * so they depend on that order.
     */
    private String[] user = null;

    /**
     * Holds this activity for use inside the anonymous span and dialog listeners, where a plain
     * this would mean the listener object.
     */
    private WelcomeActivity mContext;
    private LoginContract.LoginPresenter loginPresenter;
    private com.lantevio.refactor.ui.start.contract.LoginContract.LoginPresenter refactorLoginPresenter;

    private RxDialogLoading rxDialogLoading;
    /**
     * Request code tied to gotoNext by the annotation; the literal 100 passed to
     * requestPermissions must stay equal to it or the automatic rerun after granting never fires.
     */
    private static final int RC_EXTERNAL_STORAGE_PERM = 100;


    @Override
    protected void afterCreate() {
        mContext = this;
        System.out.println("android版本：" + Build.VERSION.SDK_INT);
        // Both presenters are created and started here and stopped together in onDestroy;
        // loginPresenter drives autoLogin, refactorLoginPresenter the second login in success().
        loginPresenter = new LoginPresenterImpl(this,this);
        loginPresenter.onStart();
        refactorLoginPresenter = new com.lantevio.refactor.ui.start.presenter.LoginPresenterImpl(this, this);
        refactorLoginPresenter.onStart();
        if (!hasPermission()) {
            showPopuView();
        } else {
            gotoNext();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission of request code 100 is
     * granted, which is how the flow resumes after the system prompt. With permissions it branches
     * on the saved user name; without them it asks for the same five permissions that
     * hasPermission checks.
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_PERM)
    private void gotoNext() {
        if (hasPermission()) {
            SettingTool.getInstance();
            // 获取用户名密码
            user = UserSPTool.getUserAccount();
            // An empty or null name means no saved account, so the user must log in by hand;
            // autoLogin also needs user[1] to be present.
            if (TextUtils.isEmpty(user[0])) {
                gotoLogin();
            } else {
                autoLogin();
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_des), 100,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Consent dialog with the linked terms text. It cannot be dismissed by back or outside taps,
     * so the user must pick one of the two buttons.
     */
    private void showPopuView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_auto_link, null);
        TextView mTvContent = contentView.findViewById(R.id.tv_content);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mTvSure = contentView.findViewById(R.id.tv_sure);
        mTvContent.setText(getClickableSpan());
        // Needed for ClickableSpan taps to reach their onClick; without a LinkMovementMethod the
        // links only look like links.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog = builder.create();
        dialog.setView(contentView);
        dialog.setCancelable(false);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing consent closes the launch screen instead of continuing.
                finish();
                dialog.cancel();
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing with permissions missing shows the explanation dialog first; with them
                // already granted it continues straight to the account check.
                if (!hasPermission()) {
                    permissionDialog();
                } else {
                    gotoNext();
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Builds the consent text with two tappable links that open the service agreement and the
     * privacy policy screens.
     */
    private SpannableString getClickableSpan() {
        String content = "请你务必审慎阅读，充分理解\u201c服务协议\u201d和\u201c隐私政策\u201d各条款，包括但不限于：为了向你提供视频学习、内容分享等服务,我们需要收集你的位置信息、设备信息等个人信息。你可以在\u201c设置\u201d中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意。请点击\u201c同意\u201d开始接受我们的服务。";
        SpannableString spannableString = new SpannableString(content);
        //需要点击的字符串在整段文字中的起止位置
        spannableString.setSpan(new UnderlineSpan(), 112, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each link stacks three spans on one range: underline, click handler and blue text.
        // Ranges are start-inclusive, end-exclusive offsets, so 112 to 117 covers five characters;
        // any edit to the text before them shifts which characters are linked.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                startActivity(intent);
            }
        }, 112, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 112, 117, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), 119, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        }, 119, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 119, 124, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Explains why the permissions are needed, with the three permission names highlighted, before
     * the system prompt is shown.
     */
    private void permissionDialog() {
        RxDialogSure dialogSure = new RxDialogSure(mContext);
        dialogSure.getTitleView().setText("权限申请");
        dialogSure.getLogoView().setVisibility(View.GONE);
        RxTextTool.getBuilder("优行英语需要获取")
                .append("存储空间").setForegroundColor(Color.parseColor("#F6B141"))
                .append("、").append("设备信息").setForegroundColor(Color.parseColor("#F6B141"))
                .append("、").append("位置信息").setForegroundColor(Color.parseColor("#F6B141"))
                .append("权限，用于您学习数据存储，学习视频缓存，教材资源下载等功能顺利使用，保障运行顺畅与设备安全。").into(dialogSure.getContentView());
        dialogSure.getSureView().setText("去授权");
        // gotoNext runs while permissions are still missing, so it issues the system request
        // rather than reading the account.
        dialogSure.getSureView().setOnClickListener(view -> {
            gotoNext();
            dialogSure.cancel();
        });
        dialogSure.show();
    }

    /**
     * Used for a missing account and for any login error; the launch screen finishes so it is not
     * left on the back stack.
     */
    private void gotoLogin() {
        finish();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Sends the stored password as saved, without decoding, and passes false as the presenter's
     * second argument; the outcome comes back through the view callbacks or onError.
     */
    private void autoLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("username", user[0]);
        params.put("password", user[1]);
        params.put("deviceType", "1");
        loginPresenter.login(params, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写这个方法，防止点击返回键，留在启动页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty; success() and success(User) carry the login flow instead.
     */
    @Override
    public void loginSuccess(Myself myself) {

    }

    /**
     * The old session is set; the refactor's is set with the same account, its password as typed
     * (the stored one is the encoded form).
     */
    @Override
    public void success() {
        hideLoadingProgress();
        Map<String, String> params = new HashMap<>();
        params.put("username", user[0]);
        params.put("password", Base64Coder.decodeString(user[1]));
        refactorLoginPresenter.login(params);
    }

    @Override
    public void success(User data) {
        jumpToMain();
    }

    @Override
    public void success(String msg) {

    }

    /**
     * Looks up the saved user id in the local database: a blank name sends the user to
     * EditNameActivity, otherwise MainActivity opens with FLAG_ACTIVITY_CLEAR_TOP. Both paths
     * finish this screen.
     */
    private void jumpToMain() {
        if (TextUtils.isEmpty(DBDataManager.getUserInfoByUserId(UserSPTool.getUserId()).getName())) {
            startActivity(new Intent(this,EditNameActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onError(String msg) {
        // 不管是token过期还是失败，都去登录
        StaticMethod.showErrorToast(msg);
        gotoLogin();
    }

    @Override
    public void showLoadingProgress() {
        // Skipped once the activity is finishing, since a dialog cannot be shown then. Each call
        // creates a new dialog in rxDialogLoading, so hideLoadingProgress only reaches the latest
        // one.
        if (!mContext.isFinishing()) {
            rxDialogLoading = new RxDialogLoading(this);
            rxDialogLoading.setCancelable(false);
            rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
            rxDialogLoading.show();
        }
    }

    @Override
    public void hideLoadingProgress() {
        // Null until the first show; dismissing only when showing avoids acting on an already
        // closed dialog.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only loginPresenter is checked; both are set together in afterCreate, so
        // refactorLoginPresenter is set whenever it is.
        if (loginPresenter != null) {
            loginPresenter.onStop();
            refactorLoginPresenter.onStop();
        }
        // Closes any loading dialog so it is not left attached to a destroyed activity.
        hideLoadingProgress();
    }

    /**
     * Grant and denial callbacks are left empty; resumption after a grant comes from the
     * AfterPermissionGranted annotation on gotoNext, and a denial leaves the screen as it is.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检查是否拥有权限
     */
    private boolean hasPermission() {
        // True only when all five permissions are held; the same set, in another order, is
        // requested in gotoNext.
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.main_activity_welcome;
    }
}
