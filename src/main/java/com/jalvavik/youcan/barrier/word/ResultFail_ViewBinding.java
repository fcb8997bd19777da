/*
 * Binds ResultFail's three diamond images and three statistic text views, and connects seven image
 * buttons to that activity's single onClick handler. The buttons are not fields of the activity;
 * they are kept here only so unbind can clear their listeners. unbind nulls the activity's fields,
 * detaches every listener and throws if it is called a second time. Unlike the practice binding,
 * it has no base binding to call first or last.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ResultFail_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null marks the binding as already cleared.
   */
  private ResultFail target;

  /**
   * Click-only views, stored so their listeners can be removed later, because the activity has no
   * fields for them.
   */
  private View closeView;
  private View againView;
  private View nextView;
  private View shareFriendView;
  private View shareWxView;
  private View shareZoneView;
  private View shareWeiboView;

  @UiThread
  public ResultFail_ViewBinding(ResultFail target) {
    // Searches from the window's decor view, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultFail_ViewBinding(final ResultFail target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested type,
    // and the message names the field.
    target.failDiamondCenter = Utils.findRequiredViewAsType(source, R.id.fail_diamond_center, "field 'failDiamondCenter'", ImageView.class);
    target.failDiamondLeft = Utils.findRequiredViewAsType(source, R.id.fail_diamond_left, "field 'failDiamondLeft'", ImageView.class);
    target.failDiamondRight = Utils.findRequiredViewAsType(source, R.id.fail_diamond_right, "field 'failDiamondRight'", ImageView.class);
    target.failWordsCountTextView = Utils.findRequiredViewAsType(source, R.id.fail_words_count_textView, "field 'failWordsCountTextView'", TextView.class);
    target.failTimeTextView = Utils.findRequiredViewAsType(source, R.id.fail_time_textView, "field 'failTimeTextView'", TextView.class);
    target.failAccuracyTextView = Utils.findRequiredViewAsType(source, R.id.fail_accuracy_textView, "field 'failAccuracyTextView'", TextView.class);
    View view;

    // All seven buttons forward to the same onClick, which switches on the view id, so a new
    // button must also be listed in that switch to do anything.
    view = Utils.findRequiredView(source, R.id.fail_close_imageView, "method 'onClick'");
    this.closeView = view;
    // The debouncing listener ignores a click while another is still being handled, so a quick
    // double tap on again or next reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_again_imageView, "method 'onClick'");
    this.againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_next_imageView, "method 'onClick'");
    this.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_share_friend_imageView, "method 'onClick'");
    this.shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_share_wx_imageView, "method 'onClick'");
    this.shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_share_zone_imageView, "method 'onClick'");
    this.shareZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_share_weibo_imageView, "method 'onClick'");
    this.shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFail target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields on the activity fails with a NullPointerException.
    target.failDiamondCenter = null;
    target.failDiamondLeft = null;
    target.failDiamondRight = null;
    target.failWordsCountTextView = null;
    target.failTimeTextView = null;
    target.failAccuracyTextView = null;

    // Each anonymous listener holds the activity, so removing it keeps a retained button from
    // holding the activity too.
    closeView.setOnClickListener(null);
    closeView = null;
    againView.setOnClickListener(null);
    againView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    shareFriendView.setOnClickListener(null);
    shareFriendView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareZoneView.setOnClickListener(null);
    shareZoneView = null;
    shareWeiboView.setOnClickListener(null);
    shareWeiboView = null;
  }
}
