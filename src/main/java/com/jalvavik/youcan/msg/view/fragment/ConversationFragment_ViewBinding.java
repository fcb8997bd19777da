/*
 * Connects ConversationFragment to its layout. The constructor looks up the refresh layout and the
 * message list by id in the given view and stores them in the fragment's fields, and unbind sets
 * those fields back to null.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or names a view of another type, so a
    // layout mismatch fails at bind time.
    target.msgMsgSwipe = Utils.findRequiredViewAsType(source, R.id.msg_msg_swipe, "field 'msgMsgSwipe'", VerticalRefreshLayout.class);
    target.rv_msg_list = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rv_msg_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgMsgSwipe = null;
    target.rv_msg_list = null;
  }
}
