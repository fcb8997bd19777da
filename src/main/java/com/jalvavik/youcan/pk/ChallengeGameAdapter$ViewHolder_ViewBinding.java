/*
 * Connects one contest row's ViewHolder to its widgets using Butter Knife. The constructor finds
 * each required widget inside the row view and assigns it to the holder's fields, and unbind
 * clears them again. Every id must exist in the row layout, because each lookup fails otherwise,
 * and unbind may run only once per binding.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ChallengeGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated call is detected.
   */
  private ChallengeGameAdapter.ViewHolder target;

  @UiThread
  public ChallengeGameAdapter$ViewHolder_ViewBinding(ChallengeGameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both that the id exists and that the view has the given type, and reports
    // the field name on failure.
    target.gameItemTitle = Utils.findRequiredViewAsType(source, R.id.game_item_title, "field 'gameItemTitle'", TextView.class);
    target.gameItemTime = Utils.findRequiredViewAsType(source, R.id.game_item_time, "field 'gameItemTime'", TextView.class);
    target.gameItemOrganization = Utils.findRequiredViewAsType(source, R.id.game_item_organization, "field 'gameItemOrganization'", TextView.class);
    target.gameItemQualifications = Utils.findRequiredViewAsType(source, R.id.game_item_qualifications, "field 'gameItemQualifications'", TextView.class);
    target.tv_challenge_qualifications_more = Utils.findRequiredViewAsType(source, R.id.tv_challenge_qualifications_more, "field 'tv_challenge_qualifications_more'", TextView.class);
    target.gameItemReward = Utils.findRequiredViewAsType(source, R.id.game_item_reward, "field 'gameItemReward'", TextView.class);
    target.tv_challenge_reward = Utils.findRequiredViewAsType(source, R.id.tv_challenge_reward, "field 'tv_challenge_reward'", TextView.class);
    target.tv_challenge_reward_more = Utils.findRequiredViewAsType(source, R.id.tv_challenge_reward_more, "field 'tv_challenge_reward_more'", TextView.class);
    // The join button is typed as Button, while every other field here is a TextView.
    target.gameItemBtnJoin = Utils.findRequiredViewAsType(source, R.id.game_item_btn_join, "field 'gameItemBtnJoin'", Button.class);
    target.gameItemApplied = Utils.findRequiredViewAsType(source, R.id.game_item_applied, "field 'gameItemApplied'", TextView.class);
  }

  /**
   * CallSuper requires any override to call this method, so the holder's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChallengeGameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call hits the exception above.
    this.target = null;

    target.gameItemTitle = null;
    target.gameItemTime = null;
    target.gameItemOrganization = null;
    target.gameItemQualifications = null;
    target.tv_challenge_qualifications_more = null;
    target.gameItemReward = null;
    target.tv_challenge_reward = null;
    target.tv_challenge_reward_more = null;
    target.gameItemBtnJoin = null;
    target.gameItemApplied = null;
  }
}
