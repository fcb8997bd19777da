/*
 * Connects a PkMain screen to its views. The constructor looks up the swipe refresh layout and the
 * load list by id, stores them in the target's fields, and routes each list item click to
 * OnPkListClick with the clicked position. unbind reverses this once, clearing both fields and the
 * click listener, and throws if it is called a second time.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.LoadListView;

public class PkMain_ViewBinding implements Unbinder {
  private PkMain target;

  private View pkMainListView;

  @UiThread
  public PkMain_ViewBinding(final PkMain target, View source) {
    this.target = target;

    View view;
    target.pkMainSwipe = Utils.findRequiredViewAsType(source, R.id.pk_main_swipe, "field 'pkMainSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.pk_main_list, "field 'pkMainList' and method 'OnPkListClick'");
    target.pkMainList = Utils.castView(view, R.id.pk_main_list, "field 'pkMainList'", LoadListView.class);
    // Kept here so unbind can still remove the click listener after the target's field has been
    // set to null.
    pkMainListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnPkListClick(position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkMainSwipe = null;
    target.pkMainList = null;

    ((AdapterView<?>) pkMainListView).setOnItemClickListener(null);
    pkMainListView = null;
  }
}
