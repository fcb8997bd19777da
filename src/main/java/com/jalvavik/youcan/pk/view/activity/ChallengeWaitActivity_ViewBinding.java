/*
 * Binds ChallengeWaitActivity's annotated view fields to views in its layout and routes
 * start-button clicks to onStartClick, on top of the toolbar base class's bindings. The
 * constructor looks up each view under source and assigns it straight into the activity's
 * package-visible fields. unbind reverses this by nulling those fields and detaching the click
 * listener, and it may run only once.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ChallengeWaitActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private ChallengeWaitActivity target;

    private View waitBtnStartView;

    public ChallengeWaitActivity_ViewBinding(ChallengeWaitActivity target) {
        // Uses the window's decor view as the root, so that every view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ChallengeWaitActivity_ViewBinding(final ChallengeWaitActivity target, View source) {
        // The base binding is filled first, so the toolbar fields exist before these.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout and the fields must stay in step.
        target.waitTvHour = Utils.findRequiredViewAsType(source, R.id.wait_tv_hour, "field 'waitTvHour'", TextView.class);
        target.waitTvHourLable = Utils.findRequiredViewAsType(source, R.id.wait_tv_hour_label, "field 'waitTvHourLable'", TextView.class);
        target.waitTvMin = Utils.findRequiredViewAsType(source, R.id.wait_tv_min, "field 'waitTvMin'", TextView.class);
        target.waitTvSec = Utils.findRequiredViewAsType(source, R.id.wait_tv_sec, "field 'waitTvSec'", TextView.class);
        target.waitTvTip = Utils.findRequiredViewAsType(source, R.id.wait_tv_tip, "field 'waitTvTip'", TextView.class);
        target.waitTvOrg = Utils.findRequiredViewAsType(source, R.id.wait_tv_org, "field 'waitTvOrg'", TextView.class);
        target.waitTvDia = Utils.findRequiredViewAsType(source, R.id.wait_tv_dia, "field 'waitTvDia'", TextView.class);
        target.tv_challenge_reward_more = Utils.findRequiredViewAsType(source, R.id.tv_challenge_reward_more, "field 'tv_challenge_reward_more'",TextView.class);
        target.waitTvDate = Utils.findRequiredViewAsType(source, R.id.wait_tv_date, "field 'waitTvDate'", TextView.class);
        target.waitTvTime = Utils.findRequiredViewAsType(source, R.id.wait_tv_time, "field 'waitTvTime'", TextView.class);
        target.waitTvDateEnd = Utils.findRequiredViewAsType(source, R.id.wait_tv_date_end, "field 'waitTvDateEnd'", TextView.class);
        target.waitTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.wait_tv_time_end, "field 'waitTvTimeEnd'", TextView.class);

        // The button is fetched as a plain View and kept in waitBtnStartView so that unbind can
        // later remove the listener set on it.
        View view = Utils.findRequiredView(source, R.id.wait_btn_start, "field 'waitBtnStart' and method 'onStartClick'");
        target.waitBtnStart = Utils.castView(view, R.id.wait_btn_start, "field 'waitBtnStart'", Button.class);
        waitBtnStartView = view;
        // The debouncing listener drops rapid repeat clicks, so onStartClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClick();
            }
        });
        target.ll_wait_time = Utils.findRequiredViewAsType(source, R.id.ll_wait_time, "field 'll_wait_time'", LinearLayout.class);
        target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChallengeWaitActivity target = this.target;
        // Clearing target first marks the binding as spent, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitTvHour = null;
        target.waitTvHourLable = null;

        target.waitTvMin = null;
        target.waitTvSec = null;
        target.waitTvTip = null;

        target.waitTvOrg = null;
        target.waitTvDia = null;
        target.tv_challenge_reward_more = null;
        target.waitTvDate = null;
        target.waitTvTime = null;

        target.waitTvDateEnd = null;
        target.waitTvTimeEnd = null;

        target.waitBtnStart = null;

        target.ll_wait_time = null;
        target.ll_root_view = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        waitBtnStartView.setOnClickListener(null);
        waitBtnStartView = null;

        // The base bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
