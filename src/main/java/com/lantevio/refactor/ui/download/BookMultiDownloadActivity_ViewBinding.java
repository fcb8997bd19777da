/*
 * Binds and clears BookMultiDownloadActivity's ll_download_container field. The one-argument
 * constructor searches the window's decor view, and the two-argument one looks the container up by
 * id, failing with an error naming the field when it is missing or of another type. unbind nulls
 * the field and the target, so a second call throws.
 */
package com.lantevio.refactor.ui.download;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BookMultiDownloadActivity_ViewBinding implements Unbinder {
  private BookMultiDownloadActivity target;

  @UiThread
  public BookMultiDownloadActivity_ViewBinding(BookMultiDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMultiDownloadActivity_ViewBinding(BookMultiDownloadActivity target, View source) {
    this.target = target;

    target.ll_download_container = Utils.findRequiredViewAsType(source, R.id.ll_download_container, "field 'll_download_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMultiDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_download_container = null;
  }
}
