/*
 * ButterKnife binding for MsgMainFragment. The constructor looks up each annotated view in source,
 * stores it in the fragment's fields and wires the three clickable views to onTopClick. unbind
 * undoes all of this. The three private view fields hold the clickable views so their listeners
 * can still be removed after the fragment's fields are nulled. Each binding can be unbound only
 * once.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class MsgMainFragment_ViewBinding implements Unbinder {
  private MsgMainFragment target;

  /**
   * Held apart from the fragment's fields so unbind can detach click listeners after nulling those
   * fields.
   */
  private View flRightBtView;
  private View msgMsgView;
  private View contactView;

  public MsgMainFragment_ViewBinding(final MsgMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks that the view has the
    // expected type.
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightBtView = view;
    // DebouncingOnClickListener drops a click that comes right after one it just handled, so a
    // rapid double tap yields a single onTopClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_msg_msg, "field 'bt_msg_msg' and method 'onTopClick'");
    target.bt_msg_msg = Utils.castView(view, R.id.bt_msg_msg, "field 'bt_msg_msg'", Button.class);
    msgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_msg_contact, "field 'bt_msg_contact' and method 'onTopClick'");
    target.bt_msg_contact = Utils.castView(view, R.id.bt_msg_contact, "field 'bt_msg_contact'", Button.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopClick(clicked);
      }
    });
    // The pager has no click handler, so it is looked up and cast in a single call.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.msg_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MsgMainFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_right_bt = null;
    target.bt_msg_msg = null;
    target.bt_msg_contact = null;
    target.viewPager = null;

    // Removing the listeners drops their references back to the fragment through target.
    flRightBtView.setOnClickListener(null);
    flRightBtView = null;
    msgMsgView.setOnClickListener(null);
    msgMsgView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
