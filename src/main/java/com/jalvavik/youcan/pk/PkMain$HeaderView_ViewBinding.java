/*
 * Connects the PK header view to its layout. The constructor finds the root and four entry rows in
 * the source view and stores them in the target's fields. It gives each row a debounced click
 * listener that forwards to the target's onClick. Each row view is also kept in a field of its
 * own, so unbind can detach the listeners after the target's fields are cleared. unbind may run
 * only once after construction, because a second call throws.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PkMain$HeaderView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private PkMain.HeaderView target;

  /**
   * Held apart from the target's field because unbind clears that field before it removes the
   * listener.
   */
  private View viewRank;

  private View viewTeam;

  private View viewFriend;

  private View viewArena;

  @UiThread
  public PkMain$HeaderView_ViewBinding(final PkMain.HeaderView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view or the view is not a LinearLayout; the
    // description string names the field in that error.
    target.pkMainRoot = Utils.findRequiredViewAsType(source, R.id.pk_main_top_root, "field 'pkMainRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pk_main_ll_rank, "field 'pkMainLlRank' and method 'onClick'");
    target.pkMainLlRank = Utils.castView(view, R.id.pk_main_ll_rank, "field 'pkMainLlRank'", LinearLayout.class);
    viewRank = view;
    // All four rows forward to the same target.onClick, which branches on the view id; the
    // debouncing base ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_main_ll_team, "field 'pkMainLlTeam' and method 'onClick'");
    target.pkMainLlTeam = Utils.castView(view, R.id.pk_main_ll_team, "field 'pkMainLlTeam'", LinearLayout.class);
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_main_ll_friend, "field 'pkMainLlFriend' and method 'onClick'");
    target.pkMainLlFriend = Utils.castView(view, R.id.pk_main_ll_friend, "field 'pkMainLlFriend'", LinearLayout.class);
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_main_ll_arena, "field 'pkMainLlArena' and method 'onClick'");
    target.pkMainLlArena = Utils.castView(view, R.id.pk_main_ll_arena, "field 'pkMainLlArena'", LinearLayout.class);
    viewArena = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkMain.HeaderView target = this.target;
    // A second unbind fails here instead of hitting null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkMainRoot = null;
    target.pkMainLlRank = null;
    target.pkMainLlTeam = null;
    target.pkMainLlFriend = null;
    target.pkMainLlArena = null;

    // The listeners are removed through the saved row views, since the target no longer holds
    // references to them.
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewArena.setOnClickListener(null);
    viewArena = null;
  }
}
