/*
 * Fills the top-bar fields of JinyouBaseTActivity and wires back and menu clicks to onTopBackClick
 * and onMenuClick. Subclass bindings call this constructor first and may add their own views;
 * unbind clears everything again.
 */
package com.jalvavik.youcan.base.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

/**
 * Binds the top bar of JinyouBaseTActivity; the bindings of its subclasses extend this one.
 */
public class JinyouBaseTActivity_ViewBinding implements Unbinder {
  private JinyouBaseTActivity target;

  /**
   * Kept so unbind can detach the listeners set on these two views.
   */
  private View topBackView;
  private View topMenuView;

  public JinyouBaseTActivity_ViewBinding(JinyouBaseTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JinyouBaseTActivity_ViewBinding(final JinyouBaseTActivity target, View source) {
    this.target = target;

    View view;
    target.jinyou_top_layout = Utils.findRequiredView(source, R.id.jinyou_top_layout, "field 'jinyou_top_layout'");
    // The view is looked up once, stored in the field after a type check, and kept for its
    // listener; the quoted text only feeds the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.jinyou_top_back, "field 'jinyou_top_back' and method 'onTopBackClick'");
    target.jinyou_top_back = Utils.castView(view, R.id.jinyou_top_back, "field 'jinyou_top_back'", TextView.class);
    topBackView = view;
    // Debounced, so rapid repeated taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBackClick();
      }
    });
    target.jinyou_top_title = Utils.findRequiredViewAsType(source, R.id.jinyou_top_title, "field 'jinyou_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.jinyou_top_menu, "field 'jinyou_top_menu' and method 'onMenuClick'");
    target.jinyou_top_menu = Utils.castView(view, R.id.jinyou_top_menu, "field 'jinyou_top_menu'", TextView.class);
    topMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first.
   */
  @Override
  public void unbind() {
    JinyouBaseTActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jinyou_top_layout = null;
    target.jinyou_top_back = null;
    target.jinyou_top_title = null;
    target.jinyou_top_menu = null;

    // No null checks are needed: both views came from required lookups, which never leave them
    // null.
    topBackView.setOnClickListener(null);
    topBackView = null;
    topMenuView.setOnClickListener(null);
    topMenuView = null;
  }
}
