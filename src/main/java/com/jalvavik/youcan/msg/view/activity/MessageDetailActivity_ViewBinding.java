/*
 * Binds the message detail screen's single text view after the parent binding has bound the
 * toolbar, and clears it again on unbind.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class MessageDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msgDetailTvText = Utils.findRequiredViewAsType(source, R.id.msg_detail_tv_text, "field 'msgDetailTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Unbinding twice throws. The field is cleared before the parent releases the toolbar views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgDetailTvText = null;

    super.unbind();
  }
}
