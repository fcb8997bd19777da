/*
 * Binds the name, price and container views of a DiamondBuyAdapter.ViewHolder from a row view and
 * clears them on unbind. The holder's constructor starts this through ButterKnife.bind.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class DiamondBuyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiamondBuyAdapter.ViewHolder target;

  public DiamondBuyAdapter$ViewHolder_ViewBinding(DiamondBuyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so the row layout must
    // contain all three views.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_me = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'll_me'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiamondBuyAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_price = null;
    target.ll_me = null;
  }
}
