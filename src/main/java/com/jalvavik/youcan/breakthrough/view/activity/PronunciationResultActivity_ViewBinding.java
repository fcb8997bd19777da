/*
 * Binds PronunciationResultActivity's toolbar back frame, title, next button and result list by
 * id, failing at bind time if any view is missing or of another type. No clicks are wired here;
 * the activity sets its own listeners. unbind nulls the four fields and throws if it is called
 * again after the target has been cleared.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PronunciationResultActivity_ViewBinding implements Unbinder {
  private PronunciationResultActivity target;

  @UiThread
  public PronunciationResultActivity_ViewBinding(PronunciationResultActivity target) {
    // With no separate root, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PronunciationResultActivity_ViewBinding(PronunciationResultActivity target,
      View source) {
    this.target = target;

    target.common_toolbar_back = Utils.findRequiredViewAsType(source, R.id.common_toolbar_back, "field 'common_toolbar_back'", FrameLayout.class);
    target.common_toolbar_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'common_toolbar_title'", TextView.class);
    target.bt_next_step = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'bt_next_step'", Button.class);
    target.rv_pronunciation_result_list = Utils.findRequiredViewAsType(source, R.id.rv_pronunciation_result_list, "field 'rv_pronunciation_result_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunciationResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_toolbar_back = null;
    target.common_toolbar_title = null;
    target.bt_next_step = null;
    target.rv_pronunciation_result_list = null;
  }
}
