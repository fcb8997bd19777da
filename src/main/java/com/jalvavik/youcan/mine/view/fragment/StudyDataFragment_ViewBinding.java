/*
 * Connects StudyDataFragment to its layout. The constructor looks up nine TextViews in the source
 * view by id and assigns them to the fragment's fields. It also attaches a debounced click
 * listener to the review container that forwards each click to the fragment's onClick. unbind
 * undoes all of this once: it clears the fields, the listener and its own references, and it
 * throws if called again.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class StudyDataFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses null here as its already-unbound marker.
   */
  private StudyDataFragment target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View reviewDataContainerView;

  public StudyDataFragment_ViewBinding(final StudyDataFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong type, and the quoted
    // field description is put into that error message.
    target.tv_study_report_video_watch_time = Utils.findRequiredViewAsType(source, R.id.tv_study_report_video_watch_time, "field 'tv_study_report_video_watch_time'", TextView.class);
    target.tv_study_report_pair_use_time = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pair_use_time, "field 'tv_study_report_pair_use_time'", TextView.class);
    target.tv_study_report_pair_rate = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pair_rate, "field 'tv_study_report_pair_rate'", TextView.class);
    target.tv_study_report_pronounce_best_total = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pronounce_best_total, "field 'tv_study_report_pronounce_best_total'", TextView.class);
    target.tv_study_report_pronounce_use_time = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pronounce_use_time, "field 'tv_study_report_pronounce_use_time'", TextView.class);
    target.tv_study_report_pronounce_rate = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pronounce_rate, "field 'tv_study_report_pronounce_rate'", TextView.class);
    target.tv_study_report_pass_diamond_count = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pass_diamond_count, "field 'tv_study_report_pass_diamond_count'", TextView.class);
    target.tv_study_report_pass_use_time = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pass_use_time, "field 'tv_study_report_pass_use_time'", TextView.class);
    target.tv_study_report_pass_rate = Utils.findRequiredViewAsType(source, R.id.tv_study_report_pass_rate, "field 'tv_study_report_pass_rate'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_review_data_container, "method 'onClick'");
    reviewDataContainerView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyDataFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_study_report_video_watch_time = null;
    target.tv_study_report_pair_use_time = null;
    target.tv_study_report_pair_rate = null;
    target.tv_study_report_pronounce_best_total = null;
    target.tv_study_report_pronounce_use_time = null;
    target.tv_study_report_pronounce_rate = null;
    target.tv_study_report_pass_diamond_count = null;
    target.tv_study_report_pass_use_time = null;
    target.tv_study_report_pass_rate = null;

    // The anonymous listener captures the fragment, so detaching it stops the container view from
    // keeping the fragment reachable.
    reviewDataContainerView.setOnClickListener(null);
    reviewDataContainerView = null;
  }
}
