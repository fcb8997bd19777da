/*
 * Binds one grid cell's views to the fields of WordMainAdapter.ViewHolder and later releases them.
 * The constructor looks up each view by its id in the cell's root view and stores it in the
 * matching holder field. unbind() then clears those same fields. It may be called only once per
 * binding.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.StrokeTextView;

public class WordMainAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which marks the binding as used up.
   */
  private WordMainAdapter.ViewHolder target;

  /**
   * Each lookup casts the found view to the given class and fails with an error naming the field
   * if the id is absent from source, so the layout must contain all eight ids.
   */
  @UiThread
  public WordMainAdapter$ViewHolder_ViewBinding(WordMainAdapter.ViewHolder target, View source) {
    this.target = target;

    target.wordItemTvClass = Utils.findRequiredViewAsType(source, R.id.word_item_tv_class, "field 'wordItemTvClass'", StrokeTextView.class);
    target.wordItemTvBarrier = Utils.findRequiredViewAsType(source, R.id.word_item_tv_barrier, "field 'wordItemTvBarrier'", StrokeTextView.class);
    target.wordItemTvBarrier0 = Utils.findRequiredViewAsType(source, R.id.word_item_tv_barrier_0, "field 'wordItemTvBarrier0'", StrokeTextView.class);
    target.wordItemIvStar1 = Utils.findRequiredViewAsType(source, R.id.word_item_iv_star1, "field 'wordItemIvStar1'", ImageView.class);
    target.wordItemIvStar2 = Utils.findRequiredViewAsType(source, R.id.word_item_iv_star2, "field 'wordItemIvStar2'", ImageView.class);
    target.wordItemIvStar3 = Utils.findRequiredViewAsType(source, R.id.word_item_iv_star3, "field 'wordItemIvStar3'", ImageView.class);
    target.wordItemIvLock = Utils.findRequiredViewAsType(source, R.id.word_item_iv_lock, "field 'wordItemIvLock'", ImageView.class);
    target.ll_star = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set, so the holder no longer keeps the views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordMainAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the null check above and throws.
    this.target = null;

    target.wordItemTvClass = null;
    target.wordItemTvBarrier = null;
    target.wordItemTvBarrier0 = null;
    target.wordItemIvStar1 = null;
    target.wordItemIvStar2 = null;
    target.wordItemIvStar3 = null;
    target.wordItemIvLock = null;
    target.ll_star = null;
  }
}
