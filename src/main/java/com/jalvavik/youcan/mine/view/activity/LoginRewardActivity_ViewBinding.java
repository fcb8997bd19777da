/*
 * Binds the sign-in reward page's two text views to LoginRewardActivity fields and sends clicks on
 * its back and reward buttons to the activity's single onClick method. Both buttons get Butter
 * Knife debouncing listeners that pass the clicked view along, so onClick can branch on its id.
 * The button views are kept in this object so unbind can detach their listeners; unbind also nulls
 * the text fields and throws if called twice.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;

public class LoginRewardActivity_ViewBinding implements Unbinder {
    private LoginRewardActivity target;

    private View loginBtnBackView;

    private View loginBtnRewardView;

    public LoginRewardActivity_ViewBinding(LoginRewardActivity target) {
        // Searches the whole window, through its decor view, for every required id.
        this(target, target.getWindow().getDecorView());
    }

    public LoginRewardActivity_ViewBinding(final LoginRewardActivity target, View source) {
        this.target = target;

        View view;
        target.loginTvDay = Utils.findRequiredViewAsType(source, R.id.login_tv_day, "field 'loginTvDay'", TextView.class);
        target.tv_sign_coins = Utils.findRequiredViewAsType(source, R.id.tv_sign_coins, "field 'tv_sign_coins'", StrokeTextView.class);
        // Throws at bind time if the layout has no login_btn_back; the view is not copied into any
        // activity field.
        view = Utils.findRequiredView(source, R.id.login_btn_back, "method 'onClick'");
        loginBtnBackView = view;
        // The anonymous listener holds the final target, which is why unbind must remove it to
        // release the activity.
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
    public void unbind() {
        LoginRewardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind call fail the check above.
        this.target = null;

        target.loginTvDay = null;
        target.tv_sign_coins = null;

        // Each stored button loses its listener and is then dropped from this binding.
        loginBtnBackView.setOnClickListener(null);
        loginBtnBackView = null;
        loginBtnRewardView.setOnClickListener(null);
        loginBtnRewardView = null;
    }
}
