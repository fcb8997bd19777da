/*
 * Binds the toolbar views of a BaseToolbarActivity and wires their clicks. Both constructors
 * assign every view field of the target, and the two button views also get click listeners that
 * forward to onTopClick. The binder holds the target and both button views until unbind clears the
 * fields and removes the listeners. unbind can succeed only once.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    private View leftButtonView;

    private View rightButtonView;

    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
        // Uses the window's decor view as the source, so ids are looked up in the whole window
        // hierarchy.
        this(target,target.getWindow().getDecorView());
    }

    public BaseToolbarActivity_ViewBinding(final BaseToolbarActivity target, View source) {
        this.target = target;

        // If the id is not present, findRequiredView fails and reports the description string,
        // which names the field and the method that depend on this view.
        View view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
        target.fl_left_bt = Utils.castView(view,R.id.fl_left_bt,"field 'fl_left_bt'", FrameLayout.class);
        // Kept so that unbind can detach the listener later.
        this.leftButtonView = view;
        // DebouncingOnClickListener drops a click that arrives just after one it has already
        // handled, so a fast double tap finishes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopClick(view);
            }
        });
        View view2 = Utils.findRequiredView(source,R.id.fl_right_bt,"field 'fl_right_bt' and method 'onTopClick'");
        target.fl_right_bt = Utils.castView(view2,R.id.fl_right_bt,"field 'fl_right_bt'",FrameLayout.class);
        this.rightButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTopClick(view);
            }
        });

        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'",TextView.class);
        target.tv_right_text = Utils.findRequiredViewAsType(source,R.id.tv_right_text,"field 'tv_right_text'",TextView.class);
        target.iv_right_icon = Utils.findRequiredViewAsType(source,R.id.iv_right_icon,"field 'iv_right_icon'",ImageView.class);
    }

    @Override
    public void unbind() {
        BaseToolbarActivity t = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // bindings twice.
        if(null == t){
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            // Nulls the target's view fields and detaches both listeners, so the activity and its
            // views are no longer reachable from this binder.
            this.target = null;
            t.fl_left_bt = null;
            t.fl_right_bt = null;
            t.tv_title = null;
            t.tv_right_text = null;
            t.iv_right_icon = null;
            leftButtonView.setOnClickListener(null);
            leftButtonView = null;
            rightButtonView.setOnClickListener(null);
            rightButtonView = null;
        }
    }
}
