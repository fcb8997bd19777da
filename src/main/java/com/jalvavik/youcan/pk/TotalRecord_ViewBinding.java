/*
 * Binds TotalRecord's list view on top of the base activity's bindings and clears it again on
 * unbind.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class TotalRecord_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private TotalRecord target;

    @UiThread
    public TotalRecord_ViewBinding(TotalRecord target) {
        // Without an explicit view, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalRecord_ViewBinding(TotalRecord target, View source) {
        // The base bindings are made first, before this class looks up its own list view.
        super(target, source);

        this.target = target;

        target.pkListview = Utils.findRequiredViewAsType(source, R.id.pk_total_record_listview, "field 'pkListview'", ListView.class);
    }

    @Override
    public void unbind() {
        TotalRecord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pkListview = null;

        // This class clears its own field and makes the second-call check before the base class
        // clears its bindings.
        super.unbind();
    }
}
