/*
 * Butter Knife binding for TestFinish that finds its four result TextViews and wires the start
 * button to onStartClick. The constructor fills the fields, and unbind clears them along with the
 * button listener, after which the binding cannot be used again.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class TestFinish_ViewBinding extends JinyouBaseTActivity_ViewBinding {

    private TestFinish target;

    private View wordBtnStartView;

    @UiThread
    public TestFinish_ViewBinding(TestFinish target) {
        // Uses the window's decor view as the root that the views are searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestFinish_ViewBinding(final TestFinish target, View source) {
        // The base binding runs first, so its views are bound before this class's.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.wordTvScore = Utils.findRequiredViewAsType(source, R.id.word_tv_score, "field 'wordTvScore'", TextView.class);
        target.wordTvRight = Utils.findRequiredViewAsType(source, R.id.word_tv_right, "field 'wordTvRight'", TextView.class);
        target.wordTvError = Utils.findRequiredViewAsType(source, R.id.word_tv_error, "field 'wordTvError'", TextView.class);
        target.wordTvEvaluate = Utils.findRequiredViewAsType(source, R.id.word_tv_evaluate, "field 'wordTvEvaluate'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.word_btn_start, "method 'onStartClick'");
        wordBtnStartView = view;
        // The debouncing listener drops repeat taps that come too fast, so the screen is not asked
        // to finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStartClick();
            }
        });
    }

    @Override
    public void unbind() {
        TestFinish target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wordTvScore = null;
        target.wordTvRight = null;
        target.wordTvError = null;
        target.wordTvEvaluate = null;

        // The listener is removed before the reference is dropped, so the button no longer calls
        // the cleared target.
        wordBtnStartView.setOnClickListener(null);
        wordBtnStartView = null;

        // The base class is unbound last, after this class's own fields are cleared.
        super.unbind();
    }

}
