/*
 * Binds the review-pass success layout to the activity. Nine views are looked up in the root and
 * stored in the activity's fields. The complete button has no field of its own and gets a
 * debounced listener that calls onReviewComplete. Every lookup is required, so a missing id or a
 * view of another type aborts construction. unbind clears the fields and the listener and throws
 * if called a second time.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;
import com.jalvavik.youcan.utils.views.likeview.RxShineButton;

public class ReviewPassSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings are already cleared.
   */
  private ReviewPassSuccessActivity target;

  /**
   * The only reference to the complete button, kept so unbind can remove its listener.
   */
  private View reviewCompleteView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public ReviewPassSuccessActivity_ViewBinding(ReviewPassSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every view is required; the quoted field name ends up in the exception message when an id is
   * absent or has the wrong type.
   */
  public ReviewPassSuccessActivity_ViewBinding(final ReviewPassSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.rsb_good = Utils.findRequiredViewAsType(source, R.id.rsb_good, "field 'rsb_good'", RxShineButton.class);
    target.stv_review_word_count = Utils.findRequiredViewAsType(source, R.id.stv_review_word_count, "field 'stv_review_word_count'", StrokeTextView.class);
    target.stv_review_time_title = Utils.findRequiredViewAsType(source, R.id.stv_review_time_title, "field 'stv_review_time_title'", TextView.class);
    target.stv_review_time_center = Utils.findRequiredViewAsType(source, R.id.stv_review_time_center, "field 'stv_review_time_center'", TextView.class);
    target.stv_review_time_content = Utils.findRequiredViewAsType(source, R.id.stv_review_time_content, "field 'stv_review_time_content'", TextView.class);
    target.stv_review_rate_title = Utils.findRequiredViewAsType(source, R.id.stv_review_rate_title, "field 'stv_review_rate_title'", TextView.class);
    target.stv_review_rate_center = Utils.findRequiredViewAsType(source, R.id.stv_review_rate_center, "field 'stv_review_rate_center'", TextView.class);
    target.stv_review_rate_content = Utils.findRequiredViewAsType(source, R.id.stv_review_rate_content, "field 'stv_review_rate_content'", TextView.class);
    target.stv_review_score_content = Utils.findRequiredViewAsType(source, R.id.stv_review_score_content, "field 'stv_review_score_content'", TextView.class);
    // Found without a cast or a field because the activity declares only the click method for this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_review_complete, "method 'onReviewComplete'");
    reviewCompleteView = view;
    // Debounced, so a fast double tap on the button reaches onReviewComplete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewComplete();
      }
    });
  }

  /**
   * Nulling target first makes any second call throw. The nine views are then released from the
   * activity, and the listener is removed so the button no longer calls into it.
   */
  @Override
  public void unbind() {
    ReviewPassSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsb_good = null;
    target.stv_review_word_count = null;
    target.stv_review_time_title = null;
    target.stv_review_time_center = null;
    target.stv_review_time_content = null;
    target.stv_review_rate_title = null;
    target.stv_review_rate_center = null;
    target.stv_review_rate_content = null;
    target.stv_review_score_content = null;

    reviewCompleteView.setOnClickListener(null);
    reviewCompleteView = null;
  }
}
