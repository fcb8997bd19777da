/*
 * Binds the review success layout into the activity's fields. Ten views are looked up from the
 * root and cast to their declared types. The complete button is also stored as a field and gets a
 * debounced listener that calls onReviewComplete. Lookups are required, so a missing or mistyped
 * view aborts construction. unbind may be called at most once; it clears the fields and removes
 * the listener.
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

public class ReviewSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private ReviewSuccessActivity target;

  /**
   * A second reference to the complete button that survives the nulling of the activity's field,
   * so unbind can detach the listener.
   */
  private View reviewCompleteView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public ReviewSuccessActivity_ViewBinding(ReviewSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewSuccessActivity_ViewBinding(final ReviewSuccessActivity target, View source) {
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
    target.stv_today_des = Utils.findRequiredViewAsType(source, R.id.stv_today_des, "field 'stv_today_des'", TextView.class);
    // The button is both stored and given a listener, because the activity changes its text and
    // handles its taps.
    view = Utils.findRequiredView(source, R.id.tv_review_complete, "field 'tv_review_complete' and method 'onReviewComplete'");
    target.tv_review_complete = Utils.castView(view, R.id.tv_review_complete, "field 'tv_review_complete'", TextView.class);
    reviewCompleteView = view;
    // Debounced, so a quick double tap does not start two uploads through onReviewComplete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReviewComplete();
      }
    });
  }

  /**
   * Nulls target first so a repeat call throws, then clears the ten fields and removes the
   * listener.
   */
  @Override
  public void unbind() {
    ReviewSuccessActivity target = this.target;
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
    target.stv_today_des = null;
    target.tv_review_complete = null;

    reviewCompleteView.setOnClickListener(null);
    reviewCompleteView = null;
  }
}
