/*
 * Connects VersionDownloadActivity's progress bar and status text to views found in a source view,
 * and routes debounced clicks on the download container to its onClick. unbind undoes this,
 * clearing both fields and the listener, and it can run only once.
 */
package com.jalvavik.youcan.main.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RxProgressBar;

public class VersionDownloadActivity_ViewBinding implements Unbinder {
    private VersionDownloadActivity target;

    /**
     * Kept so unbind can remove the click listener, which otherwise keeps the activity reachable.
     */
    private View viewDownloadContainer;

    public VersionDownloadActivity_ViewBinding(VersionDownloadActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public VersionDownloadActivity_ViewBinding(final VersionDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.rxProgressBar = Utils.findRequiredViewAsType(source, R.id.rx_progress_bar, "field 'rxProgressBar'", RxProgressBar.class);
        target.tv_download_des = Utils.findRequiredViewAsType(source, R.id.tv_download_des, "field 'tv_download_des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_download_container, "method 'onClick'");
        viewDownloadContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        VersionDownloadActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rxProgressBar = null;
        target.tv_download_des = null;

        viewDownloadContainer.setOnClickListener(null);
        viewDownloadContainer = null;
    }
}
