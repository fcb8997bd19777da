/*
 * Connects AlterNameActivity's bound fields to views in its layout, sends clicks on the clear
 * button to onCleanClick, and undoes both in unbind. The one-argument constructor searches the
 * window's decor view; the two-argument one searches any given root after the base class binds its
 * own views.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class AlterNameActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AlterNameActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View tagAlterImgView;

  public AlterNameActivity_ViewBinding(AlterNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlterNameActivity_ViewBinding(final AlterNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tagAlterEdit = Utils.findRequiredViewAsType(source, R.id.tag_alter_edit, "field 'tagAlterEdit'", EditText.class);
    View view;
    // One lookup feeds both the typed field and the click listener, so a missing view fails with a
    // message that names both uses.
    target.tagAlterImg = Utils.castView(view = Utils.findRequiredView(source, R.id.tag_alter_img, "field 'tagAlterImg' and method 'onCleanClick'"), R.id.tag_alter_img, "field 'tagAlterImg'", ImageButton.class);
    tagAlterImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCleanClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlterNameActivity target = this.target;
    // A second unbind throws instead of clearing everything again; the base class is unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagAlterEdit = null;
    target.tagAlterImg = null;

    tagAlterImgView.setOnClickListener(null);
    tagAlterImgView = null;

    super.unbind();
  }
}
