/*
 * Binds BookDownloadActivity's views by id into its fields and routes clicks on the download
 * container to its onClick through a debouncing listener. Construction must happen after the
 * content view is set so the ids can be found. unbind clears every field and the listener, and it
 * may run only once.
 */
package com.jalvavik.youcan.main.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BookDownloadActivity_ViewBinding implements Unbinder {
  private BookDownloadActivity target;

  private View llDownloadContainer;

  /**
   * Uses the window's decor view as the root, so ids are looked up across all the content the
   * activity has set.
   */
  public BookDownloadActivity_ViewBinding(BookDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookDownloadActivity_ViewBinding(final BookDownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.tv_download_status = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tv_download_status'", TextView.class);
    target.tv_download_size = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tv_download_size'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.download_task_pb = Utils.findRequiredViewAsType(source, R.id.download_task_pb, "field 'download_task_pb'", ProgressBar.class);
    View view;
    // The container is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_download_container, "method 'onClick'");
    llDownloadContainer = view;
    // DebouncingOnClickListener drops a second click that arrives right after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookDownloadActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_download_status = null;
    target.tv_download_size = null;
    target.tv_book_name = null;
    target.download_task_pb = null;

    llDownloadContainer.setOnClickListener(null);
    llDownloadContainer = null;
  }
}
