/*
 * Butter Knife binding for the result screen. It finds the ranking RecyclerView and the share
 * button in the source view and routes the button through a debouncing listener to onShareClick.
 * On unbind it clears both and then the base toolbar bindings.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ChallengeGameResultActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChallengeGameResultActivity target;

  /**
   * Keeps the share button so unbind can detach its listener.
   */
  private View view7f080274;

  public ChallengeGameResultActivity_ViewBinding(ChallengeGameResultActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChallengeGameResultActivity_ViewBinding(ChallengeGameResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_rank_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pk_btn_share, "method 'onShareClick'");
    view7f080274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeGameResultActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rank_list = null;

    view7f080274.setOnClickListener(null);
    view7f080274 = null;

    super.unbind();
  }
}
