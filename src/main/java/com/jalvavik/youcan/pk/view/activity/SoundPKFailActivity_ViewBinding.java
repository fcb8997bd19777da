/*
 * Binds a SoundPKFailActivity to its layout. The constructor looks up eighteen views by resource
 * id and stores them in the activity's fields. It then attaches debounced click listeners to four
 * more views, and each listener forwards to the activity's single onClick. unbind undoes both
 * steps by clearing the activity's fields and detaching the listeners, and each binding can be
 * unbound only once.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RoundImageView;

public class SoundPKFailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields. It is set to null on unbind, which is how
   * a second unbind call is detected.
   */
  private SoundPKFailActivity target;

  /**
   * Held only so that unbind can remove the listener set on this view, since the activity keeps no
   * field for it. The next three fields serve the same purpose.
   */
  private View tvPkResultAgainView;
  private View pkResultChangeUserView;
  private View flPassBtnBackContainerView;
  private View llPkSeeDetailView;

  public SoundPKFailActivity_ViewBinding(SoundPKFailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree is searched for every id, so any hierarchy that contains
   * these ids can supply the views.
   */
  public SoundPKFailActivity_ViewBinding(final SoundPKFailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not the given type, and the
    // quoted string names the field in the error. A layout that drops or retypes one of these
    // views therefore fails here rather than later as a null field.
    target.tv_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_user_a_name, "field 'tv_user_a_name'", TextView.class);
    target.tv_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_user_b_name, "field 'tv_user_b_name'", TextView.class);
    target.tv_user_a_score = Utils.findRequiredViewAsType(source, R.id.tv_user_a_score, "field 'tv_user_a_score'", TextView.class);
    target.tv_user_b_score = Utils.findRequiredViewAsType(source, R.id.tv_user_b_score, "field 'tv_user_b_score'", TextView.class);
    target.tv_detail_user_a_score = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_a_score, "field 'tv_detail_user_a_score'", TextView.class);
    target.tv_detail_user_b_score = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_b_score, "field 'tv_detail_user_b_score'", TextView.class);
    target.tv_detail_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_a_name, "field 'tv_detail_user_a_name'", TextView.class);
    target.tv_detail_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_b_name, "field 'tv_detail_user_b_name'", TextView.class);
    target.iv_detail_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_detail_user_a_head, "field 'iv_detail_user_a_head'", RoundImageView.class);
    target.iv_detail_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_detail_user_b_head, "field 'iv_detail_user_b_head'", RoundImageView.class);
    target.ll_pk_detail_user_head_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_detail_user_head_container, "field 'll_pk_detail_user_head_container'", LinearLayout.class);
    target.fl_pk_detail_user_head_bg = Utils.findRequiredViewAsType(source, R.id.fl_pk_detail_user_head_bg, "field 'fl_pk_detail_user_head_bg'", FrameLayout.class);
    target.iv_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_user_a_head, "field 'iv_user_a_head'", RoundImageView.class);
    target.iv_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_user_b_head, "field 'iv_user_b_head'", RoundImageView.class);
    target.iv_winer_rotate = Utils.findRequiredViewAsType(source, R.id.iv_winer_rotate, "field 'iv_winer_rotate'", ImageView.class);
    target.iv_pass_btn_back = Utils.findRequiredViewAsType(source, R.id.iv_pass_btn_back, "field 'iv_pass_btn_back'", ImageView.class);
    target.rv_pk_detail_word_list = Utils.findRequiredViewAsType(source, R.id.rv_pk_detail_word_list, "field 'rv_pk_detail_word_list'", RecyclerView.class);
    target.ll_pk_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_detail_container, "field 'll_pk_detail_container'", LinearLayout.class);
    // One local is reused for all four click targets, and each target is also saved in its own
    // field before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pk_result_again, "method 'onClick'");
    tvPkResultAgainView = view;
    // The debouncing listener ignores further clicks until the one being handled has been
    // processed, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four targets share this one onClick, which receives the clicked view, so the
        // activity has to tell them apart by the view's id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_result_change_user, "method 'onClick'");
    pkResultChangeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pass_btn_back_container, "method 'onClick'");
    flPassBtnBackContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pk_see_detail, "method 'onClick'");
    llPkSeeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Copies target into a local before clearing the field, so the steps below can still reach the
   * activity while the binding already counts as cleared.
   */
  @Override
  public void unbind() {
    SoundPKFailActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the view tree be released even if the activity object outlives
    // it.
    target.tv_user_a_name = null;
    target.tv_user_b_name = null;
    target.tv_user_a_score = null;
    target.tv_user_b_score = null;
    target.tv_detail_user_a_score = null;
    target.tv_detail_user_b_score = null;
    target.tv_detail_user_a_name = null;
    target.tv_detail_user_b_name = null;
    target.iv_detail_user_a_head = null;
    target.iv_detail_user_b_head = null;
    target.ll_pk_detail_user_head_container = null;
    target.fl_pk_detail_user_head_bg = null;
    target.iv_user_a_head = null;
    target.iv_user_b_head = null;
    target.iv_winer_rotate = null;
    target.iv_pass_btn_back = null;
    target.rv_pk_detail_word_list = null;
    target.ll_pk_detail_container = null;

    // Each anonymous listener captures target, so removing the listener breaks the path from the
    // view back to the activity.
    tvPkResultAgainView.setOnClickListener(null);
    tvPkResultAgainView = null;
    pkResultChangeUserView.setOnClickListener(null);
    pkResultChangeUserView = null;
    flPassBtnBackContainerView.setOnClickListener(null);
    flPassBtnBackContainerView = null;
    llPkSeeDetailView.setOnClickListener(null);
    llPkSeeDetailView = null;
  }
}
