/*
 * Binds the six views of a message list row into a MessageMainAdapter.ViewHolder and clears them
 * on unbind. Each lookup goes through ButterKnife and fails if the id is absent under the source
 * view or the view has another type. unbind may run only once.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class MessageMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageMainAdapter.ViewHolder target;

  @UiThread
  public MessageMainAdapter$ViewHolder_ViewBinding(MessageMainAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.msgIvImg = Utils.findRequiredViewAsType(source, R.id.msg_iv_img, "field 'msgIvImg'", ImageView.class);
    target.msgTvTitle = Utils.findRequiredViewAsType(source, R.id.msg_tv_title, "field 'msgTvTitle'", TextView.class);
    target.msgTvTime = Utils.findRequiredViewAsType(source, R.id.msg_tv_time, "field 'msgTvTime'", TextView.class);
    target.msgTvText = Utils.findRequiredViewAsType(source, R.id.msg_tv_text, "field 'msgTvText'", TextView.class);
    // The unread badge is a TextView because the adapter writes the unread count into it.
    target.msgIvUnread = Utils.findRequiredViewAsType(source, R.id.msg_iv_unread, "field 'msgIvUnread'", TextView.class);
    // The holder id is the row's delete area, and MessageMainAdapter tags it with the row
    // position.
    target.msgTvDel = Utils.findRequiredViewAsType(source, R.id.holder, "field 'msgTvDel'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgIvImg = null;
    target.msgTvTitle = null;
    target.msgTvTime = null;
    target.msgTvText = null;
    target.msgIvUnread = null;
    target.msgTvDel = null;
  }
}
