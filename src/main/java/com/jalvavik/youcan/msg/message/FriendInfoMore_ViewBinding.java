/*
 * Connects FriendInfoMore's @BindView fields and click handlers to its layout, and undoes this in
 * unbind. The one-argument constructor binds against the window's decor view. The two-argument one
 * first lets the JinyouBaseTActivity binding do its part, then looks up the eight text views and
 * the delete button, and attaches click listeners that forward to onDeleteClick and onItemsClick.
 * unbind clears the same fields and listeners and then calls the superclass.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class FriendInfoMore_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private FriendInfoMore target;

  /**
   * The clickable views are kept so unbind can detach their listeners; the two layouts have no
   * field of their own in the activity.
   */
  private View infoMoreBtnDeleteView;
  private View infoMoreTagLayoutView;
  private View infoMoreGroupLayoutView;

  @UiThread
  public FriendInfoMore_ViewBinding(FriendInfoMore target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoMore_ViewBinding(final FriendInfoMore target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.infoMoreNameTv = Utils.findRequiredViewAsType(source, R.id.info_more_name_tv, "field 'infoMoreNameTv'", TextView.class);
    target.infoMoreTagTv = Utils.findRequiredViewAsType(source, R.id.info_more_tag_tv, "field 'infoMoreTagTv'", TextView.class);
    target.infoMoreGroupTv = Utils.findRequiredViewAsType(source, R.id.info_more_group_tv, "field 'infoMoreGroupTv'", TextView.class);
    target.infoMoreAccountTv = Utils.findRequiredViewAsType(source, R.id.info_more_account_tv, "field 'infoMoreAccountTv'", TextView.class);
    target.infoMoreAddschoolTv = Utils.findRequiredViewAsType(source, R.id.info_more_addschool_tv, "field 'infoMoreAddschoolTv'", TextView.class);
    target.infoMoreAreaTv = Utils.findRequiredViewAsType(source, R.id.info_more_area_tv, "field 'infoMoreAreaTv'", TextView.class);
    target.infoMoreSchoolTv = Utils.findRequiredViewAsType(source, R.id.info_more_school_tv, "field 'infoMoreSchoolTv'", TextView.class);
    target.infoMoreGradeTv = Utils.findRequiredViewAsType(source, R.id.info_more_grade_tv, "field 'infoMoreGradeTv'", TextView.class);
    // The delete button is both a field and a click target, so it is found once as a plain View
    // and then cast to Button.
    view = Utils.findRequiredView(source, R.id.info_more_btn_delete, "field 'infoMoreBtnDelete' and method 'onDeleteClick'");
    target.infoMoreBtnDelete = Utils.castView(view, R.id.info_more_btn_delete, "field 'infoMoreBtnDelete'", Button.class);
    infoMoreBtnDeleteView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that comes right after the
    // first, so a quick double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_more_tag_layout, "method 'onItemsClick'");
    infoMoreTagLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onItemsClick can switch on its id to choose the tag or
        // the group dialog.
        target.onItemsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_more_group_layout, "method 'onItemsClick'");
    infoMoreGroupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemsClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendInfoMore target = this.target;
    // Fails if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoMoreNameTv = null;
    target.infoMoreTagTv = null;
    target.infoMoreGroupTv = null;
    target.infoMoreAccountTv = null;
    target.infoMoreAddschoolTv = null;
    target.infoMoreAreaTv = null;
    target.infoMoreSchoolTv = null;
    target.infoMoreGradeTv = null;
    target.infoMoreBtnDelete = null;

    // The listeners are removed so these views no longer reach the activity through the anonymous
    // listener classes.
    infoMoreBtnDeleteView.setOnClickListener(null);
    infoMoreBtnDeleteView = null;
    infoMoreTagLayoutView.setOnClickListener(null);
    infoMoreTagLayoutView = null;
    infoMoreGroupLayoutView.setOnClickListener(null);
    infoMoreGroupLayoutView = null;

    // Runs last, so the base activity's bindings are cleared after this class's own.
    super.unbind();
  }
}
