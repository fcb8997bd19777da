/*
 * ButterKnife binding for the answer-card holder: the constructor looks up the grid and the submit
 * button under the given root and assigns them to the holder's fields, and unbind sets them to
 * null. A missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.jalvavik.youcan.barrier.school;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class SchoolBarrierAnsView_ViewBinding implements Unbinder {
  private SchoolBarrierAnsView target;

  @UiThread
  public SchoolBarrierAnsView_ViewBinding(SchoolBarrierAnsView target, View source) {
    this.target = target;

    target.barGrid = Utils.findRequiredViewAsType(source, R.id.bar_abcd_grid, "field 'barGrid'", GridView.class);
    target.barBtnSubmit = Utils.findRequiredViewAsType(source, R.id.bar_abcd_btn_submit, "field 'barBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolBarrierAnsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target on the first unbind makes a second unbind throw IllegalStateException.
    this.target = null;

    target.barGrid = null;
    target.barBtnSubmit = null;
  }
}
