/*
 * Binds the three views of the total-record screen into fields of TotalRecordActivity, in the
 * ButterKnife pattern. A constructor looks up each view by id under a root view and stores it on
 * the target, and unbind later sets those same fields back to null. Build one binding per activity
 * and call unbind on it once, because a second call throws.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class TotalRecordActivity_ViewBinding implements Unbinder {
    private TotalRecordActivity target;

    public TotalRecordActivity_ViewBinding(TotalRecordActivity target) {
        // When no root view is given, the lookups search the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TotalRecordActivity_ViewBinding(TotalRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted text names the field in that error message.
        target.rv_pk_total_record = Utils.findRequiredViewAsType(source, R.id.rv_pk_total_record, "field 'rv_pk_total_record'", RecyclerView.class);
        target.common_toolbar_back = Utils.findRequiredViewAsType(source, R.id.common_toolbar_back, "field 'common_toolbar_back'", FrameLayout.class);
        target.common_toolbar_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'common_toolbar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        TotalRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_pk_total_record = null;
        target.common_toolbar_back = null;
        target.common_toolbar_title = null;
    }
}
