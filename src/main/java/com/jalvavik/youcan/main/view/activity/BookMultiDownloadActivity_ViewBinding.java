/*
 * Binds the download activity's ll_download_container field to the LinearLayout with that id under
 * a root view (the window's decor view by default), and clears the field again in unbind.
 */
package com.jalvavik.youcan.main.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class BookMultiDownloadActivity_ViewBinding implements Unbinder {
    private BookMultiDownloadActivity target;

    public BookMultiDownloadActivity_ViewBinding(BookMultiDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookMultiDownloadActivity_ViewBinding(BookMultiDownloadActivity target, View source) {
        this.target = target;

        target.ll_download_container = Utils.findRequiredViewAsType(source, R.id.ll_download_container, "field 'll_download_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target before the field makes a second unbind throw IllegalStateException
        // instead of running twice.
        BookMultiDownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_download_container = null;
    }
}
