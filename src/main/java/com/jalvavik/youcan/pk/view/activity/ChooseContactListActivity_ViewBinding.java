/*
 * Connects ChooseContactListActivity's contact list, title and top-bar views from a root view, and
 * routes both top-bar buttons to the activity's onTopClick. The two button views are also kept in
 * this object so that unbind() can later detach their listeners. unbind() works only once and
 * throws if called again.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

/**
 * Binds the views and click handlers that ChooseContactListActivity declares with @BindView and @OnClick.
 */
public class ChooseContactListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is how unbind() detects that
   * the bindings were already released.
   */
  private ChooseContactListActivity target;

  private View flLeftBtClickView;
  private View flRightBtClickView;

  @UiThread
  public ChooseContactListActivity_ViewBinding(ChooseContactListActivity target) {
    // Uses the window's decor view as the search root. This works only after setContentView has
    // attached the layout; before that, every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactListActivity_ViewBinding(final ChooseContactListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_choose_contact_list = Utils.findRequiredViewAsType(source, R.id.rv_choose_contact_list, "field 'rv_choose_contact_list'", RecyclerView.class);
    // The left and right buttons both call onTopClick, so the activity has to tell them apart by
    // the view's ID. Each button is found untyped, cast for the field, and then kept as the owner
    // of its listener.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field, so a second call fails at the check above instead of
    // running again.
    this.target = null;

    target.rv_choose_contact_list = null;
    target.fl_left_bt = null;
    target.tv_title = null;
    target.fl_right_bt = null;
    target.tv_right_text = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable.
    flLeftBtClickView.setOnClickListener(null);
    flLeftBtClickView = null;
    flRightBtClickView.setOnClickListener(null);
    flRightBtClickView = null;
  }
}
