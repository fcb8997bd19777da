/*
 * Wires PKModeActivity's five annotated views from a source view and sends clicks on the random
 * and friend mode views to its onClick through DebouncingOnClickListener. Those two views are kept
 * in fields so unbind can remove their listeners. Every lookup is required, so a missing id fails
 * while binding instead of leaving a null field.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.RoundImageView;

public class PKModeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PKModeActivity target;

  private View clModePkRandomView;

  private View clModePkFriendView;

  public PKModeActivity_ViewBinding(PKModeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PKModeActivity_ViewBinding(final PKModeActivity target, View source) {
    // The base class binds its toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    target.pk_total_record_name = Utils.findRequiredViewAsType(source, R.id.pk_total_record_name, "field 'pk_total_record_name'", TextView.class);
    target.pk_total_record_avatar = Utils.findRequiredViewAsType(source, R.id.pk_total_record_avatar, "field 'pk_total_record_avatar'", RoundImageView.class);
    target.pk_total_record_tv_win = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_win, "field 'pk_total_record_tv_win'", TextView.class);
    target.pk_total_record_tv_lose = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_lose, "field 'pk_total_record_tv_lose'", TextView.class);
    target.pk_total_record_tv_flat = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_flat, "field 'pk_total_record_tv_flat'", TextView.class);
    View view;
    // The random and friend mode views are only click targets, so no field on the activity is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.cl_pk_mode_random, "method 'onClick'");
    clModePkRandomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_pk_mode_friend, "method 'onClick'");
    clModePkFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PKModeActivity target = this.target;
    // A second unbind call throws; target is cleared first so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pk_total_record_name = null;
    target.pk_total_record_avatar = null;
    target.pk_total_record_tv_win = null;
    target.pk_total_record_tv_lose = null;
    target.pk_total_record_tv_flat = null;

    // Listeners are removed before the saved views are dropped, so the views no longer point at
    // the activity.
    clModePkRandomView.setOnClickListener(null);
    clModePkRandomView = null;
    clModePkFriendView.setOnClickListener(null);
    clModePkFriendView = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
