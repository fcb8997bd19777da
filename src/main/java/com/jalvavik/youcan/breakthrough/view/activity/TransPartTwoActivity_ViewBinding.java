/*
 * Connects the four transition-layout views to TransPartTwoActivity's fields by id and nulls them
 * on unbind. Lookups throw when a view is missing or has the wrong type, and a repeated unbind
 * throws.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class TransPartTwoActivity_ViewBinding implements Unbinder {
    private TransPartTwoActivity target;

    public TransPartTwoActivity_ViewBinding(TransPartTwoActivity target) {
        // Looks views up under the window's decor view, which needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public TransPartTwoActivity_ViewBinding(TransPartTwoActivity target, View source) {
        this.target = target;

        target.tv_part_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_part_title'", TextView.class);
        target.iv_part_icon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'iv_part_icon'", ImageView.class);
        target.tv_part_content = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'tv_part_content'", TextView.class);
        target.ll_part_container = Utils.findRequiredViewAsType(source, R.id.ll_part_container, "field 'll_part_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransPartTwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first is what makes a second unbind fail at the guard above.
        this.target = null;

        target.tv_part_title = null;
        target.iv_part_icon = null;
        target.tv_part_content = null;
        target.ll_part_container = null;
    }
}
