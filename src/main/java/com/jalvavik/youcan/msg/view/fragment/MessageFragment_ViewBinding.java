/*
 * Wires MessageFragment's two top buttons and its pager to the inflated layout, and routes clicks
 * on both buttons to onMsgTopClick. The constructor keeps each button view in a field so that
 * unbind can remove its click listener after clearing the target's fields. A second unbind throws
 * because target is already null.
 */
package com.jalvavik.youcan.msg.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Button views are kept only so unbind can detach the listeners set in the constructor.
   */
  private View view2131230859;

  private View view2131230858;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_top_msg_conversation, "field 'bt_top_msg_conversation' and method 'onMsgTopClick'");
    target.bt_top_msg_conversation = Utils.castView(view, R.id.bt_top_msg_conversation, "field 'bt_top_msg_conversation'", Button.class);
    view2131230859 = view;
    // Both buttons share onMsgTopClick, which tells them apart by view id; the debouncing listener
    // drops a click that follows an accepted one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_top_msg_contact, "field 'bt_top_msg_contact' and method 'onMsgTopClick'");
    target.bt_top_msg_contact = Utils.castView(view, R.id.bt_top_msg_contact, "field 'bt_top_msg_contact'", Button.class);
    view2131230858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgTopClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.msg_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_top_msg_conversation = null;
    target.bt_top_msg_contact = null;
    target.viewPager = null;

    // Removing the listeners stops later clicks from calling into a fragment whose view fields are
    // now null.
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230858.setOnClickListener(null);
    view2131230858 = null;
  }
}
