/*
 * Binds the transition activity's four views by id into its package-visible fields and clears them
 * again on unbind. Each lookup is required, so a layout missing one of these ids or holding a view
 * of another type fails while binding.
 */
package com.lantevio.refactor.ui.grammar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class GrammarTransPartOneActivity_ViewBinding implements Unbinder {
  private GrammarTransPartOneActivity target;

  public GrammarTransPartOneActivity_ViewBinding(GrammarTransPartOneActivity target) {
    // With no root view given, the lookups search the activity window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public GrammarTransPartOneActivity_ViewBinding(GrammarTransPartOneActivity target, View source) {
    this.target = target;

    target.tv_part_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_part_title'", TextView.class);
    target.iv_part_icon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'iv_part_icon'", ImageView.class);
    target.tv_part_content = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'tv_part_content'", TextView.class);
    target.ll_part_container = Utils.findRequiredViewAsType(source, R.id.ll_part_container, "field 'll_part_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrammarTransPartOneActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_part_title = null;
    target.iv_part_icon = null;
    target.tv_part_content = null;
    target.ll_part_container = null;
  }
}
