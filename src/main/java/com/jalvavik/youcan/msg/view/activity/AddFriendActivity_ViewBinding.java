/*
 * Connects AddFriendActivity's annotated fields to views found under a root view and routes clicks
 * on the empty-state text to showQQDialog; unbind reverses all of it. The one-argument constructor
 * uses the activity window's decor view as that root. Every lookup is required, so a layout
 * missing one of these ids fails at bind time.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class AddFriendActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddFriendActivity target;

  private View view7f080113;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.friend_add_tv_empty, "field 'addTvEmpty' and method 'showQQDialog'");
    target.addTvEmpty = Utils.castView(view, R.id.friend_add_tv_empty, "field 'addTvEmpty'", TextView.class);
    // Kept so that unbind can remove the click listener from this same view after the target
    // fields are cleared.
    view7f080113 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls showQQDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showQQDialog();
      }
    });
    target.addEtSearch = Utils.findRequiredViewAsType(source, R.id.friend_add_et_search, "field 'addEtSearch'", EditText.class);
    target.rv_contact_search_list = Utils.findRequiredViewAsType(source, R.id.rv_contact_search_list, "field 'rv_contact_search_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addTvEmpty = null;
    target.addEtSearch = null;
    target.rv_contact_search_list = null;

    view7f080113.setOnClickListener(null);
    view7f080113 = null;

    super.unbind();
  }
}
