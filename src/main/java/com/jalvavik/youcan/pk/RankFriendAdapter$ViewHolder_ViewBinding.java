/*
 * Binds and releases the eight view fields of RankFriendAdapter.ViewHolder. The constructor looks
 * up each id under the row view and stores it on the holder, and unbind clears them again.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class RankFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RankFriendAdapter.ViewHolder target;

  /**
   * Annotated for the UI thread; every field is filled here before the holder is used.
   */
  @UiThread
  public RankFriendAdapter$ViewHolder_ViewBinding(RankFriendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.pkRankBg = Utils.findRequiredViewAsType(source, R.id.rank_item_bg, "field 'pkRankBg'", LinearLayout.class);
    target.pkRankImgGold = Utils.findRequiredViewAsType(source, R.id.rank_item_img_gold, "field 'pkRankImgGold'", ImageView.class);
    target.pkRankTvGold = Utils.findRequiredViewAsType(source, R.id.rank_item_tv_gold, "field 'pkRankTvGold'", TextView.class);
    target.pkRankImgAvatar = Utils.findRequiredViewAsType(source, R.id.rank_item_img_avatar, "field 'pkRankImgAvatar'", ImageView.class);
    target.pkRankTvName = Utils.findRequiredViewAsType(source, R.id.rank_item_tv_name, "field 'pkRankTvName'", TextView.class);
    target.pkRankTvTime = Utils.findRequiredViewAsType(source, R.id.rank_item_tv_time, "field 'pkRankTvTime'", TextView.class);
    target.pkRankTvDiamondNum = Utils.findRequiredViewAsType(source, R.id.rank_item_tv_diamondnum, "field 'pkRankTvDiamondNum'", TextView.class);
    target.pkRankTvArea = Utils.findRequiredViewAsType(source, R.id.rank_item_tv_area, "field 'pkRankTvArea'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFriendAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.pkRankBg = null;
    target.pkRankImgGold = null;
    target.pkRankTvGold = null;
    target.pkRankImgAvatar = null;
    target.pkRankTvName = null;
    target.pkRankTvTime = null;
    target.pkRankTvDiamondNum = null;
    target.pkRankTvArea = null;
  }
}
