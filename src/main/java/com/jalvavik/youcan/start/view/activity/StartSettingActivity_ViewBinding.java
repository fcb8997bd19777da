/*
 * Binds StartSettingActivity's views: it looks up tv_content_wifi and attaches debounced click
 * listeners to the scan and Wi-Fi rows, and both listeners call the activity's single onClick.
 * unbind reverses this only once, clearing the field and the listeners before the parent binding's
 * unbind runs.
 */
package com.jalvavik.youcan.start.view.activity;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class StartSettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private StartSettingActivity target;

  private View view2131231832;

  private View view2131231546;

  @UiThread
  public StartSettingActivity_ViewBinding(StartSettingActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartSettingActivity_ViewBinding(final StartSettingActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tv_content_wifi = Utils.findRequiredViewAsType(source, R.id.tv_content_wifi, "field 'tv_content_wifi'", TextView.class);
    // findRequiredView throws if the id is absent from the layout, and the message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_scan_study_card, "method 'onClick'");
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi_setting, "method 'onClick'");
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartSettingActivity target = this.target;
    // Because target is nulled on the first call, a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content_wifi = null;

    // Clearing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view2131231832.setOnClickListener(null);
    view2131231832 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;

    super.unbind();
  }
}
