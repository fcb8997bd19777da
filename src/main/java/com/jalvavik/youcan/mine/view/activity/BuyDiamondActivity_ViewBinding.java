/*
 * Binds the diamond grid and submit button into the activity's fields on top of the parent toolbar
 * binding. unbind clears both fields before handing off to the parent unbind, and a second unbind
 * call throws.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenWithToolbarActivity_ViewBinding;

public class BuyDiamondActivity_ViewBinding extends BaseFullScreenWithToolbarActivity_ViewBinding {
  private BuyDiamondActivity target;

  public BuyDiamondActivity_ViewBinding(BuyDiamondActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole inflated
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  public BuyDiamondActivity_ViewBinding(BuyDiamondActivity target, View source) {
    super(target, source);

    this.target = target;

    target.gv_diamond_list = Utils.findRequiredViewAsType(source, R.id.gv_diamond_list, "field 'gv_diamond_list'", GridView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    BuyDiamondActivity target = this.target;
    // The target is nulled first, so a repeated unbind is caught here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_diamond_list = null;
    target.btn_submit = null;

    super.unbind();
  }
}
