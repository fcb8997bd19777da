/*
 * Fills the view fields of a GameResult.HeaderView holder from an inflated header layout and
 * clears them again on unbind. It has no parent binding and sets no click listeners, so
 * construction and a single unbind make up its whole lifecycle.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class GameResult$HeaderView_ViewBinding implements Unbinder {
  private GameResult.HeaderView target;

  @UiThread
  public GameResult$HeaderView_ViewBinding(GameResult.HeaderView target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the header layout
    // must hold all six of these views.
    target.failTv = Utils.findRequiredViewAsType(source, R.id.result_item_tv_fail, "field 'failTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.result_item_fail, "field 'failLayout'", LinearLayout.class);
    target.succTvCount = Utils.findRequiredViewAsType(source, R.id.result_item_tv_count, "field 'succTvCount'", TextView.class);
    target.succTv = Utils.findRequiredViewAsType(source, R.id.result_item_tv_succ, "field 'succTv'", TextView.class);
    target.succLayout = Utils.findRequiredViewAsType(source, R.id.result_item_success, "field 'succLayout'", LinearLayout.class);
    target.headRoot = Utils.findRequiredViewAsType(source, R.id.result_item_root, "field 'headRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResult.HeaderView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failTv = null;
    target.failLayout = null;
    target.succTvCount = null;
    target.succTv = null;
    target.succLayout = null;
    target.headRoot = null;
  }
}
