/*
 * Connects VideoActivity's annotated fields and click handlers to views in its layout, and undoes
 * that wiring in unbind. The one-argument constructor searches the window's decor view, and each
 * required lookup throws with the quoted field or method description if the view is missing or has
 * the wrong type. Views that get listeners are also kept in their own fields, so unbind can detach
 * the listeners after clearing the activity's fields.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.tool.LandLayoutVideo;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private VideoActivity target;

  /**
   * These four view fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131231109;

  private View view2131231116;

  private View view2131231563;

  private View view2131230912;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // The left and right top buttons both route to onTopClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view2131231109 = view;
    // DebouncingOnClickListener passes clicks to doClick and drops a second click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    view2131231116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    // The player view must be a LandLayoutVideo to match the field's type; otherwise the lookup
    // throws.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    view = Utils.findRequiredView(source, R.id.ll_video_speed, "field 'll_video_speed' and method 'changeVideoSpeed'");
    target.ll_video_speed = Utils.castView(view, R.id.ll_video_speed, "field 'll_video_speed'", LinearLayout.class);
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideoSpeed();
      }
    });
    target.tv_video_speed = Utils.findRequiredViewAsType(source, R.id.tv_video_speed, "field 'tv_video_speed'", TextView.class);
    // bt_next_step has no field; it is looked up only to attach onClick, which receives the view
    // so it can disable it.
    view = Utils.findRequiredView(source, R.id.bt_next_step, "method 'onClick'");
    view2131230912 = view;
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
    VideoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.detailPlayer = null;
    target.ll_video_speed = null;
    target.tv_video_speed = null;

    // Detaching the listeners leaves the views with no reference back to the activity through
    // these callbacks.
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131231116.setOnClickListener(null);
    view2131231116 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
