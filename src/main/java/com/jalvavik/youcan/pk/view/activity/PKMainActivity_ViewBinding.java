/*
 * Butter Knife binder for PKMainActivity. The constructor finds every required view under the
 * source view and stores it in the activity's fields, then wires the four option containers to the
 * activity's onOptionClick through debouncing listeners. unbind reverses all of it. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * layout is set. The view7f0a fields keep the four clickable views so unbind can detach their
 * listeners. Binding is single-use: a second unbind call throws.
 */
package com.jalvavik.youcan.pk.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PKMainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private PKMainActivity target;

    /**
     * These four fields hold option containers a, b, c and d, in that order. They are kept so
     * unbind can remove each container's click listener.
     */
    private View view7f0a0425;
    private View view7f0a0429;
    private View view7f0a0433;
    private View view7f0a0437;

    /**
     * Delegates with the decor view as the source, so lookups search the whole window hierarchy
     * rather than one subtree.
     */
    @UiThread
    public PKMainActivity_ViewBinding(PKMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PKMainActivity_ViewBinding(final PKMainActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message. A layout that drops or retypes one of these views
        // therefore fails here, at bind time.
        target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cl_user_a = Utils.findRequiredViewAsType(source, R.id.cl_user_a, "field 'cl_user_a'", ConstraintLayout.class);
        target.cl_user_b = Utils.findRequiredViewAsType(source, R.id.cl_user_b, "field 'cl_user_b'", ConstraintLayout.class);
        target.iv_vs = Utils.findRequiredViewAsType(source, R.id.iv_vs, "field 'iv_vs'", ImageView.class);
        target.iv_user_a_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_a_fist, "field 'iv_user_a_fist'", ImageView.class);
        target.iv_user_b_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_b_fist, "field 'iv_user_b_fist'", ImageView.class);
        target.cl_begin_user_a = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_a, "field 'cl_begin_user_a'", ConstraintLayout.class);
        target.cl_begin_user_b = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_b, "field 'cl_begin_user_b'", ConstraintLayout.class);
        target.iv_begin_vs = Utils.findRequiredViewAsType(source, R.id.iv_begin_vs, "field 'iv_begin_vs'", ImageView.class);
        target.ll_user_info_container = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'll_user_info_container'", LinearLayout.class);
        target.fl_pk_question_container = Utils.findRequiredViewAsType(source, R.id.fl_pk_question_container, "field 'fl_pk_question_container'", FrameLayout.class);
        target.ll_pk_option_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_option_container, "field 'll_pk_option_container'", LinearLayout.class);

        target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
        // For clickable views the lookup and the cast are split. findRequiredView returns the
        // plain View, and its error text names both the field and onOptionClick. castView types
        // the view for the field, and the untyped view receives the listener.
        view = Utils.findRequiredView(source, R.id.fl_option_container_a, "field 'fl_option_container_a' and method 'onOptionClick'");
        target.fl_option_container_a = Utils.castView(view, R.id.fl_option_container_a, "field 'fl_option_container_a'", FrameLayout.class);
        // Stored because the listener below captures target, so the view keeps the activity
        // reachable until unbind clears the listener.
        view7f0a0425 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap produces one onOptionClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four options route to the same method, and the passed view v is the only
                // thing that identifies which option was tapped.
                target.onOptionClick(v);
            }
        });
        target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_option_container_b, "field 'fl_option_container_b' and method 'onOptionClick'");
        target.fl_option_container_b = Utils.castView(view, R.id.fl_option_container_b, "field 'fl_option_container_b'", FrameLayout.class);
        view7f0a0429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });

        target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_option_container_c, "field 'fl_option_container_c' and method 'onOptionClick'");
        target.fl_option_container_c = Utils.castView(view, R.id.fl_option_container_c, "field 'fl_option_container_c'", FrameLayout.class);
        view7f0a0433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });

        target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_option_container_d, "field 'fl_option_container_d' and method 'onOptionClick'");
        target.fl_option_container_d = Utils.castView(view, R.id.fl_option_container_d, "field 'fl_option_container_d'", FrameLayout.class);
        view7f0a0437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });

        target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);

        // Answer markers for user A, one ImageView per option a to d. The next block binds the
        // same four markers for user B.
        target.iv_user_a_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_a, "field 'iv_user_a_answer_a'", ImageView.class);
        target.iv_user_a_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_b, "field 'iv_user_a_answer_b'", ImageView.class);
        target.iv_user_a_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_c, "field 'iv_user_a_answer_c'", ImageView.class);
        target.iv_user_a_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_d, "field 'iv_user_a_answer_d'", ImageView.class);

        target.iv_user_b_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_a, "field 'iv_user_b_answer_a'", ImageView.class);
        target.iv_user_b_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_b, "field 'iv_user_b_answer_b'", ImageView.class);
        target.iv_user_b_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_c, "field 'iv_user_b_answer_c'", ImageView.class);
        target.iv_user_b_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_d, "field 'iv_user_b_answer_d'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_left_bt = null;
        target.tv_title = null;

        target.cl_user_a = null;
        target.cl_user_b = null;
        target.iv_vs = null;
        target.iv_user_a_fist = null;
        target.iv_user_b_fist = null;

        target.cl_begin_user_a = null;
        target.cl_begin_user_b = null;
        target.iv_begin_vs = null;

        target.ll_user_info_container = null;
        target.fl_pk_question_container = null;
        target.ll_pk_option_container = null;

        target.tv_word_text = null;

        target.fl_option_container_a = null;
        target.tv_option_content_a = null;
        target.fl_option_container_b = null;
        target.tv_option_content_b = null;
        target.fl_option_container_c = null;
        target.tv_option_content_c = null;
        target.fl_option_container_d = null;
        target.tv_option_content_d = null;

        target.iv_user_a_answer_a = null;
        target.iv_user_a_answer_b = null;
        target.iv_user_a_answer_c = null;
        target.iv_user_a_answer_d = null;

        target.iv_user_b_answer_a = null;
        target.iv_user_b_answer_b = null;
        target.iv_user_b_answer_c = null;
        target.iv_user_b_answer_d = null;

        // The listeners capture the activity, so they are removed explicitly. Nulling the holder
        // fields afterwards releases the views from this binder.
        view7f0a0425.setOnClickListener(null);
        view7f0a0425 = null;
        view7f0a0429.setOnClickListener(null);
        view7f0a0429 = null;
        view7f0a0433.setOnClickListener(null);
        view7f0a0433 = null;
        view7f0a0437.setOnClickListener(null);
        view7f0a0437 = null;
    }
}
