/*
 * Finds the ten views VideoLearningResultActivity uses, four LinearLayout containers and six
 * TextViews, and assigns them to its fields; unbind sets them back to null. No listeners are
 * attached, so unbinding only clears fields and the target reference.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class VideoLearningResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private VideoLearningResultActivity target;

  @UiThread
  public VideoLearningResultActivity_ViewBinding(VideoLearningResultActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLearningResultActivity_ViewBinding(VideoLearningResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // class, naming the field in the message.
    target.ll_study_times_container = Utils.findRequiredViewAsType(source, R.id.ll_study_times_container, "field 'll_study_times_container'", LinearLayout.class);
    target.ll_study_points_container = Utils.findRequiredViewAsType(source, R.id.ll_study_points_container, "field 'll_study_points_container'", LinearLayout.class);
    target.ll_word_pair_rate_container = Utils.findRequiredViewAsType(source, R.id.ll_word_pair_rate_container, "field 'll_word_pair_rate_container'", LinearLayout.class);
    target.ll_video_pair_data_container = Utils.findRequiredViewAsType(source, R.id.ll_video_pair_data_container, "field 'll_video_pair_data_container'", LinearLayout.class);
    // The plain and _show TextViews are bound to separate fields, each needing its own id in the
    // layout.
    target.tv_study_times = Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field 'tv_study_times'", TextView.class);
    target.tv_study_points = Utils.findRequiredViewAsType(source, R.id.tv_study_points, "field 'tv_study_points'", TextView.class);
    target.tv_word_pair_rate = Utils.findRequiredViewAsType(source, R.id.tv_word_pair_rate, "field 'tv_word_pair_rate'", TextView.class);
    target.tv_study_times_show = Utils.findRequiredViewAsType(source, R.id.tv_study_times_show, "field 'tv_study_times_show'", TextView.class);
    target.tv_study_points_show = Utils.findRequiredViewAsType(source, R.id.tv_study_points_show, "field 'tv_study_points_show'", TextView.class);
    target.tv_word_pair_rate_show = Utils.findRequiredViewAsType(source, R.id.tv_word_pair_rate_show, "field 'tv_word_pair_rate_show'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoLearningResultActivity target = this.target;
    // Rejects a second unbind instead of clearing fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.ll_study_times_container = null;
    target.ll_study_points_container = null;
    target.ll_word_pair_rate_container = null;
    target.ll_video_pair_data_container = null;
    target.tv_study_times = null;
    target.tv_study_points = null;
    target.tv_word_pair_rate = null;
    target.tv_study_times_show = null;
    target.tv_study_points_show = null;
    target.tv_word_pair_rate_show = null;
  }
}
