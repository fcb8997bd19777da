/*
 * Binds the PK message detail screen's text view and its agree and disagree buttons to fields of
 * MessagePkDetailActivity, and sends both button clicks to the activity's single onClick through
 * debouncing listeners. Each lookup is required, so the constructor throws if the layout lacks one
 * of the ids. unbind reverses everything once: it clears the activity fields, detaches the
 * listeners and then lets the parent binding clear its own views.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class MessagePkDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MessagePkDetailActivity target;

  /**
   * The view is held here as well as in the activity so that unbind can still detach the listener
   * after it has nulled the activity's button field.
   */
  private View msgDetailBtnAgreeView;

  private View msgDetailBtnDisagreeView;

  @UiThread
  public MessagePkDetailActivity_ViewBinding(MessagePkDetailActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessagePkDetailActivity_ViewBinding(final MessagePkDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.msgDetailTvText = Utils.findRequiredViewAsType(source, R.id.msg_detail_tv_text, "field 'msgDetailTvText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.msg_detail_btn_agree, "field 'msgDetailBtnAgree' and method 'onClick'");
    target.msgDetailBtnAgree = Utils.castView(view, R.id.msg_detail_btn_agree, "field 'msgDetailBtnAgree'", Button.class);
    msgDetailBtnAgreeView = view;
    // A debouncing listener ignores a click that follows another too closely, so a double tap
    // calls onClick only once; the activity tells the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_detail_btn_disagree, "field 'msgDetailBtnDisagree' and method 'onClick'");
    target.msgDetailBtnDisagree = Utils.castView(view, R.id.msg_detail_btn_disagree, "field 'msgDetailBtnDisagree'", Button.class);
    msgDetailBtnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePkDetailActivity target = this.target;
    // Because target is nulled below, a second unbind fails here instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgDetailTvText = null;
    target.msgDetailBtnAgree = null;
    target.msgDetailBtnDisagree = null;

    msgDetailBtnAgreeView.setOnClickListener(null);
    msgDetailBtnAgreeView = null;
    msgDetailBtnDisagreeView.setOnClickListener(null);
    msgDetailBtnDisagreeView = null;

    super.unbind();
  }
}
