/*
 * Links StudyWifiListActivity's view fields and click handler to the views under a root view, and
 * releases them in unbind. The constructor finds each required view by id, casts it and stores it
 * in the activity's fields. Clicks on the back button and the add button are routed to onTopClick
 * through a debouncing listener. unbind clears the target, nulls the fields and removes both
 * listeners. Calling it a second time throws an exception.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class StudyWifiListActivity_ViewBinding implements Unbinder {
  private StudyWifiListActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View flLeftBtView;

  private View tvConfigWifiAddView;

  public StudyWifiListActivity_ViewBinding(StudyWifiListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public StudyWifiListActivity_ViewBinding(final StudyWifiListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTopClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.wifi_container = Utils.findRequiredViewAsType(source, R.id.wifi_container, "field 'wifi_container'", FrameLayout.class);
    target.config_wifi_container = Utils.findRequiredViewAsType(source, R.id.config_wifi_container, "field 'config_wifi_container'", LinearLayout.class);
    target.rv_phone_wifi_list = Utils.findRequiredViewAsType(source, R.id.rv_phone_wifi_list, "field 'rv_phone_wifi_list'", RecyclerView.class);
    target.rv_user_wifi_list = Utils.findRequiredViewAsType(source, R.id.rv_user_wifi_list, "field 'rv_user_wifi_list'", RecyclerView.class);
    target.tb_is_wifi_limit = Utils.findRequiredViewAsType(source, R.id.tb_is_wifi_limit, "field 'tb_is_wifi_limit'", ToggleButton.class);
    target.tv_config_wifi_title = Utils.findRequiredViewAsType(source, R.id.tv_config_wifi_title, "field 'tv_config_wifi_title'", TextView.class);
    // The add button has no field in the activity and is looked up only so its clicks can be
    // routed.
    view = Utils.findRequiredView(source, R.id.tv_config_wifi_add, "method 'onTopClick'");
    tvConfigWifiAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTopClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StudyWifiListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.wifi_container = null;
    target.config_wifi_container = null;
    target.rv_phone_wifi_list = null;
    target.rv_user_wifi_list = null;
    target.tb_is_wifi_limit = null;
    target.tv_config_wifi_title = null;

    flLeftBtView.setOnClickListener(null);
    flLeftBtView = null;
    tvConfigWifiAddView.setOnClickListener(null);
    tvConfigWifiAddView = null;
  }
}
