/*
 * Connects EnterAlterName's layout to its fields and click handler through ButterKnife. The
 * constructor finds the edit box, the clear button and the title text in the given view, failing
 * if any of them is missing, and sends debounced clicks on the clear button to onCleanClick.
 * unbind undoes this once, nulling the fields and detaching the listener before the base binding
 * is released; a second call throws.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class EnterAlterName_ViewBinding extends JinyouBaseTActivity_ViewBinding {
    private EnterAlterName target;

    private View tagAlterImgView;

    @UiThread
    public EnterAlterName_ViewBinding(EnterAlterName target) {
        // With no explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnterAlterName_ViewBinding(final EnterAlterName target, View source) {
        // The base binding runs first, so the parent activity's views are bound before these.
        super(target, source);

        this.target = target;

        View view;
        target.tagAlterEdit = Utils.findRequiredViewAsType(source, R.id.tag_alter_edit, "field 'tagAlterEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tag_alter_img, "field 'tagAlterImg' and method 'onCleanClick'");
        target.tagAlterImg = Utils.castView(view, R.id.tag_alter_img, "field 'tagAlterImg'", ImageButton.class);
        // Kept so unbind can remove the click listener later.
        tagAlterImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanClick();
            }
        });
        target.top_text = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'top_text'", TextView.class);
    }

    @Override
    public void unbind() {
        EnterAlterName target = this.target;
        // target is nulled right after this check, so a repeated unbind fails here instead of
        // touching views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagAlterEdit = null;
        target.tagAlterImg = null;
        target.top_text = null;

        tagAlterImgView.setOnClickListener(null);
        tagAlterImgView = null;

        // The base binding is released last, after this class has cleared its own references.
        super.unbind();
    }
}
