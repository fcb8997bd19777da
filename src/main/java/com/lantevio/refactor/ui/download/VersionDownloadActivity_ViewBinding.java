/*
 * Binds VersionDownloadActivity's progress bar, description text and click handler. The
 * constructor finds both views by id, failing with an error naming the member when one is missing
 * or of another type, and puts a listener on the ll_download_container view that calls
 * target.onClick(). That view is kept in view7f080325 so unbind can remove the listener; unbind
 * also nulls the fields and the target, so a second call throws.
 */
package com.lantevio.refactor.ui.download;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RxProgressBar;

public class VersionDownloadActivity_ViewBinding implements Unbinder {
  private VersionDownloadActivity target;

  private View view7f080325;

  @UiThread
  public VersionDownloadActivity_ViewBinding(VersionDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDownloadActivity_ViewBinding(final VersionDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.rxProgressBar = Utils.findRequiredViewAsType(source, R.id.rx_progress_bar, "field 'rxProgressBar'", RxProgressBar.class);
    target.tv_download_des = Utils.findRequiredViewAsType(source, R.id.tv_download_des, "field 'tv_download_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_download_container, "method 'onClick'");
    view7f080325 = view;
    // DebouncingOnClickListener ignores taps that follow another too quickly, so rapid taps do not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rxProgressBar = null;
    target.tv_download_des = null;

    view7f080325.setOnClickListener(null);
    view7f080325 = null;
  }
}
