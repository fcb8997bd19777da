/*
 * ButterKnife binding for LikeSetActivity: the constructor finds the two toggles and three rows in
 * source and stores the toggles in the activity's fields. All five views get debounced listeners
 * that forward to onClick, whose switch tells them apart by id. Each listener view is kept in its
 * own field so unbind can detach it, and unbind clears the fields and listeners and may run only
 * once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class LikeSetActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Nulled by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private LikeSetActivity target;

  private View setTbAudioView;

  private View setTbAutoreadView;

  private View setLlAudioView;

  private View setLlAutoreadView;

  private View setLlClearCacheView;

  public LikeSetActivity_ViewBinding(LikeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LikeSetActivity_ViewBinding(final LikeSetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The toggle is both a field and a click target; castView throws if the view isn't a
    // ToggleButton.
    view = Utils.findRequiredView(source, R.id.set_tb_audio, "field 'setTbAudio' and method 'onClick'");
    target.setTbAudio = Utils.castView(view, R.id.set_tb_audio, "field 'setTbAudio'", ToggleButton.class);
    setTbAudioView = view;
    // The clicked view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_tb_autoread, "field 'setTbAutoread' and method 'onClick'");
    target.setTbAutoread = Utils.castView(view, R.id.set_tb_autoread, "field 'setTbAutoread'", ToggleButton.class);
    setTbAutoreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.set_ll_audio, "method 'onClick'");
    setLlAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_ll_autoread, "method 'onClick'");
    setLlAutoreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear-cache row goes through the same handler as the toggles.
    view = Utils.findRequiredView(source, R.id.set_ll_clear_cache, "method 'onClick'");
    setLlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LikeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first so the activity no longer holds its views.
    target.setTbAudio = null;
    target.setTbAutoread = null;

    // Every listener is removed before super.unbind, so no view keeps calling into the activity.
    setTbAudioView.setOnClickListener(null);
    setTbAudioView = null;
    setTbAutoreadView.setOnClickListener(null);
    setTbAutoreadView = null;
    setLlAudioView.setOnClickListener(null);
    setLlAudioView = null;
    setLlAutoreadView.setOnClickListener(null);
    setLlAutoreadView = null;
    setLlClearCacheView.setOnClickListener(null);
    setLlClearCacheView = null;

    super.unbind();
  }
}
