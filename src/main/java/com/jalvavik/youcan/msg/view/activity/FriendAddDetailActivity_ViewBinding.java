/*
 * ButterKnife binding for FriendAddDetailActivity. The constructor finds each view under source,
 * stores it in the activity's fields and routes add-button clicks to onAddClick; unbind undoes all
 * of this. The parent binding runs first in the constructor and is released last in unbind.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class FriendAddDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FriendAddDetailActivity target;

  private View viewInfoBtnAdd;

  public FriendAddDetailActivity_ViewBinding(FriendAddDetailActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FriendAddDetailActivity_ViewBinding(final FriendAddDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // mismatch therefore fails at bind time instead of leaving a null field.
    target.iv_user_head = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'iv_user_head'", ImageView.class);
    target.infoUserName = Utils.findRequiredViewAsType(source, R.id.info_user_name, "field 'infoUserName'", TextView.class);
    target.infoUserAccount = Utils.findRequiredViewAsType(source, R.id.info_user_account, "field 'infoUserAccount'", TextView.class);
    target.infoTvArea = Utils.findRequiredViewAsType(source, R.id.info_tv_area, "field 'infoTvArea'", TextView.class);
    target.infoTvSchool = Utils.findRequiredViewAsType(source, R.id.info_tv_school, "field 'infoTvSchool'", TextView.class);
    // The add button is fetched once as a plain View, then cast for the field. The raw view is
    // kept in viewInfoBtnAdd so unbind can remove its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.info_btn_add, "field 'infoBtnAdd' and method 'onAddClick'");
    target.infoBtnAdd = Utils.castView(view, R.id.info_btn_add, "field 'infoBtnAdd'", Button.class);
    viewInfoBtnAdd = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap calls onAddClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendAddDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_head = null;
    target.infoUserName = null;
    target.infoUserAccount = null;
    target.infoTvArea = null;
    target.infoTvSchool = null;
    target.infoBtnAdd = null;

    // The listener is detached so the button no longer refers back to the activity after
    // unbinding.
    viewInfoBtnAdd.setOnClickListener(null);
    viewInfoBtnAdd = null;

    super.unbind();
  }
}
