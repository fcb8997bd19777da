/*
 * Binds VideoAndPairReportDetailActivity's RecyclerView field to the rv_video_and_pair_data_list
 * view under a given root, and sets it back to null on unbind before the parent binding releases
 * its own views.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class VideoAndPairReportDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VideoAndPairReportDetailActivity target;

  public VideoAndPairReportDetailActivity_ViewBinding(VideoAndPairReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoAndPairReportDetailActivity_ViewBinding(VideoAndPairReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the view is absent or is not a RecyclerView, so afterCreate never
    // runs with this field unset.
    target.rv_video_and_pair_data_list = Utils.findRequiredViewAsType(source, R.id.rv_video_and_pair_data_list, "field 'rv_video_and_pair_data_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoAndPairReportDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_video_and_pair_data_list = null;

    super.unbind();
  }
}
