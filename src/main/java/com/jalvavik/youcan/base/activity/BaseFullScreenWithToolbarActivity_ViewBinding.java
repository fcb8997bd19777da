/*
 * Connects the toolbar activity's fields and click handling to its views. The constructor looks up
 * each view by id inside a source view and assigns it to the matching field. It also wires both
 * button containers to onTopClick through debouncing listeners. unbind reverses this by clearing
 * the fields and the listeners, and it can succeed only once per binding.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BaseFullScreenWithToolbarActivity_ViewBinding implements Unbinder {
  private BaseFullScreenWithToolbarActivity target;

  /**
   * These references are kept so unbind can still detach the click listeners after the target's
   * fields have been nulled.
   */
  private View flLeftButtonView;
  private View flRightButtonView;

  public BaseFullScreenWithToolbarActivity_ViewBinding(BaseFullScreenWithToolbarActivity target) {
    // With no source given, the lookup runs over the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseFullScreenWithToolbarActivity_ViewBinding(final BaseFullScreenWithToolbarActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftButtonView = view;
    // The debouncing listener drops clicks that arrive in quick succession before they reach
    // onTopClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseFullScreenWithToolbarActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.iv_right_icon = null;

    // Listeners are removed because each one captures the target activity, so the views would
    // otherwise keep a reference to it.
    flLeftButtonView.setOnClickListener(null);
    flLeftButtonView = null;
    flRightButtonView.setOnClickListener(null);
    flRightButtonView = null;
  }
}
