/*
 * Binds RankFriendMain's pager, two top buttons and back button to its fields, and sends clicks on
 * both top buttons to onMsgTopClick. The one-argument constructor uses the activity window's decor
 * view as the root for every lookup. The two clickable views are kept so unbind can detach their
 * listeners. unbind clears the activity's fields, and a second call throws.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class RankFriendMain_ViewBinding implements Unbinder {
  private RankFriendMain target;

  private View view2131231733;

  private View view2131231731;

  @UiThread
  public RankFriendMain_ViewBinding(RankFriendMain target) {
    // The decor view is the root of the activity's window, so ids from the content layout are
    // found under it; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankFriendMain_ViewBinding(final RankFriendMain target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    // Each top button is both a typed field and a click source, so it is looked up once, cast to
    // Button and kept for unbind.
    view = Utils.findRequiredView(source, R.id.top_msg_msg, "field 'topMsgMsg' and method 'onMsgTopClick'");
    target.topMsgMsg = Utils.castView(view, R.id.top_msg_msg, "field 'topMsgMsg'", Button.class);
    view2131231733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_msg_book, "field 'topMsgBook' and method 'onMsgTopClick'");
    target.topMsgBook = Utils.castView(view, R.id.top_msg_book, "field 'topMsgBook'", Button.class);
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgTopClick(p0);
      }
    });
    // top_back gets no listener here; RankFriendMain sets its own listener in initListener.
    target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFriendMain target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.topMsgMsg = null;
    target.topMsgBook = null;
    target.top_back = null;

    // Detaching the listeners drops their hold on the activity before the view references are
    // cleared.
    view2131231733.setOnClickListener(null);
    view2131231733 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
  }
}
