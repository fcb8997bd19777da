/*
 * Finds the four views of a ContactChooseAdapter row (check mark, avatar, name and text line) by
 * id, stores them in the ViewHolder, and nulls them on unbind. Each lookup throws if its id is
 * missing or the view has the wrong type, so the row layout must contain all four. Once unbind has
 * run, target is null and a second unbind throws IllegalStateException.
 */
package com.jalvavik.youcan.msg.contact;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ContactChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactChooseAdapter.ViewHolder target;

    @UiThread
    public ContactChooseAdapter$ViewHolder_ViewBinding(ContactChooseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.childUserCheck = Utils.findRequiredViewAsType(source, R.id.child_user_check, "field 'childUserCheck'", ImageView.class);
        target.childUserImg = Utils.findRequiredViewAsType(source, R.id.child_user_img, "field 'childUserImg'", ImageView.class);
        target.childUserName = Utils.findRequiredViewAsType(source, R.id.child_user_name, "field 'childUserName'", TextView.class);
        target.childUserText = Utils.findRequiredViewAsType(source, R.id.child_user_text, "field 'childUserText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactChooseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.childUserCheck = null;
        target.childUserImg = null;
        target.childUserName = null;
        target.childUserText = null;
    }
}
