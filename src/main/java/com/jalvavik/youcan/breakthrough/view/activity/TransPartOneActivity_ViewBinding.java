/*
 * Connects the four transition-layout views to TransPartOneActivity's fields by id and clears them
 * on unbind. Each lookup throws if its view is missing or has another type, and a second unbind
 * throws instead of clearing again.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class TransPartOneActivity_ViewBinding implements Unbinder {
    private TransPartOneActivity target;

    public TransPartOneActivity_ViewBinding(TransPartOneActivity target) {
        // Searches from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public TransPartOneActivity_ViewBinding(TransPartOneActivity target, View source) {
        this.target = target;

        target.tv_part_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_part_title'", TextView.class);
        target.iv_part_icon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'iv_part_icon'", ImageView.class);
        target.tv_part_content = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'tv_part_content'", TextView.class);
        target.ll_part_container = Utils.findRequiredViewAsType(source, R.id.ll_part_container, "field 'll_part_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransPartOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, which the check above relies on.
        this.target = null;

        target.tv_part_title = null;
        target.iv_part_icon = null;
        target.tv_part_content = null;
        target.ll_part_container = null;
    }
}
