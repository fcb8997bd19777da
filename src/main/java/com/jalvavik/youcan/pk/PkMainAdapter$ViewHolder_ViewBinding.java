/*
 * Connects one PkMainAdapter.ViewHolder to the child views of a row. The constructor looks up each
 * view by id in source and stores it in the matching holder field as a TextView, ImageView or
 * ProgressBar. unbind undoes this: it clears the stored target and then nulls every field, and it
 * can run only once, because a second call finds the target already null and throws. Both methods
 * work on whatever holder was passed in, so the caller must pass the holder whose fields are to be
 * filled.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PkMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private PkMainAdapter.ViewHolder target;

  @UiThread
  public PkMainAdapter$ViewHolder_ViewBinding(PkMainAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is a required lookup, so a row layout missing one of these ids stops the whole
    // binding; the quoted text names the field in the resulting error.
    target.pkMainDate = Utils.findRequiredViewAsType(source, R.id.pk_main_date, "field 'pkMainDate'", TextView.class);
    target.pkMainTime = Utils.findRequiredViewAsType(source, R.id.pk_main_time, "field 'pkMainTime'", TextView.class);
    target.pkMainMineAvatar = Utils.findRequiredViewAsType(source, R.id.pk_main_mine_avatar, "field 'pkMainMineAvatar'", ImageView.class);
    target.pkMainMineName = Utils.findRequiredViewAsType(source, R.id.pk_main_mine_name, "field 'pkMainMineName'", TextView.class);
    target.pkMainMineValue = Utils.findRequiredViewAsType(source, R.id.pk_main_mine_value, "field 'pkMainMineValue'", TextView.class);
    target.pkMainState = Utils.findRequiredViewAsType(source, R.id.pk_main_state, "field 'pkMainState'", TextView.class);
    target.pkMainCount = Utils.findRequiredViewAsType(source, R.id.pk_main_count, "field 'pkMainCount'", TextView.class);
    target.pkMainOpponentAvatar = Utils.findRequiredViewAsType(source, R.id.pk_main_opponent_avatar, "field 'pkMainOpponentAvatar'", ImageView.class);
    target.pkMainOpponentName = Utils.findRequiredViewAsType(source, R.id.pk_main_opponent_name, "field 'pkMainOpponentName'", TextView.class);
    target.pkMainOpponentValue = Utils.findRequiredViewAsType(source, R.id.pk_main_opponent_value, "field 'pkMainOpponentValue'", TextView.class);
    // The last four fields use the snake_case names the holder declares, so the descriptions
    // repeat those names exactly.
    target.tv_main_mine_score = Utils.findRequiredViewAsType(source, R.id.tv_main_mine_score, "field 'tv_main_mine_score'", TextView.class);
    target.tv_main_opponent_score = Utils.findRequiredViewAsType(source, R.id.tv_main_opponent_score, "field 'tv_main_opponent_score'", TextView.class);
    target.do_progress_bar = Utils.findRequiredViewAsType(source, R.id.do_progress_bar, "field 'do_progress_bar'", ProgressBar.class);
    target.pk_type = Utils.findRequiredViewAsType(source, R.id.pk_type, "field 'pk_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above instead
    // of touching the holder again.
    this.target = null;

    // Drops each view reference the constructor set, one line per field, so the holder no longer
    // keeps the row's views.
    target.pkMainDate = null;
    target.pkMainTime = null;
    target.pkMainMineAvatar = null;
    target.pkMainMineName = null;
    target.pkMainMineValue = null;
    target.pkMainState = null;
    target.pkMainCount = null;
    target.pkMainOpponentAvatar = null;
    target.pkMainOpponentName = null;
    target.pkMainOpponentValue = null;
    target.tv_main_mine_score = null;
    target.tv_main_opponent_score = null;
    target.do_progress_bar = null;
    target.pk_type = null;
  }
}
