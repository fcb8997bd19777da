/*
 * Connects the password-change layout to its activity. The constructor looks up each required view
 * under a root view, stores it in the activity's fields, and sends clicks on the two buttons to
 * the activity's onClick. unbind undoes all of this, and each binding may be unbound only once.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ModifyPasswordActivity target;

    /**
     * These views are kept here, not read back from the activity, so that unbind can remove the
     * click listeners set on them.
     */
    private View passBtnCodeView;
    private View passBtnSureView;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This throws if no view has this id or if the view is not an EditText; the quoted text
        // names the field in that error.
        target.passEtPhone = Utils.findRequiredViewAsType(source, R.id.pass_et_phone, "field 'passEtPhone'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.pass_btn_code, "field 'passBtnCode' and method 'onClick'");
        target.passBtnCode = Utils.castView(view, R.id.pass_btn_code, "field 'passBtnCode'", TextView.class);
        passBtnCodeView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.passEtCode = Utils.findRequiredViewAsType(source, R.id.pass_et_code, "field 'passEtCode'",
                EditText.class);
        target.passEtPass = Utils.findRequiredViewAsType(source, R.id.pass_et_pass, "field 'passEtPass'",
                EditText.class);
        target.passEtPass2 = Utils.findRequiredViewAsType(source, R.id.pass_et_pass2, "field 'passEtPass2'",
                EditText.class);
        view = Utils.findRequiredView(source, R.id.pass_btn_sure, "field 'passBtnSure' and method 'onClick'");
        target.passBtnSure = Utils.castView(view, R.id.pass_btn_sure, "field 'passBtnSure'",TextView.class);
        passBtnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // This is cleared before anything else, so a repeat call fails the null check above.
        this.target = null;

        target.passEtPhone = null;
        target.passBtnCode = null;
        target.passEtCode = null;
        target.passEtPass = null;
        target.passEtPass2 = null;
        target.passBtnSure = null;

        // Removing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        passBtnCodeView.setOnClickListener(null);
        passBtnCodeView = null;

        passBtnSureView.setOnClickListener(null);
        passBtnSureView = null;

        super.unbind();
    }
}
