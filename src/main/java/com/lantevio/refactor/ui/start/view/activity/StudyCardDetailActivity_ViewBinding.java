/*
 * Binds StudyCardDetailActivity's annotated view fields and click handlers to the views in its
 * layout, and releases them in unbind. The single-argument constructor uses the window's decor
 * view as the search root. Each lookup is required, so a missing id fails with the given
 * description. Four views get debouncing listeners that forward to onTopClick or onClick, and
 * those views are kept in fields so unbind can remove the listeners.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class StudyCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value makes a second unbind call throw.
     */
    private StudyCardDetailActivity target;

    /**
     * Each of these view fields keeps a view that got a click listener, so unbind can detach it.
     */
    private View view2131231109;

    private View view2131231919;

    private View view2131232290;

    private View view2131232291;

    public StudyCardDetailActivity_ViewBinding(StudyCardDetailActivity target) {
        // Searches the whole window, so the content view must already be set when this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public StudyCardDetailActivity_ViewBinding(final StudyCardDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
        target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
        view2131231109 = view;
        // A debouncing listener drops further clicks that arrive right after one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content_school_name = Utils.findRequiredViewAsType(source, R.id.tv_content_school_name, "field 'tv_content_school_name'", TextView.class);
        target.authorize_book_flowlayout = Utils.findRequiredViewAsType(source, R.id.authorize_book_flowlayout, "field 'authorize_book_flowlayout'", TagFlowLayout.class);
        target.tv_authorize_book_error = Utils.findRequiredViewAsType(source, R.id.tv_authorize_book_error, "field 'tv_authorize_book_error'", TextView.class);
        // The commit button is both stored in a field and routed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_register_book_complete, "field 'tv_register_book_complete' and method 'onClick'");
        target.tv_register_book_complete = Utils.castView(view, R.id.tv_register_book_complete, "field 'tv_register_book_complete'", TextView.class);
        view2131232291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.className = Utils.findRequiredViewAsType(source, R.id.tv_content_class_name, "field 'className'", TextView.class);
        // The cancel button and the class row are bound only for clicks, with no field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_register_book_cancel, "method 'onClick'");
        view2131232290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_class, "method 'onClick'");
        view2131231919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        StudyCardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so calling unbind again fails at the check above.
        this.target = null;

        // Drops the activity's view references so it no longer holds the layout.
        target.fl_left_bt = null;
        target.tv_title = null;
        target.tv_content_school_name = null;
        target.authorize_book_flowlayout = null;
        target.tv_authorize_book_error = null;
        target.tv_register_book_complete = null;
        target.className = null;

        // Removing each listener ends its reference to the activity through the forwarding
        // callback.
        view2131231109.setOnClickListener(null);
        view2131231109 = null;
        view2131232291.setOnClickListener(null);
        view2131232291 = null;
        view2131232290.setOnClickListener(null);
        view2131232290 = null;
        view2131231919.setOnClickListener(null);
        view2131231919 = null;
    }
}
