/*
 * Binds the finish screen's four score and evaluation text views and its start button to the
 * activity, after the parent binding has bound the toolbar views. Construction looks up each view
 * by id and stores it in the activity's fields, and unbind reverses this; unbind may run only
 * once.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class StudyPreTestFinishActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private StudyPreTestFinishActivity target;

    /**
     * Kept so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View wordBtnStart;

    public StudyPreTestFinishActivity_ViewBinding(StudyPreTestFinishActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public StudyPreTestFinishActivity_ViewBinding(final StudyPreTestFinishActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wordTvScore = Utils.findRequiredViewAsType(source, R.id.word_tv_score, "field 'wordTvScore'", TextView.class);
        target.wordTvRight = Utils.findRequiredViewAsType(source, R.id.word_tv_right, "field 'wordTvRight'", TextView.class);
        target.wordTvError = Utils.findRequiredViewAsType(source, R.id.word_tv_error, "field 'wordTvError'", TextView.class);
        target.wordTvEvaluate = Utils.findRequiredViewAsType(source, R.id.word_tv_evaluate, "field 'wordTvEvaluate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.word_btn_start, "method 'onStartClick'");
        wordBtnStart = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // does not run onStartClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartClick();
            }
        });
    }

    @Override
    public void unbind() {
        StudyPreTestFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wordTvScore = null;
        target.wordTvRight = null;
        target.wordTvError = null;
        target.wordTvEvaluate = null;

        wordBtnStart.setOnClickListener(null);
        wordBtnStart = null;

        // Parent bindings are cleared last, the reverse of the constructor, which binds the parent
        // first.
        super.unbind();
    }
}
