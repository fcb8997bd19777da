/*
 * Binds AddFriendMainActivity's four LinearLayout entry rows to views found under a root view,
 * which is the decor view when only the activity is given, and clears them again in unbind. No
 * click listeners are set here; initClick attaches them and reads these fields, so they must
 * already be bound by then.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class AddFriendMainActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddFriendMainActivity target;

  @UiThread
  public AddFriendMainActivity_ViewBinding(AddFriendMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendMainActivity_ViewBinding(AddFriendMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a layout missing any of the four ids fails here.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_contacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'll_contacts'", LinearLayout.class);
    target.ll_scan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
    target.ll_my_qr = Utils.findRequiredViewAsType(source, R.id.ll_my_qr, "field 'll_my_qr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendMainActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search = null;
    target.ll_contacts = null;
    target.ll_scan = null;
    target.ll_my_qr = null;

    super.unbind();
  }
}
