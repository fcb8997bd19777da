/*
 * Binds the six row views of a friend-request list item into a FriendNewAdapter.ViewHolder and
 * clears them again. The constructor looks up each id under the given source view through
 * ButterKnife, which fails if a view is missing or has the wrong type. unbind may run only once,
 * and afterwards the holder's view fields are null.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class FriendNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendNewAdapter.ViewHolder target;

  @UiThread
  public FriendNewAdapter$ViewHolder_ViewBinding(FriendNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.addUserImg = Utils.findRequiredViewAsType(source, R.id.add_user_img, "field 'addUserImg'", ImageView.class);
    target.addUserBtnAgree = Utils.findRequiredViewAsType(source, R.id.add_user_btn_agree, "field 'addUserBtnAgree'", Button.class);
    target.addUserTvState = Utils.findRequiredViewAsType(source, R.id.add_user_tv_state, "field 'addUserTvState'", TextView.class);
    target.addUserName = Utils.findRequiredViewAsType(source, R.id.add_user_name, "field 'addUserName'", TextView.class);
    target.addUserText = Utils.findRequiredViewAsType(source, R.id.add_user_text, "field 'addUserText'", TextView.class);
    // The view with id holder is the row's delete area, and FriendNewAdapter uses it as the delete
    // click target.
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.holder, "field 'layoutDelete'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendNewAdapter.ViewHolder target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addUserImg = null;
    target.addUserBtnAgree = null;
    target.addUserTvState = null;
    target.addUserName = null;
    target.addUserText = null;
    target.layoutDelete = null;
  }
}
