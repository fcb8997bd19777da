/*
 * Wires MyCourseActivity's three top tab containers to onTopViewClick through debounced click
 * listeners. It also collects the tab label and indicator views into the activity's bookTopTvs and
 * bookTopIvs arrays. Both arrays are built in word, grammar, school order, which the activity's
 * tab indices depend on. unbind removes the listeners and array references and then lets the base
 * binding clean up; it can run only once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class MyCourseActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MyCourseActivity target;

  /**
   * The three tab containers are kept so unbind can detach their listeners.
   */
  private View view7f080036;

  private View view7f080037;

  private View view7f080038;

  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.book_top_ll_word, "method 'onTopViewClick'");
    view7f080036 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on a tab does not run onTopViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_top_ll_grammar, "method 'onTopViewClick'");
    view7f080037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_top_ll_school, "method 'onTopViewClick'");
    view7f080038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopViewClick(p0);
      }
    });
    // findRequiredViewAsType throws on a missing id or a wrong type, so arrayFilteringNull never
    // drops an entry here and each array always holds three views.
    target.bookTopTvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_top_tv_word, "field 'bookTopTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_top_tv_grammar, "field 'bookTopTvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_top_tv_school, "field 'bookTopTvs'", TextView.class));
    target.bookTopIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.book_top_iv_word, "field 'bookTopIvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_top_iv_grammar, "field 'bookTopIvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.book_top_iv_school, "field 'bookTopIvs'", TextView.class));
  }

  @Override
  public void unbind() {
    MyCourseActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookTopTvs = null;
    target.bookTopIvs = null;

    // Clearing the listeners stops the tab views from calling into the activity once it is
    // unbound.
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f080037.setOnClickListener(null);
    view7f080037 = null;
    view7f080038.setOnClickListener(null);
    view7f080038 = null;

    super.unbind();
  }
}
