/*
 * Binds DrawAward's eight views from a root view and routes clicks on the sign button and the
 * wheel to target.onClick. The one-argument constructor uses the activity window's decor view as
 * that root. The two clickable views are kept in fields, because unbind must detach their
 * listeners after clearing the target's fields. Every lookup is required, so a missing view or a
 * view of the wrong type fails at bind time. Binding and unbinding pair one-to-one: a second
 * unbind throws because the target has already been cleared.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class DrawAward_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private DrawAward target;

    /**
     * Held only so unbind can remove the click listener from these views.
     */
    private View awardBtnSignView;
    private View awardIvDrawView;

    @UiThread
    public DrawAward_ViewBinding(DrawAward target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawAward_ViewBinding(final DrawAward target, View source) {
        super(target, source);

        this.target = target;

        target.awardIvIcon = Utils.findRequiredViewAsType(source, R.id.award_iv_icon, "field 'awardIvIcon'", ImageView.class);
        target.awardTvName = Utils.findRequiredViewAsType(source, R.id.award_tv_name, "field 'awardTvName'", TextView.class);
        // The lookup and the cast are done as two steps because the same view is used both for the
        // field and for the click listener. The error text names both.
        View view = Utils.findRequiredView(source, R.id.award_btn_sign, "field 'awardBtnSign' and method 'onClick'");
        target.awardBtnSign = Utils.castView(view, R.id.award_btn_sign, "field 'awardBtnSign'", Button.class);
        awardBtnSignView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick, which
        // adds to the disabling done in userSign and startToRound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.awardTvCurrCount = Utils.findRequiredViewAsType(source, R.id.award_tv_curr_count, "field 'awardTvCurrCount'", TextView.class);
        target.awardIvDrawBg = Utils.findRequiredViewAsType(source, R.id.award_iv_draw_bg, "field 'awardIvDrawBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.award_iv_draw, "field 'awardIvDraw' and method 'onClick'");
        target.awardIvDraw = Utils.castView(view, R.id.award_iv_draw, "field 'awardIvDraw'", ImageView.class);
        awardIvDrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.awardTvRule = Utils.findRequiredViewAsType(source, R.id.award_tv_rule, "field 'awardTvRule'", TextView.class);
        target.award_tv_times = Utils.findRequiredViewAsType(source, R.id.award_tv_times, "field 'award_tv_times'", TextView.class);
    }

    /**
     * Clears the target's fields first, then detaches the listeners, then lets the base class
     * clear its own bindings.
     */
    public void unbind() {
        DrawAward target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.awardIvIcon = null;
        target.awardTvName = null;
        target.awardBtnSign = null;
        target.awardTvCurrCount = null;
        target.awardIvDrawBg = null;
        target.awardIvDraw = null;
        target.awardTvRule = null;
        target.award_tv_times = null;


        // Removing the listener drops the reference to the activity that the anonymous listener
        // holds.
        awardBtnSignView.setOnClickListener(null);
        awardBtnSignView = null;

        awardIvDrawView.setOnClickListener(null);
        awardIvDrawView = null;



        super.unbind();
    }
}
