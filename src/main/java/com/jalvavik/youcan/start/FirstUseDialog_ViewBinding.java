/*
 * Binds FirstUseDialog's firstUseLayout field to the first_use_layout LinearLayout, searching the
 * dialog window's decor view by default. unbind nulls the field again and throws if it is called a
 * second time.
 */
package com.jalvavik.youcan.start;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class FirstUseDialog_ViewBinding implements Unbinder {
    private FirstUseDialog target;

    @UiThread
    public FirstUseDialog_ViewBinding(FirstUseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FirstUseDialog_ViewBinding(FirstUseDialog target, View source) {
        this.target = target;
        // Throws at bind time if first_use_layout is absent or is not a LinearLayout, naming
        // firstUseLayout in the message.
        target.firstUseLayout = Utils.findRequiredViewAsType(source,
                R.id.first_use_layout, "field 'firstUseLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FirstUseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstUseLayout = null;
    }
}
