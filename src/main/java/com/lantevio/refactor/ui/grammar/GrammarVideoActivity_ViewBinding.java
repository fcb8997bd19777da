/*
 * Connects GrammarVideoActivity's views and click handlers to its fields and methods, and later
 * disconnects them. The constructor finds each view by id under source and casts it into the
 * matching activity field. It gives the three clickable views debouncing listeners that call
 * onTopClick, changeVideoSpeed or onClick. unbind is the one-time reverse: it nulls the fields,
 * removes the listeners and forgets the activity.
 */
package com.lantevio.refactor.ui.grammar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.tool.LandLayoutVideo;

public class GrammarVideoActivity_ViewBinding implements Unbinder {
  private GrammarVideoActivity target;

  /**
   * Views with click handlers are kept so unbind can remove their listeners.
   */
  private View view7f090148;

  private View view7f090266;

  private View view7f090255;

  public GrammarVideoActivity_ViewBinding(GrammarVideoActivity target) {
    // Binds against the window's decor view, so the content view must already be set; otherwise
    // the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public GrammarVideoActivity_ViewBinding(final GrammarVideoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps because the raw reference is also kept for the
    // listener; a missing view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view7f090148 = view;
    // The debouncing listener drops rapid repeat clicks across bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // Views with no handler are found and cast in a single call.
    target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.ll_video_speed, "field 'll_video_speed' and method 'changeVideoSpeed'");
    target.ll_video_speed = Utils.castView(view, R.id.ll_video_speed, "field 'll_video_speed'", LinearLayout.class);
    view7f090266 = view;
    // changeVideoSpeed takes no argument, so the clicked view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoSpeed();
      }
    });
    target.tv_video_speed = Utils.findRequiredViewAsType(source, R.id.tv_video_speed, "field 'tv_video_speed'", TextView.class);
    // The next-step button has a handler but no field, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onClick'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GrammarVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of touching nulled
    // fields.
    this.target = null;

    // After this the activity must not use these fields until it binds again.
    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.detailPlayer = null;
    target.ll_video_speed = null;
    target.tv_video_speed = null;

    // Listeners are cleared so the views no longer hold the activity after unbind.
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090266.setOnClickListener(null);
    view7f090266 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
