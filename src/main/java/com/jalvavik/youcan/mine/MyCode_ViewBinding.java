/*
 * Binds MyCode's count and code labels and its share button through ButterKnife on top of the base
 * binding, and sends debounced share clicks to onShareClick. unbind clears the fields, detaches
 * the listener and then releases the base binding. Once everything is cleared, a second call
 * throws IllegalStateException.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class MyCode_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private MyCode target;

    /**
     * Kept only so unbind can detach the share listener.
     */
    private View codeBtnShareView;

    @UiThread
    public MyCode_ViewBinding(MyCode target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCode_ViewBinding(final MyCode target, View source) {
        // The base class bindings are set up before this activity's own views.
        super(target, source);

        this.target = target;

        View view;
        target.codeTvCount = Utils.findRequiredViewAsType(source, R.id.code_tv_count, "field 'codeTvCount'", TextView.class);
        target.codeTvCode = Utils.findRequiredViewAsType(source, R.id.code_tv_code, "field 'codeTvCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.code_btn_share, "method 'onShareClick'");
        codeBtnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyCode target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeTvCount = null;
        target.codeTvCode = null;

        codeBtnShareView.setOnClickListener(null);
        codeBtnShareView = null;

        // The base binding is released last, after this class's own references are cleared.
        super.unbind();
    }
}
