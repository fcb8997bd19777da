/*
 * Wires FriendPkActivity's annotated views from a source view and routes clicks on four views to
 * its onClick through DebouncingOnClickListener. The click views are kept in fields so that unbind
 * can remove their listeners after clearing the activity's view fields. Lookups use
 * findRequiredView, so a missing id fails while binding.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class FriendPkActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FriendPkActivity target;

  private View friendBtnStartView;

  private View friendBtnQqView;

  private View friendBtnWxView;

  private View llRewardView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public FriendPkActivity_ViewBinding(FriendPkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendPkActivity_ViewBinding(final FriendPkActivity target, View source) {
    // The base class binds its toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    target.tv_reward_content = Utils.findRequiredViewAsType(source, R.id.tv_reward_content, "field 'tv_reward_content'", TextView.class);
    target.tv_pk_type_des = Utils.findRequiredViewAsType(source, R.id.tv_pk_type_des, "field 'tv_pk_type_des'", TextView.class);
    target.rg_pk_list = Utils.findRequiredViewAsType(source, R.id.rg_pk_list, "field 'rg_pk_list'", RadioGroup.class);
    View view;
    // The start button is both a bound field and a click target, so it is looked up once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.friend_btn_start, "field 'friendBtnStart' and method 'onClick'");
    target.friendBtnStart = Utils.castView(view, R.id.friend_btn_start, "field 'friendBtnStart'", Button.class);
    friendBtnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.friendLayoutQqWx = Utils.findRequiredViewAsType(source, R.id.friend_layout_qq_wx, "field 'friendLayoutQqWx'", LinearLayout.class);
    // The QQ, WeChat and reward views are only click targets, so no field on the activity is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.friend_btn_qq, "method 'onClick'");
    friendBtnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_btn_wx, "method 'onClick'");
    friendBtnWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reward, "method 'onClick'");
    llRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendPkActivity target = this.target;
    // A second unbind call throws; target is cleared first so the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reward_content = null;
    target.tv_pk_type_des = null;
    target.rg_pk_list = null;
    target.friendBtnStart = null;
    target.friendLayoutQqWx = null;

    friendBtnStartView.setOnClickListener(null);
    friendBtnStartView = null;
    friendBtnQqView.setOnClickListener(null);
    friendBtnQqView = null;
    friendBtnWxView.setOnClickListener(null);
    friendBtnWxView = null;
    llRewardView.setOnClickListener(null);
    llRewardView = null;

    // The base class bindings are released last, after this class's views and listeners.
    super.unbind();
  }
}
