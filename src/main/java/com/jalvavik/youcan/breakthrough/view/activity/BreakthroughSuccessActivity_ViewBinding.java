/*
 * Wires BreakthroughSuccessActivity to its layout. The constructor fills twelve single-view fields
 * and a six-element array by resource id, then sends clicks from the back, retry and next buttons
 * and four share rows to the activity's onClick. unbind reverses all of it, once. Every lookup
 * here is required, so a missing id or a wrong view class stops creation with an exception.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;

/**
 * ButterKnife binding for BreakthroughSuccessActivity: its bound views and click handlers, by id.
 */
public class BreakthroughSuccessActivity_ViewBinding implements Unbinder {
  private BreakthroughSuccessActivity target;

  /**
   * Each keeps a clickable view so unbind can remove the listener set on it.
   */
  private View viewiv_pass_btn_back;
  private View viewsucc_again_imageView;
  private View viewsucc_next_imageView;
  private View viewll_share_wx;
  private View viewll_share_zone;
  private View viewll_share_friend;
  private View viewll_share_other;

  /**
   * Looks up from the decor view, which contains the activity's whole content.
   */
  public BreakthroughSuccessActivity_ViewBinding(BreakthroughSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners below can call it.
   */
  public BreakthroughSuccessActivity_ViewBinding(final BreakthroughSuccessActivity target, View source) {
    this.target = target;

    // The quoted text names the field only in the error raised when the id is missing or holds
    // another class.
    target.succTimeTextView = Utils.findRequiredViewAsType(source, R.id.succ_time_textView, "field 'succTimeTextView'", TextView.class);
    target.succAccuracyTextView = Utils.findRequiredViewAsType(source, R.id.succ_accuracy_textView, "field 'succAccuracyTextView'", TextView.class);
    // This field is filled from tv_study_words_count, an id that does not follow the field's name.
    target.succWordsCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_study_words_count, "field 'succWordsCountTextView'", TextView.class);
    target.tv_succ_you_coins_title = Utils.findRequiredViewAsType(source, R.id.tv_succ_you_coins_title, "field 'tv_succ_you_coins_title'", TextView.class);
    target.tv_succ_you_coins_center = Utils.findRequiredViewAsType(source, R.id.tv_succ_you_coins_center, "field 'tv_succ_you_coins_center'", TextView.class);
    target.tv_succ_you_coins_content = Utils.findRequiredViewAsType(source, R.id.tv_succ_you_coins_content, "field 'tv_succ_you_coins_content'", TextView.class);
    target.succ_diamond_left = Utils.findRequiredViewAsType(source, R.id.succ_diamond_left, "field 'succ_diamond_left'", ImageView.class);
    target.succ_diamond_center = Utils.findRequiredViewAsType(source, R.id.succ_diamond_center, "field 'succ_diamond_center'", ImageView.class);
    target.succ_diamond_right = Utils.findRequiredViewAsType(source, R.id.succ_diamond_right, "field 'succ_diamond_right'", ImageView.class);
    target.ll_pass_data_container = Utils.findRequiredViewAsType(source, R.id.ll_pass_data_container, "field 'll_pass_data_container'", LinearLayout.class);
    // iv_rocket and cl_root_view must be an ImageView and a ConstraintLayout; a layout using other
    // classes fails the cast at creation.
    target.iv_rocket = Utils.findRequiredViewAsType(source, R.id.iv_rocket, "field 'iv_rocket'", ImageView.class);
    target.cl_root_view = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'cl_root_view'", ConstraintLayout.class);
    // The six ids go into the array in order, so succ_tv_cen_1 is index 0 and succ_tv_cen_6 is
    // index 5; required lookups never return null, so the filter keeps all six.
    target.succTvCen = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_1, "field 'succTvCen'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_2, "field 'succTvCen'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_3, "field 'succTvCen'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_4, "field 'succTvCen'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_5, "field 'succTvCen'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.succ_tv_cen_6, "field 'succTvCen'", TextView.class));
    View view;
    // Found only for its click; no activity field holds this view, only the one kept here for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_pass_btn_back, "method 'onClick'");
    viewiv_pass_btn_back = view;
    // Debounced, so a quick second tap is dropped; onClick receives the tapped view and can branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Retry and next are wired like back; which screen each one opens is left to onClick.
    view = Utils.findRequiredView(source, R.id.succ_again_imageView, "method 'onClick'");
    viewsucc_again_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.succ_next_imageView, "method 'onClick'");
    viewsucc_next_imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four share rows go to the same onClick as the buttons above.
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onClick'");
    viewll_share_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_zone, "method 'onClick'");
    viewll_share_zone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_friend, "method 'onClick'");
    viewll_share_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_other, "method 'onClick'");
    viewll_share_other = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call clears target, so a second call fails this check and throws.
    BreakthroughSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, code running after teardown sees null rather than views from a
    // torn-down layout.
    target.succTimeTextView = null;
    target.succAccuracyTextView = null;
    target.succWordsCountTextView = null;
    target.tv_succ_you_coins_title = null;
    target.tv_succ_you_coins_center = null;
    target.tv_succ_you_coins_content = null;
    target.succ_diamond_left = null;
    target.succ_diamond_center = null;
    target.succ_diamond_right = null;
    target.ll_pass_data_container = null;
    target.iv_rocket = null;
    target.cl_root_view = null;
    // The whole array reference is dropped at once.
    target.succTvCen = null;

    // These views came from required lookups; removing their listeners drops the views' references
    // back to the activity.
    if (viewiv_pass_btn_back != null) viewiv_pass_btn_back.setOnClickListener(null);
    viewiv_pass_btn_back = null;
    if (viewsucc_again_imageView != null) viewsucc_again_imageView.setOnClickListener(null);
    viewsucc_again_imageView = null;
    if (viewsucc_next_imageView != null) viewsucc_next_imageView.setOnClickListener(null);
    viewsucc_next_imageView = null;
    if (viewll_share_wx != null) viewll_share_wx.setOnClickListener(null);
    viewll_share_wx = null;
    if (viewll_share_zone != null) viewll_share_zone.setOnClickListener(null);
    viewll_share_zone = null;
    if (viewll_share_friend != null) viewll_share_friend.setOnClickListener(null);
    viewll_share_friend = null;
    if (viewll_share_other != null) viewll_share_other.setOnClickListener(null);
    viewll_share_other = null;
  }
}
