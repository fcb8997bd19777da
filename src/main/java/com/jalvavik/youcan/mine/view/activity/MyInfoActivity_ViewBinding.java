/*
 * Binds MyInfoActivity's views and click handlers. The constructor finds each view by id under the
 * given root, stores it into the activity's package-visible fields, and attaches debouncing
 * listeners that forward to onTopClick or onClick. Views that carry a listener are also kept here
 * so unbind can detach them. unbind clears the activity's fields and those listeners, and may run
 * only once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private MyInfoActivity target;

  /**
   * Each of these views holds a listener that references target; they are kept only so unbind can
   * remove those listeners.
   */
  private View flLeftBtView;
  private View flRightBtView;
  private View mineLlNameView;
  private View mineLlNickView;
  private View mineLlPassView;
  private View mineLlPlaceView;
  private View mineLlSchoolView;
  private View mineLlGradeView;
  private View mineLlOtherView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtView = view;
    // The debouncing listener suppresses a second click that arrives in quick succession, so a
    // double tap submits or exits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.mineTvName = Utils.findRequiredViewAsType(source, R.id.mine_tv_name, "field 'mineTvName'", TextView.class);
    target.mineTvNick = Utils.findRequiredViewAsType(source, R.id.mine_tv_nick, "field 'mineTvNick'", TextView.class);
    target.mineTvAccount = Utils.findRequiredViewAsType(source, R.id.mine_tv_account, "field 'mineTvAccount'", TextView.class);
    target.mineTvJoinSchool = Utils.findRequiredViewAsType(source, R.id.mine_tv_join_school, "field 'mineTvJoinSchool'", TextView.class);
    target.mineTvPlace = Utils.findRequiredViewAsType(source, R.id.mine_tv_place, "field 'mineTvPlace'", TextView.class);
    target.mineTvSchool = Utils.findRequiredViewAsType(source, R.id.mine_tv_school, "field 'mineTvSchool'", TextView.class);
    target.mineTvGrade = Utils.findRequiredViewAsType(source, R.id.mine_tv_grade, "field 'mineTvGrade'", TextView.class);
    target.mineTvPhone = Utils.findRequiredViewAsType(source, R.id.mine_tv_phone, "field 'mineTvPhone'", TextView.class);
    target.mineTvOther = Utils.findRequiredViewAsType(source, R.id.mine_tv_other, "field 'mineTvOther'", TextView.class);
    // The row containers get click listeners but are not stored in activity fields; onClick tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.mine_ll_name, "method 'onClick'");
    mineLlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_nick, "method 'onClick'");
    mineLlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The binding order differs from the @OnClick list, which has no effect because every row goes
    // to the same onClick switch.
    view = Utils.findRequiredView(source, R.id.mine_ll_pass, "method 'onClick'");
    mineLlPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_place, "method 'onClick'");
    mineLlPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_school, "method 'onClick'");
    mineLlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_grade, "method 'onClick'");
    mineLlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ll_other, "method 'onClick'");
    mineLlOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released with the activity.
    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.mineTvName = null;
    target.mineTvNick = null;
    target.mineTvAccount = null;
    target.mineTvJoinSchool = null;
    target.mineTvPlace = null;
    target.mineTvSchool = null;
    target.mineTvGrade = null;
    target.mineTvPhone = null;
    target.mineTvOther = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    flLeftBtView.setOnClickListener(null);
    flLeftBtView = null;
    flRightBtView.setOnClickListener(null);
    flRightBtView = null;
    mineLlNameView.setOnClickListener(null);
    mineLlNameView = null;
    mineLlNickView.setOnClickListener(null);
    mineLlNickView = null;
    mineLlPassView.setOnClickListener(null);
    mineLlPassView = null;
    mineLlPlaceView.setOnClickListener(null);
    mineLlPlaceView = null;
    mineLlSchoolView.setOnClickListener(null);
    mineLlSchoolView = null;
    mineLlGradeView.setOnClickListener(null);
    mineLlGradeView = null;
    mineLlOtherView.setOnClickListener(null);
    mineLlOtherView = null;
  }
}
