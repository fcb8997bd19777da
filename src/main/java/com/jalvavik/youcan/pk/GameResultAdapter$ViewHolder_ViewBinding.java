/*
 * Fills the eight view fields of a GameResultAdapter.ViewHolder from one inflated row and clears
 * them on unbind. Binding happens once, when the holder is built, and unbind may run only once
 * after that.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class GameResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameResultAdapter.ViewHolder target;

  @UiThread
  public GameResultAdapter$ViewHolder_ViewBinding(GameResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All eight lookups are required: if the row layout lacks one of these ids, or has a view of
    // another class under it, binding throws right away.
    target.pkImgGold = Utils.findRequiredViewAsType(source, R.id.pk_img_gold, "field 'pkImgGold'", ImageView.class);
    target.pkImgAvatar = Utils.findRequiredViewAsType(source, R.id.pk_img_avatar, "field 'pkImgAvatar'", ImageView.class);
    target.pkTvCorrect = Utils.findRequiredViewAsType(source, R.id.pk_tv_correct, "field 'pkTvCorrect'", TextView.class);
    target.pkTvCorrectNum = Utils.findRequiredViewAsType(source, R.id.pk_tv_correct_num, "field 'pkTvCorrectNum'", TextView.class);
    target.pkTvSpent = Utils.findRequiredViewAsType(source, R.id.pk_tv_spent, "field 'pkTvSpent'", TextView.class);
    target.pkTvSpentTime = Utils.findRequiredViewAsType(source, R.id.pk_tv_spent_time, "field 'pkTvSpentTime'", TextView.class);
    target.pkTvDiamondNum = Utils.findRequiredViewAsType(source, R.id.pk_tv_diamond_num, "field 'pkTvDiamondNum'", TextView.class);
    target.pkGameResultTvGold = Utils.findRequiredViewAsType(source, R.id.pk_game_result_tv_gold, "field 'pkGameResultTvGold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameResultAdapter.ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row views be collected even while the holder itself is still
    // referenced.
    target.pkImgGold = null;
    target.pkImgAvatar = null;
    target.pkTvCorrect = null;
    target.pkTvCorrectNum = null;
    target.pkTvSpent = null;
    target.pkTvSpentTime = null;
    target.pkTvDiamondNum = null;
    target.pkGameResultTvGold = null;
  }
}
