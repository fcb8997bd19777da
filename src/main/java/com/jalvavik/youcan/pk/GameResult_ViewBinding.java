/*
 * Binds GameResult's ranking list field and routes share-button clicks to onShareClick. The parent
 * binding is set up before this class does its own work and released after it.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class GameResult_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private GameResult target;

  private View pkBtnShareView;

  @UiThread
  public GameResult_ViewBinding(GameResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameResult_ViewBinding(final GameResult target, View source) {
    super(target, source);

    this.target = target;

    target.pkListviewRank = Utils.findRequiredViewAsType(source, R.id.pk_listview_rank, "field 'pkListviewRank'", ListView.class);
    // The share button is looked up only to attach the listener; no field on the target holds it.
    View view = Utils.findRequiredView(source, R.id.pk_btn_share, "method 'onShareClick'");
    pkBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    GameResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because the target is already null.
    this.target = null;

    target.pkListviewRank = null;

    // Detaching the listener stops the button from holding a reference to the activity.
    pkBtnShareView.setOnClickListener(null);
    pkBtnShareView = null;

    super.unbind();
  }
}
