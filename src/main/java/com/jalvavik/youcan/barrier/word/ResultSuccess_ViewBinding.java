/*
 * Binds ResultSuccess's diamond images, its statistic text views and the nine-view succTvCen
 * array, and wires seven buttons to that activity's onClick. Lookups start from the given root and
 * fail at once on a missing or wrongly typed view. The buttons are held only in this object, so
 * unbind can detach their listeners. unbind then nulls every field on the activity, including the
 * array, and refuses a second call.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;

public class ResultSuccess_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here means the binding is already released.
   */
  private ResultSuccess target;

  /**
   * Button views kept only for unbind, because the activity has no fields for them.
   */
  private View backView;
  private View againView;
  private View nextView;
  private View shareFriendView;
  private View shareWxView;
  private View shareZoneView;
  private View shareWeiboView;

  @UiThread
  public ResultSuccess_ViewBinding(ResultSuccess target) {
    // The window's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultSuccess_ViewBinding(final ResultSuccess target, View source) {
    this.target = target;

    // Throws with the field name in the message if the id is missing or the view is not of the
    // requested type.
    target.succDiamondCenter = Utils.findRequiredViewAsType(source, R.id.succ_diamond_center, "field 'succDiamondCenter'", ImageView.class);
    target.succDiamondLeft = Utils.findRequiredViewAsType(source, R.id.succ_diamond_left, "field 'succDiamondLeft'", ImageView.class);
    target.succDiamondRight = Utils.findRequiredViewAsType(source, R.id.succ_diamond_right, "field 'succDiamondRight'", ImageView.class);
    target.succWordsCountTextView = Utils.findRequiredViewAsType(source, R.id.succ_words_count_textView, "field 'succWordsCountTextView'", StrokeTextView.class);
    target.succTimeTextView = Utils.findRequiredViewAsType(source, R.id.succ_time_textView, "field 'succTimeTextView'", StrokeTextView.class);
    target.succAccuracyTextView = Utils.findRequiredViewAsType(source, R.id.succ_accuracy_textView, "field 'succAccuracyTextView'", StrokeTextView.class);
    View view;

    // All seven buttons share onClick, which picks the action by view id, so an added button must
    // also appear in that switch.
    view = Utils.findRequiredView(source, R.id.succ_btn_back, "method 'onClick'");
    this.backView = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_again_imageView, "method 'onClick'");
    this.againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_next_imageView, "method 'onClick'");
    this.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_share_friend_imageView, "method 'onClick'");
    this.shareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_share_wx_imageView, "method 'onClick'");
    this.shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_share_zone_imageView, "method 'onClick'");
    this.shareZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_share_weibo_imageView, "method 'onClick'");
    this.shareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three entries are the same view objects stored in the three statistic fields, so
    // styling through the array also styles them. Required lookups throw rather than return null,
    // so the filter leaves all nine entries.
    target.succTvCen = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_1, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_2, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_3, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_4, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_5, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_6, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_words_count_textView, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_time_textView, "field 'succTvCen'", StrokeTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.succ_accuracy_textView, "field 'succTvCen'", StrokeTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultSuccess target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.succDiamondCenter = null;
    target.succDiamondLeft = null;
    target.succDiamondRight = null;
    target.succWordsCountTextView = null;
    target.succTimeTextView = null;
    target.succAccuracyTextView = null;
    // The array is cleared along with the single fields, so the styling loop in afterCreate must
    // not run after unbind.
    target.succTvCen = null;

    // Removing each listener drops the reference it holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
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
