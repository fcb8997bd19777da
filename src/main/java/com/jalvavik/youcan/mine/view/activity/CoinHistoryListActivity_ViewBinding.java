/*
 * Wires the coin history screen's views and clicks to its activity. The constructor looks up each
 * required view, stores it in an activity field, and attaches debounced click listeners: the back
 * button goes to onTopClick and both tab containers go to onTopViewClick. The clicked views are
 * also kept here so unbind can detach their listeners. unbind nulls every field and listener and
 * throws if it is called twice.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class CoinHistoryListActivity_ViewBinding implements Unbinder {
  private CoinHistoryListActivity target;
  
  /**
   * Held only so unbind can remove their listeners; the activity has no fields for the two tab
   * containers.
   */
  private View flLeftBtView;
  private View taskTopLlGetView;
  private View taskTopLlMsgView;
  
  public CoinHistoryListActivity_ViewBinding(CoinHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  public CoinHistoryListActivity_ViewBinding(final CoinHistoryListActivity target, View source) {
    this.target = target;
    
    View view;
    // One lookup feeds both the field and the click handler; the description string names both
    // uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_coin_history_list = Utils.findRequiredViewAsType(source, R.id.rv_coin_history_list, "field 'rv_coin_history_list'", RecyclerView.class);
    // The tab container is only clicked, never stored on the activity, so it is kept just in
    // taskTopLlGetView.
    view = Utils.findRequiredView(source, R.id.task_top_ll_get, "method 'onTopViewClick'");
    taskTopLlGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_top_ll_msg, "method 'onTopViewClick'");
    taskTopLlMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopViewClick(p0);
      }
    });
    // Element order (get, then msg) is what setTopItem's indices 0 and 1 rely on. Each required
    // lookup throws when the view is missing, so both entries are present.
    target.taskTopTvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.task_top_tv_get, "field 'taskTopTvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.task_top_tv_msg, "field 'taskTopTvs'", TextView.class));
    target.taskTopIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.task_top_iv_get, "field 'taskTopIvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.task_top_iv_msg, "field 'taskTopIvs'", TextView.class));
  }
  
  @Override
  public void unbind() {
    CoinHistoryListActivity target = this.target;
    // Clearing target first makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.fl_left_bt = null;
    target.tv_title = null;
    target.rv_coin_history_list = null;
    target.taskTopTvs = null;
    target.taskTopIvs = null;
    
    // Listeners are removed before the view references are dropped, so the activity can no longer
    // be reached through these closures.
    flLeftBtView.setOnClickListener(null);
    flLeftBtView = null;
    taskTopLlGetView.setOnClickListener(null);
    taskTopLlGetView = null;
    taskTopLlMsgView.setOnClickListener(null);
    taskTopLlMsgView = null;
  }
}
