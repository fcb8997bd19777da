/*
 * Connects the remark screen's fields to its views and wires the two top buttons and the clear
 * icon to the screen's handlers, using the window's decor view as the root by default. This
 * binding has no parent binding, so it does every lookup itself and its unbind calls no parent. A
 * lookup throws during construction when a required view is missing.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class FriendTagActivity_ViewBinding implements Unbinder {
  private FriendTagActivity target;

  /**
   * Left top button. The three view fields exist only so unbind can detach their listeners.
   */
  private View view2131230975;

  private View view2131230987;

  private View view2131231594;

  public FriendTagActivity_ViewBinding(FriendTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendTagActivity_ViewBinding(final FriendTagActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view2131230975 = view;
    // Both top buttons go to onTopClick with the tapped view, and the screen switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    view2131230987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.tagAlterEdit = Utils.findRequiredViewAsType(source, R.id.tag_alter_edit, "field 'tagAlterEdit'", EditText.class);
    // The clear icon has no field on the screen, so it is looked up only to attach its listener.
    view = Utils.findRequiredView(source, R.id.tag_alter_img, "method 'onCleanClick'");
    view2131231594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendTagActivity target = this.target;
    // A second unbind throws; target is set to null right after the check, before any view is
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.tagAlterEdit = null;

    // Removing the listeners drops the references from the views back to the screen.
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230987.setOnClickListener(null);
    view2131230987 = null;
    view2131231594.setOnClickListener(null);
    view2131231594 = null;
  }
}
