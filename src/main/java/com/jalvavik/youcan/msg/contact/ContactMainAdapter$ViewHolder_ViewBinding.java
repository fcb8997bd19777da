/*
 * Binds the three views of one contact child row into a ContactMainAdapter.ViewHolder by looking
 * each up by id in the row view, and clears them again on unbind. unbind may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.jalvavik.youcan.msg.contact;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ContactMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactMainAdapter.ViewHolder target;

  @UiThread
  public ContactMainAdapter$ViewHolder_ViewBinding(ContactMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested type.
    target.childUserImg = Utils.findRequiredViewAsType(source, R.id.child_user_img, "field 'childUserImg'", ImageView.class);
    target.childUserName = Utils.findRequiredViewAsType(source, R.id.child_user_name, "field 'childUserName'", TextView.class);
    target.childUserText = Utils.findRequiredViewAsType(source, R.id.child_user_text, "field 'childUserText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childUserImg = null;
    target.childUserName = null;
    target.childUserText = null;
  }
}
