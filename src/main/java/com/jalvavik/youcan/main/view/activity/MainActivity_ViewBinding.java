/*
 * Connects MainActivity's bound fields and tab clicks to the views under a root view, and undoes
 * both in unbind. The constructor looks up each required view by id and stores it on the activity.
 * It gives the four tab containers click listeners that forward to onTabClick. Those containers
 * are kept here so unbind can remove their listeners after clearing the activity's fields.
 */
package com.jalvavik.youcan.main.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View tabLinearMsgView;
    private View tabLinearBarView;
    private View tabLinearPkView;
    private View tabLinearMyView;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing under the root or the view is not of the named
        // type; the quoted text names the field in that error.
        target.tabIvMsg = Utils.findRequiredViewAsType(source, R.id.tab_iv_msg, "field 'tabIvMsg'", ImageView.class);
        target.tabTvMsg = Utils.findRequiredViewAsType(source, R.id.tab_tv_msg, "field 'tabTvMsg'", TextView.class);
        target.tabIvBar = Utils.findRequiredViewAsType(source, R.id.tab_iv_bar, "field 'tabIvBar'", ImageView.class);
        target.tabTvBar = Utils.findRequiredViewAsType(source, R.id.tab_tv_bar, "field 'tabTvBar'", TextView.class);
        target.tabIvPk = Utils.findRequiredViewAsType(source, R.id.tab_iv_pk, "field 'tabIvPk'", ImageView.class);
        target.tabTvPk = Utils.findRequiredViewAsType(source, R.id.tab_tv_pk, "field 'tabTvPk'", TextView.class);
        target.tabIvMy = Utils.findRequiredViewAsType(source, R.id.tab_iv_my, "field 'tabIvMy'", ImageView.class);
        target.tabTvMy = Utils.findRequiredViewAsType(source, R.id.tab_tv_my, "field 'tabTvMy'", TextView.class);
        target.tabTvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tab_tv_msg_unread, "field 'tabTvMsgUnread'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", NoScrollViewPager.class);

        view = Utils.findRequiredView(source, R.id.tab_linear_msg, "method 'onTabClick'");
        tabLinearMsgView = view;
        // DebouncingOnClickListener ignores a click that comes right after an accepted one, before
        // the main thread moves on, so a double tap calls onTabClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the tab container itself, whose id onTabClick switches on.
                target.onTabClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_linear_bar, "method 'onTabClick'");
        tabLinearBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_linear_pk, "method 'onTabClick'");
        tabLinearPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_linear_my, "method 'onTabClick'");
        tabLinearMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first makes a second unbind throw IllegalStateException.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabIvMsg = null;
        target.tabTvMsg = null;
        target.tabIvBar = null;
        target.tabTvBar = null;
        target.tabIvPk = null;
        target.tabTvPk = null;
        target.tabIvMy = null;
        target.tabTvMy = null;
        target.tabTvMsgUnread = null;
        target.viewPager = null;

        // Removing each listener drops the reference to the activity it holds through the final
        // target parameter.
        tabLinearMsgView.setOnClickListener(null);
        tabLinearMsgView = null;
        tabLinearBarView.setOnClickListener(null);
        tabLinearBarView = null;
        tabLinearPkView.setOnClickListener(null);
        tabLinearPkView = null;
        tabLinearMyView.setOnClickListener(null);
        tabLinearMyView = null;
    }
}
