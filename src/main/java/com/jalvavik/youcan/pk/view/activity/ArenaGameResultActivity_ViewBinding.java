/*
 * Binds the ranking RecyclerView into ArenaGameResultActivity and routes clicks on the share
 * button to onShareClick. The DebouncingOnClickListener drops clicks that arrive in quick
 * succession. The share view is kept in pkBtnShare so unbind can remove its listener.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ArenaGameResultActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ArenaGameResultActivity target;

  private View pkBtnShare;

  public ArenaGameResultActivity_ViewBinding(ArenaGameResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArenaGameResultActivity_ViewBinding(final ArenaGameResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_rank_list'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pk_btn_share, "method 'onShareClick'");
    pkBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ArenaGameResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rank_list = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    pkBtnShare.setOnClickListener(null);
    pkBtnShare = null;

    super.unbind();
  }
}
