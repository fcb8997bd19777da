/*
 * Binds the wrong-word RecyclerView of WrongWordReportListActivity to its field through
 * ButterKnife's Utils and clears it again on unbind, on top of the toolbar bindings the parent
 * class handles.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class WrongWordReportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private WrongWordReportListActivity target;

    public WrongWordReportListActivity_ViewBinding(WrongWordReportListActivity target) {
        // With only the activity given, the window's decor view is used as the root in which views
        // are looked up.
        this(target, target.getWindow().getDecorView());
    }

    public WrongWordReportListActivity_ViewBinding(WrongWordReportListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an exception naming this field if the id is missing or the
        // view has another type.
        target.rv_wrong_word_data_list = Utils.findRequiredViewAsType(source, R.id.rv_wrong_word_data_list, "field 'rv_wrong_word_data_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WrongWordReportListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_wrong_word_data_list = null;

        super.unbind();
    }
}
