/*
 * Binds the feedback edit text of FeedbackActivity on top of the toolbar bindings handled by the
 * parent binding class, and clears it again in reverse order on unbind.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenWithToolbarActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseFullScreenWithToolbarActivity_ViewBinding {
    private FeedbackActivity target;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        // The parent binding runs first, so the shared toolbar views are bound before this
        // screen's own field.
        super(target, source);

        this.target = target;

        target.feedBackEdit = Utils.findRequiredViewAsType(source, R.id.feed_back_edit, "field 'feedBackEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedBackEdit = null;

        // The own field is cleared before the parent clears its fields; a repeated unbind throws
        // before reaching the parent.
        super.unbind();
    }
}
