/*
 * Binds the three views of one friend-add list row into a FriendAddAdapter.ViewHolder and later
 * clears them. The constructor fills the holder's fields from the row view, and unbind may run
 * only once after that.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class FriendAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendAddAdapter.ViewHolder target;

  @UiThread
  public FriendAddAdapter$ViewHolder_ViewBinding(FriendAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the requested class, so the row layout must keep these ids and types.
    target.addUserImg = Utils.findRequiredViewAsType(source, R.id.add_user_img, "field 'addUserImg'", ImageView.class);
    target.addUserName = Utils.findRequiredViewAsType(source, R.id.add_user_name, "field 'addUserName'", TextView.class);
    target.addUserText = Utils.findRequiredViewAsType(source, R.id.add_user_text, "field 'addUserText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAddAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addUserImg = null;
    target.addUserName = null;
    target.addUserText = null;
  }
}
