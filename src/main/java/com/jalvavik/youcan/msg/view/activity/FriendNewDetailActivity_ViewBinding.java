/*
 * Connects the friend detail screen's fields to views found under a root view and routes taps on
 * its three buttons to the screen's handlers. The one-argument constructor uses the window's decor
 * view as that root, and the parent binding handles the toolbar views before this class binds its
 * own. Each lookup throws during construction if a view is missing or has the wrong type. unbind
 * clears every field and listener once, so the screen no longer holds its views after teardown.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.RoundImageView;

public class FriendNewDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private FriendNewDetailActivity target;

  /**
   * Agree button, kept so unbind can remove its click listener.
   */
  private View view2131231329;

  /**
   * PK button, kept so unbind can remove its click listener.
   */
  private View view2131231366;

  /**
   * Disagree button, kept so unbind can remove its click listener.
   */
  private View view2131231367;

  public FriendNewDetailActivity_ViewBinding(FriendNewDetailActivity target) {
    // Binds against the whole window, so every id below must exist somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FriendNewDetailActivity_ViewBinding(final FriendNewDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", RoundImageView.class);
    target.infoUserName = Utils.findRequiredViewAsType(source, R.id.info_user_name, "field 'infoUserName'", TextView.class);
    target.infoUserRealName = Utils.findRequiredViewAsType(source, R.id.info_user_real_name, "field 'infoUserRealName'", TextView.class);
    target.infoUserDiamond = Utils.findRequiredViewAsType(source, R.id.info_user_diamond, "field 'infoUserDiamond'", TextView.class);
    target.infoUserAccount = Utils.findRequiredViewAsType(source, R.id.info_user_account, "field 'infoUserAccount'", TextView.class);
    target.infoTvArea = Utils.findRequiredViewAsType(source, R.id.info_tv_area, "field 'infoTvArea'", TextView.class);
    target.infoTvSchool = Utils.findRequiredViewAsType(source, R.id.info_tv_school, "field 'infoTvSchool'", TextView.class);
    target.infoTvDay1 = Utils.findRequiredViewAsType(source, R.id.info_tv_day_1, "field 'infoTvDay1'", TextView.class);
    target.infoTvDay7 = Utils.findRequiredViewAsType(source, R.id.info_tv_day_7, "field 'infoTvDay7'", TextView.class);
    target.infoTvDay30 = Utils.findRequiredViewAsType(source, R.id.info_tv_day_30, "field 'infoTvDay30'", TextView.class);
    target.infoLayoutBottom = Utils.findRequiredViewAsType(source, R.id.info_layout_bottom, "field 'infoLayoutBottom'", LinearLayout.class);
    // The PK button needs both a field and a listener, so the view is fetched once and then cast
    // instead of using the typed lookup.
    view = Utils.findRequiredView(source, R.id.info_btn_pk, "field 'infoBtnPk' and method 'onPKClick'");
    target.infoBtnPk = Utils.castView(view, R.id.info_btn_pk, "field 'infoBtnPk'", Button.class);
    view2131231366 = view;
    // The debouncing wrapper drops taps that come in quick succession, so a double tap does not
    // call onPKClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPKClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_btn_agree, "field 'infoBtnAgree' and method 'onClick'");
    target.infoBtnAgree = Utils.castView(view, R.id.info_btn_agree, "field 'infoBtnAgree'", Button.class);
    view2131231329 = view;
    // Agree and disagree both call onClick, and the handler tells them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_btn_disagree, "field 'infoBtnDisagree' and method 'onClick'");
    target.infoBtnDisagree = Utils.castView(view, R.id.info_btn_disagree, "field 'infoBtnDisagree'", Button.class);
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendNewDetailActivity target = this.target;
    // A second unbind counts as misuse and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind hits the check above.
    this.target = null;

    target.iv_user_head = null;
    target.infoUserName = null;
    target.infoUserRealName = null;
    target.infoUserDiamond = null;
    target.infoUserAccount = null;
    target.infoTvArea = null;
    target.infoTvSchool = null;
    target.infoTvDay1 = null;
    target.infoTvDay7 = null;
    target.infoTvDay30 = null;
    target.infoLayoutBottom = null;
    target.infoBtnPk = null;
    target.infoBtnAgree = null;
    target.infoBtnDisagree = null;

    // Listeners are detached so the views stop referring to the anonymous listeners, which capture
    // the target screen.
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231329.setOnClickListener(null);
    view2131231329 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;

    // The parent clears the toolbar bindings last, after this class has released its own.
    super.unbind();
  }
}
