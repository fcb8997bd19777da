/*
 * ButterKnife binding for one answer-card cell: the constructor finds bar_abcd_grid_item in the
 * inflated cell and stores it on the ViewHolder, and unbind clears it. findRequiredViewAsType
 * throws if the view is absent or of another type.
 */
package com.jalvavik.youcan.barrier.school;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class SchoolBarrierAnsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SchoolBarrierAnsAdapter.ViewHolder target;

  @UiThread
  public SchoolBarrierAnsAdapter$ViewHolder_ViewBinding(SchoolBarrierAnsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.barGridItem = Utils.findRequiredViewAsType(source, R.id.bar_abcd_grid_item, "field 'barGridItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolBarrierAnsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail on the check above.
    this.target = null;

    target.barGridItem = null;
  }
}
