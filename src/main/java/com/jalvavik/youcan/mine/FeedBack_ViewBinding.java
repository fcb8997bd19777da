/*
 * Binds FeedBack's feedback edit box from the layout through ButterKnife after the base binding
 * has run. unbind clears that field before releasing the base binding, and calling it twice throws
 * IllegalStateException.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class FeedBack_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private FeedBack target;

    @UiThread
    public FeedBack_ViewBinding(FeedBack target) {
        // Uses the window's decor view as the default search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBack_ViewBinding(FeedBack target, View source) {
        super(target, source);

        this.target = target;

        target.feedBackEdit = Utils.findRequiredViewAsType(source, R.id.feed_back_edit, "field 'feedBackEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedBack target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedBackEdit = null;

        super.unbind();
    }
}
