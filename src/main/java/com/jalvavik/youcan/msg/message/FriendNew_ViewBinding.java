/*
 * Wires a FriendNew activity's refresh layout and list into its fields and forwards list item taps
 * to its onListItemClick with the tapped position. The one-argument constructor searches the whole
 * window's decor view. The base binding's constructor and unbind run around this class's own work,
 * so the base's views are bound first and released last.
 */
package com.jalvavik.youcan.msg.message;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.SilderListView;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

public class FriendNew_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private FriendNew target;

  private View friendNewListView;

  @UiThread
  public FriendNew_ViewBinding(FriendNew target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendNew_ViewBinding(final FriendNew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.friendNewSwip = Utils.findRequiredViewAsType(source, R.id.friend_new_swipe, "field 'friendNewSwip'", VerticalRefreshLayout.class);
    // The list view is kept in a field so unbind can remove the item click listener after the
    // target's field has already been cleared.
    view = Utils.findRequiredView(source, R.id.friend_new_list, "field 'friendNewList' and method 'onListItemClick'");
    target.friendNewList = Utils.castView(view, R.id.friend_new_list, "field 'friendNewList'", SilderListView.class);
    friendNewListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onListItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    FriendNew target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendNewSwip = null;
    target.friendNewList = null;

    ((AdapterView<?>) friendNewListView).setOnItemClickListener(null);
    friendNewListView = null;

    super.unbind();
  }
}
