/*
 * Assigns DiamondBuyMain's grid and submit button from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is required, so a missing view or a view of the wrong type fails at bind time.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class DiamondBuyMain_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private DiamondBuyMain target;

    @UiThread
    public DiamondBuyMain_ViewBinding(DiamondBuyMain target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public DiamondBuyMain_ViewBinding(DiamondBuyMain target, View source) {
        super(target, source);
        this.target = target;
        target.gv_diamond_list = Utils.findRequiredViewAsType(source, R.id.gv_diamond_list, "field 'gv_diamond_list'", GridView.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }
    public void unbind() {
        DiamondBuyMain target = this.target;
        // Unbinding a second time throws, because the first call has already set the target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.gv_diamond_list = null;
        target.btn_submit = null;
        super.unbind();
    }
}
