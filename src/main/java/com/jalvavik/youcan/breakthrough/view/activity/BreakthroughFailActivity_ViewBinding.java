/*
 * Binds BreakthroughFailActivity's three result text views and wires its close and retry images to
 * the activity's onClick through debounced listeners. The constructor throws if any of these ids
 * is missing from the source root. unbind nulls the text fields and detaches both listeners, and
 * it can run only once.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BreakthroughFailActivity_ViewBinding implements Unbinder {
  private BreakthroughFailActivity target;

  /**
   * Only the two clickable images are kept, and only so unbind can remove their listeners; the
   * activity gets no field for them.
   */
  private View failCloseView;
  private View failAgainView;

  public BreakthroughFailActivity_ViewBinding(BreakthroughFailActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BreakthroughFailActivity_ViewBinding(final BreakthroughFailActivity target, View source) {
    this.target = target;

    target.tv_fail_words_count = Utils.findRequiredViewAsType(source, R.id.tv_fail_words_count, "field 'tv_fail_words_count'", TextView.class);
    target.tv_fail_words_time = Utils.findRequiredViewAsType(source, R.id.tv_fail_words_time, "field 'tv_fail_words_time'", TextView.class);
    target.tv_fail_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_fail_accuracy, "field 'tv_fail_accuracy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fail_close_imageView, "method 'onClick'");
    failCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images share onClick, which receives the tapped view and has to tell close from
        // retry itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_again_imageView, "method 'onClick'");
    failAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BreakthroughFailActivity target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on the nulled holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fail_words_count = null;
    target.tv_fail_words_time = null;
    target.tv_fail_accuracy = null;

    failCloseView.setOnClickListener(null);
    failCloseView = null;
    failAgainView.setOnClickListener(null);
    failAgainView = null;
  }
}
