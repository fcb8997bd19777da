/*
 * Binds the practice transition activity's four views by id into its package-visible fields and
 * nulls them on unbind. Each lookup is required, so a layout missing one of these ids, or holding
 * a view of another type, fails at bind time.
 */
package com.lantevio.refactor.ui.grammar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class GrammarTransPartTwoActivity_ViewBinding implements Unbinder {
  private GrammarTransPartTwoActivity target;

  public GrammarTransPartTwoActivity_ViewBinding(GrammarTransPartTwoActivity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GrammarTransPartTwoActivity_ViewBinding(GrammarTransPartTwoActivity target,
      View source) {
    this.target = target;

    target.tv_part_title = Utils.findRequiredViewAsType(source, R.id.tv_part_title, "field 'tv_part_title'", TextView.class);
    target.iv_part_icon = Utils.findRequiredViewAsType(source, R.id.iv_part_icon, "field 'iv_part_icon'", ImageView.class);
    target.tv_part_content = Utils.findRequiredViewAsType(source, R.id.tv_part_content, "field 'tv_part_content'", TextView.class);
    target.ll_part_container = Utils.findRequiredViewAsType(source, R.id.ll_part_container, "field 'll_part_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GrammarTransPartTwoActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_part_title = null;
    target.iv_part_icon = null;
    target.tv_part_content = null;
    target.ll_part_container = null;
  }
}
