/*
 * Binds the result activity's four views by id, and clears them again on unbind. Each lookup is
 * required, so a layout that lacks any of the ids makes ButterKnife throw during construction
 * instead of leaving a null field.
 */
package com.lantevio.refactor.ui.spell.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class SpellShowResultActivity_ViewBinding implements Unbinder {
  private SpellShowResultActivity target;

  public SpellShowResultActivity_ViewBinding(SpellShowResultActivity target) {
    // With no explicit root view given, the window's decor view is used, so the lookup covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SpellShowResultActivity_ViewBinding(SpellShowResultActivity target, View source) {
    this.target = target;

    target.common_toolbar_back = Utils.findRequiredViewAsType(source, R.id.common_toolbar_back, "field 'common_toolbar_back'", FrameLayout.class);
    target.common_toolbar_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'common_toolbar_title'", TextView.class);
    target.bt_next_step = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'bt_next_step'", Button.class);
    target.rv_pronunciation_result_list = Utils.findRequiredViewAsType(source, R.id.rv_pronunciation_result_list, "field 'rv_pronunciation_result_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpellShowResultActivity target = this.target;
    // Unbinding is allowed only once; a second call throws because the target reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding stops holding the activity.
    this.target = null;

    target.common_toolbar_back = null;
    target.common_toolbar_title = null;
    target.bt_next_step = null;
    target.rv_pronunciation_result_list = null;
  }
}
