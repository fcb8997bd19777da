/*
 * Wires SoundPKSuccessActivity's layout to its fields and click handlers, and later undoes that
 * wiring. The constructor looks up each view by id under a root view and stores it in the
 * activity's package-visible field. It attaches a debouncing listener to four tappable views, all
 * of which forward to the activity's single onClick(View), and keeps those four views so unbind
 * can detach the listeners. unbind may run only once; a second call throws.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.jalvavik.youcan.utils.views.RoundImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

/**
 * Binds the views and click handlers that SoundPKSuccessActivity declares with @BindView and @OnClick.
 */
public class SoundPKSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SoundPKSuccessActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove it. ll_pk_see_detail,
   * pk_result_change_user and tv_share have no field on the activity, so these are the only
   * references to them.
   */
  private View flPassBtnBackContainerClickView;
  private View llPkSeeDetailClickView;
  private View pkResultChangeUserClickView;
  private View tvShareClickView;

  @UiThread
  public SoundPKSuccessActivity_ViewBinding(SoundPKSuccessActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window is
    // reachable. Before setContentView the ids are not in that tree, and the first lookup would
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundPKSuccessActivity_ViewBinding(final SoundPKSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the id
    // is missing. castView throws if the view is not a FrameLayout. Either way a layout mismatch
    // fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.fl_pass_btn_back_container, "field 'fl_pass_btn_back_container' and method 'onClick'");
    target.fl_pass_btn_back_container = Utils.castView(view, R.id.fl_pass_btn_back_container, "field 'fl_pass_btn_back_container'", FrameLayout.class);
    flPassBtnBackContainerClickView = view;
    // All DebouncingOnClickListener instances share one enabled flag, which is re-armed by a post
    // to the main thread. A second tap on any bound view before that post runs is dropped. The
    // activity's onClick receives the tapped view and must tell the four sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pass_btn_back = Utils.findRequiredViewAsType(source, R.id.iv_pass_btn_back, "field 'iv_pass_btn_back'", ImageView.class);
    target.iv_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_user_a_head, "field 'iv_user_a_head'", RoundImageView.class);
    target.iv_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_user_b_head, "field 'iv_user_b_head'", RoundImageView.class);
    target.tv_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_user_a_name, "field 'tv_user_a_name'", TextView.class);
    target.tv_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_user_b_name, "field 'tv_user_b_name'", TextView.class);
    target.tv_user_a_score = Utils.findRequiredViewAsType(source, R.id.tv_user_a_score, "field 'tv_user_a_score'", TextView.class);
    target.tv_user_b_score = Utils.findRequiredViewAsType(source, R.id.tv_user_b_score, "field 'tv_user_b_score'", TextView.class);
    target.iv_winer_rotate = Utils.findRequiredViewAsType(source, R.id.iv_winer_rotate, "field 'iv_winer_rotate'", ImageView.class);
    target.tv_pk_result_des = Utils.findRequiredViewAsType(source, R.id.tv_pk_result_des, "field 'tv_pk_result_des'", TextView.class);
    target.fl_pk_detail_user_head_bg = Utils.findRequiredViewAsType(source, R.id.fl_pk_detail_user_head_bg, "field 'fl_pk_detail_user_head_bg'", FrameLayout.class);
    target.ll_pk_detail_user_head_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_detail_user_head_container, "field 'll_pk_detail_user_head_container'", LinearLayout.class);
    target.iv_detail_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_detail_user_a_head, "field 'iv_detail_user_a_head'", RoundImageView.class);
    target.iv_detail_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_detail_user_b_head, "field 'iv_detail_user_b_head'", RoundImageView.class);
    target.tv_detail_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_a_name, "field 'tv_detail_user_a_name'", TextView.class);
    target.tv_detail_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_b_name, "field 'tv_detail_user_b_name'", TextView.class);
    target.tv_detail_user_a_score = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_a_score, "field 'tv_detail_user_a_score'", TextView.class);
    target.tv_detail_user_b_score = Utils.findRequiredViewAsType(source, R.id.tv_detail_user_b_score, "field 'tv_detail_user_b_score'", TextView.class);
    target.rv_pk_detail_word_list = Utils.findRequiredViewAsType(source, R.id.rv_pk_detail_word_list, "field 'rv_pk_detail_word_list'", RecyclerView.class);
    target.ll_pk_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_detail_container, "field 'll_pk_detail_container'", LinearLayout.class);
    // Click-only view: the description names just the method, and nothing is stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ll_pk_see_detail, "method 'onClick'");
    llPkSeeDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_result_change_user, "method 'onClick'");
    pkResultChangeUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareClickView = view;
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
    // Reads and nulls the target before clearing anything. A repeated unbind then fails with this
    // IllegalStateException instead of a NullPointerException on the already nulled click views.
    SoundPKSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be released even while the
    // activity object is still reachable. Any field read after this point is null.
    target.fl_pass_btn_back_container = null;
    target.iv_pass_btn_back = null;
    target.iv_user_a_head = null;
    target.iv_user_b_head = null;
    target.tv_user_a_name = null;
    target.tv_user_b_name = null;
    target.tv_user_a_score = null;
    target.tv_user_b_score = null;
    target.iv_winer_rotate = null;
    target.tv_pk_result_des = null;
    target.fl_pk_detail_user_head_bg = null;
    target.ll_pk_detail_user_head_container = null;
    target.iv_detail_user_a_head = null;
    target.iv_detail_user_b_head = null;
    target.tv_detail_user_a_name = null;
    target.tv_detail_user_b_name = null;
    target.tv_detail_user_a_score = null;
    target.tv_detail_user_b_score = null;
    target.rv_pk_detail_word_list = null;
    target.ll_pk_detail_container = null;

    // Removing each listener breaks the reference from the view back to the activity that the
    // anonymous listener holds, so the views no longer keep the activity alive.
    flPassBtnBackContainerClickView.setOnClickListener(null);
    flPassBtnBackContainerClickView = null;
    llPkSeeDetailClickView.setOnClickListener(null);
    llPkSeeDetailClickView = null;
    pkResultChangeUserClickView.setOnClickListener(null);
    pkResultChangeUserClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
  }
}
