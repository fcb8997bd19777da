/*
 * Fills the six header-row fields of TotalRecord.HeaderView from a given root view: container,
 * avatar, name, and the win, loss and draw counters. Every id is required, so a missing view fails
 * at construction. No listeners are set, so unbind only nulls the six fields, and a second call
 * throws.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

import common.circleImageView.CircleImageView;

public class TotalRecord$HeaderView_ViewBinding implements Unbinder {
  private TotalRecord.HeaderView target;

  @UiThread
  public TotalRecord$HeaderView_ViewBinding(TotalRecord.HeaderView target, View source) {
    // The target is kept only so unbind can clear the same fields later.
    this.target = target;

    target.headRoot = Utils.findRequiredViewAsType(source, R.id.pk_total_record_root, "field 'headRoot'", LinearLayout.class);
    target.pkIvAvatar = Utils.findRequiredViewAsType(source, R.id.pk_total_record_avatar, "field 'pkIvAvatar'", CircleImageView.class);
    target.pkTvName = Utils.findRequiredViewAsType(source, R.id.pk_total_record_name, "field 'pkTvName'", TextView.class);
    target.pkTvWin = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_win, "field 'pkTvWin'", TextView.class);
    target.pkTvLose = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_lose, "field 'pkTvLose'", TextView.class);
    target.pkTvFlat = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_flat, "field 'pkTvFlat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalRecord.HeaderView target = this.target;
    // A null target means the fields were already cleared, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headRoot = null;
    target.pkIvAvatar = null;
    target.pkTvName = null;
    target.pkTvWin = null;
    target.pkTvLose = null;
    target.pkTvFlat = null;
  }
}
