/*
 * Binds FriendTagAlter's remark input and clear button, and routes clicks on the button to its
 * onCleanClick. The one-argument constructor uses the window's decor view as the search root. The
 * base binding handles its own views before this class does, and again after it on unbind.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class FriendTagAlter_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private FriendTagAlter target;

  private View tagAlterImgView;

  @UiThread
  public FriendTagAlter_ViewBinding(FriendTagAlter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendTagAlter_ViewBinding(final FriendTagAlter target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tagAlterEdit = Utils.findRequiredViewAsType(source, R.id.tag_alter_edit, "field 'tagAlterEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tag_alter_img, "field 'tagAlterImg' and method 'onCleanClick'");
    target.tagAlterImg = Utils.castView(view, R.id.tag_alter_img, "field 'tagAlterImg'", ImageButton.class);
    tagAlterImgView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCleanClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendTagAlter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagAlterEdit = null;
    target.tagAlterImg = null;

    // The listener is removed through the stored view because the target's field has just been set
    // to null.
    tagAlterImgView.setOnClickListener(null);
    tagAlterImgView = null;

    super.unbind();
  }
}
