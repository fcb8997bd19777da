/*
 * Connects the four transition-layout views to TransPartThreeActivity's fields by id and clears
 * them again on unbind. A lookup throws if its view is missing or has the wrong type, and calling
 * unbind twice throws.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class TransPartThreeActivity_ViewBinding implements Unbinder {
    private TransPartThreeActivity target;

    public TransPartThreeActivity_ViewBinding(TransPartThreeActivity target) {
        // The decor view is the search root, so this binding requires the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    public TransPartThreeActivity_ViewBinding(TransPartThreeActivity target, View source) {
        this.target = target;

        target.tv_part_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_part_title'", TextView.class);
        target.iv_part_icon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'iv_part_icon'", ImageView.class);
        target.tv_part_content = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'tv_part_content'", TextView.class);
        target.ll_part_container = Utils.findRequiredViewAsType(source, R.id.ll_part_container, "field 'll_part_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransPartThreeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields lets the guard above catch a repeated unbind.
        this.target = null;

        target.tv_part_title = null;
        target.iv_part_icon = null;
        target.tv_part_content = null;
        target.ll_part_container = null;
    }
}
