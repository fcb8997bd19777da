/*
 * Binds MessageDetail's text view into its field and clears it on unbind. The one-argument
 * constructor looks the view up in the window's decor view. The base binding runs its own binding
 * first and its unbind last, and a second unbind throws.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class MessageDetail_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private MessageDetail target;

  @UiThread
  public MessageDetail_ViewBinding(MessageDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetail_ViewBinding(MessageDetail target, View source) {
    super(target, source);

    this.target = target;

    target.msgDetailTvText = Utils.findRequiredViewAsType(source, R.id.msg_detail_tv_text, "field 'msgDetailTvText'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgDetailTvText = null;

    super.unbind();
  }
}
