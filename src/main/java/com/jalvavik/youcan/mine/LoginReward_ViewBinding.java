/*
 * Binds LoginReward directly as a ButterKnife Unbinder, with no base binding. It finds the day,
 * diamond and current-book labels as required views and attaches a debounced listener to each of
 * the back, go and reward buttons; every listener forwards the clicked view to the single onClick
 * method. Each button view is kept in a field only so unbind can detach its listener later. unbind
 * runs once, nulling the activity's fields and the listeners, and a second call throws.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;

public class LoginReward_ViewBinding implements Unbinder {
    private LoginReward target;

    /**
     * Button views kept only so their listeners can be removed; the activity holds no fields for
     * them.
     */
    private View loginBtnBackView;
    private View loginBtnGoView;
    private View loginBtnRewardView;

    @UiThread
    public LoginReward_ViewBinding(LoginReward target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginReward_ViewBinding(final LoginReward target, View source) {
        this.target = target;

        View view;
        target.loginTvDay = Utils.findRequiredViewAsType(source, R.id.login_tv_day, "field 'loginTvDay'", TextView.class);
        target.loginTvDiamond = Utils.findRequiredViewAsType(source, R.id.login_tv_diamond, "field 'loginTvDiamond'", StrokeTextView.class);
        target.loginTvCurrBook = Utils.findRequiredViewAsType(source, R.id.login_tv_curr_book, "field 'loginTvCurrBook'", TextView.class);
        // The description string is used in the error message if the view is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.login_btn_back, "method 'onClick'");
        loginBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets onClick switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_go, "method 'onClick'");
        loginBtnGoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn_reward, "method 'onClick'");
        loginBtnRewardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginReward target = this.target;
        // Clearing target right after this check makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginTvDay = null;
        target.loginTvDiamond = null;
        target.loginTvCurrBook = null;

        loginBtnBackView.setOnClickListener(null);
        loginBtnBackView = null;
        loginBtnGoView.setOnClickListener(null);
        loginBtnGoView = null;
        loginBtnRewardView.setOnClickListener(null);
        loginBtnRewardView = null;
    }
}
