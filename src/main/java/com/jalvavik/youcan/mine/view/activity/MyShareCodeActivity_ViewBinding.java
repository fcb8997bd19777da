/*
 * Wires MyShareCodeActivity's views with ButterKnife: after the superclass binds the toolbar, it
 * looks up the count and code text views into the activity's fields and puts a debounced click
 * listener on the share view that calls onShareClick. unbind reverses this by clearing both fields
 * and the listener before delegating to the superclass. It may run only once, because a second
 * call finds target already null and throws IllegalStateException.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class MyShareCodeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MyShareCodeActivity target;

  private View view7f0800a0;

  public MyShareCodeActivity_ViewBinding(MyShareCodeActivity target) {
    // The window's decor view is the root, so each id is searched for in the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  public MyShareCodeActivity_ViewBinding(final MyShareCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.codeTvCount = Utils.findRequiredViewAsType(source, R.id.code_tv_count, "field 'codeTvCount'", TextView.class);
    target.codeTvCode = Utils.findRequiredViewAsType(source, R.id.code_tv_code, "field 'codeTvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.code_tv_share, "method 'onShareClick'");
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyShareCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeTvCount = null;
    target.codeTvCode = null;

    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;

    super.unbind();
  }
}
