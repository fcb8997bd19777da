/*
 * Connects ContactFragment1's refresh layout and contact list fields to views in the inflated
 * layout, and clears them again in unbind.
 */
package com.jalvavik.youcan.msg.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

public class ContactFragment1_ViewBinding implements Unbinder {
  private ContactFragment1 target;

  @UiThread
  public ContactFragment1_ViewBinding(ContactFragment1 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.msgConSwipe = Utils.findRequiredViewAsType(source, R.id.msg_con_swipe, "field 'msgConSwipe'", VerticalRefreshLayout.class);
    target.rv_contact_list = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'rv_contact_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment1 target = this.target;
    // A second unbind is rejected because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgConSwipe = null;
    target.rv_contact_list = null;
  }
}
