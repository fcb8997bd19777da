/*
 * Binds the SchoolBarrier activity: the parent binding class first handles the fields declared by
 * the base activity, then this class fills barAbcdRoot and attaches listeners that forward clicks
 * to the activity's handlers. The submit button and the four option rows use debounced click
 * listeners; the rows use the same ids that SchoolBarrierView holds as barLayoutA to barLayoutD.
 * The grid reports the clicked position. Each view given a listener is kept in a field so unbind
 * can remove it.
 */
package com.jalvavik.youcan.barrier.school;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class SchoolBarrier_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private SchoolBarrier target;

  private View answerSubmitView;
  private View layoutAView;
  private View layoutBView;
  private View layoutCView;
  private View layoutDView;
  private View answerGridView;

  @UiThread
  public SchoolBarrier_ViewBinding(SchoolBarrier target) {
    // With no explicit root, the window's whole decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolBarrier_ViewBinding(final SchoolBarrier target, View source) {
    // The parent constructor runs first, so fields declared in the base activity are bound before
    // this class's own.
    super(target, source);

    this.target = target;

    target.barAbcdRoot = Utils.findRequiredViewAsType(source, R.id.bar_abcd_root, "field 'barAbcdRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bar_abcd_btn_submit, "method 'onAnswerSubmitClick'");
    answerSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the one in progress, so a quick double tap does not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswerSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_abcd_layout_a, "method 'onClick'");
    layoutAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four rows share onClick and pass the clicked view, so the handler has to tell the
        // rows apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_abcd_layout_b, "method 'onClick'");
    layoutBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_abcd_layout_c, "method 'onClick'");
    layoutCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_abcd_layout_d, "method 'onClick'");
    layoutDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid view must be an AdapterView for the cast below; only the clicked position reaches
    // onAnswerGridClick, while the row view and row id are dropped.
    view = Utils.findRequiredView(source, R.id.bar_abcd_grid, "method 'onAnswerGridClick'");
    answerGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAnswerGridClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolBarrier target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barAbcdRoot = null;

    // Listeners are removed before their fields are cleared, and the parent unbind runs last,
    // reversing the binding order.
    answerSubmitView.setOnClickListener(null);
    answerSubmitView = null;
    layoutAView.setOnClickListener(null);
    layoutAView = null;
    layoutBView.setOnClickListener(null);
    layoutBView = null;
    layoutCView.setOnClickListener(null);
    layoutCView = null;
    layoutDView.setOnClickListener(null);
    layoutDView = null;
    ((AdapterView<?>) answerGridView).setOnItemClickListener(null);
    answerGridView = null;

    super.unbind();
  }
}
