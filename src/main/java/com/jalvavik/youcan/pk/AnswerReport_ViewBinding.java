/*
 * Binds the AnswerReport screen's views and click handlers on top of the base activity binding,
 * and releases them again in unbind. The constructor finds each required view by id in the source
 * view and stores it in the target's fields. It also attaches a list item listener and a debounced
 * button listener, and both forward to the target's handlers. unbind may run only once: it
 * detaches both listeners and clears every field before the parent binding is released.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class AnswerReport_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private AnswerReport target;

  /**
   * Kept so unbind can later detach the item-click listener from the report list.
   */
  private View view2131231498;

  private View view2131231491;

  @UiThread
  public AnswerReport_ViewBinding(AnswerReport target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerReport_ViewBinding(final AnswerReport target, View source) {
    // The parent binds its own views first; unbind mirrors this by releasing the parent last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.report_list, "field 'reportList' and method 'onListClick'");
    target.reportList = Utils.castView(view, R.id.report_list, "field 'reportList'", ListView.class);
    view2131231498 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the clicked item view and the row id are dropped.
        target.onListClick(position);
      }
    });
    target.reportLlRest = Utils.findRequiredViewAsType(source, R.id.report_ll_rest, "field 'reportLlRest'", LinearLayout.class);
    target.reportTvRestStart = Utils.findRequiredViewAsType(source, R.id.report_tv_rest_start, "field 'reportTvRestStart'", TextView.class);
    target.reportTvRest = Utils.findRequiredViewAsType(source, R.id.report_tv_rest, "field 'reportTvRest'", TextView.class);
    target.reportTvRestEnd = Utils.findRequiredViewAsType(source, R.id.report_tv_rest_end, "field 'reportTvRestEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_btn_result, "field 'reportBtnResult' and method 'onResultClick'");
    target.reportBtnResult = Utils.castView(view, R.id.report_btn_result, "field 'reportBtnResult'", Button.class);
    view2131231491 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run onResultClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResultClick();
      }
    });
  }

  @Override
  public void unbind() {
    AnswerReport target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportList = null;
    target.reportLlRest = null;
    target.reportTvRestStart = null;
    target.reportTvRest = null;
    target.reportTvRestEnd = null;
    target.reportBtnResult = null;

    ((AdapterView<?>) view2131231498).setOnItemClickListener(null);
    view2131231498 = null;
    view2131231491.setOnClickListener(null);
    view2131231491 = null;

    super.unbind();
  }
}
