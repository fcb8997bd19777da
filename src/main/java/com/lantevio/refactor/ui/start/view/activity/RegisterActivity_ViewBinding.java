/*
 * Connects the registration layout to RegisterActivity. It fills eight view fields, and it sends
 * clicks on the code button, the submit button, and the two help and agreement links to the
 * activity's onClick. unbind clears those fields and removes the four click listeners. A binding
 * can be unbound only once; a second call throws.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private RegisterActivity target;

    /**
     * These four views hold the listeners set here; unbind needs them to remove those listeners.
     */
    private View passBtnCodeView;
    private View passBtnSureView;
    private View registerHelpView;
    private View registerAgreementView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.passEtPhone = Utils.findRequiredViewAsType(source, R.id.pass_et_phone, "field 'passEtPhone'",
                EditText.class);
        // The code button is both stored in a field and given a listener, so one lookup serves
        // both purposes.
        view = Utils.findRequiredView(source, R.id.pass_btn_code, "field 'passBtnCode' and method 'onClick'");
        target.passBtnCode = Utils.castView(view, R.id.pass_btn_code, "field 'passBtnCode'", TextView.class);
        passBtnCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.passEtCode = Utils.findRequiredViewAsType(source, R.id.pass_et_code, "field 'passEtCode'",
                EditText.class);
        target.passName = Utils.findRequiredViewAsType(source, R.id.pass_et_name, "field 'passName'",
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
        // The check box gets only a field, not a listener; the activity adds its own
        // checked-change listener in afterCreate.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.register_check, "field 'checkBox'", AppCompatCheckBox.class);
        // The help and agreement links have no field in the activity, so they are looked up only
        // to attach a click listener. The lookup still throws if the layout lacks them.
        view = Utils.findRequiredView(source, R.id.register_help, "method 'onClick'");
        registerHelpView = view;
        // The debouncing listener drops a second click that comes in before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_agreement, "method 'onClick'");
        registerAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call fail the null check.
        this.target = null;

        target.passEtPhone = null;
        target.passBtnCode = null;
        target.passEtCode = null;
        target.passName = null;
        target.passEtPass = null;
        target.passEtPass2 = null;
        target.passBtnSure = null;
        target.checkBox = null;

        // Removing the listeners drops the anonymous listeners, which each hold a reference to the
        // activity.
        passBtnCodeView.setOnClickListener(null);
        passBtnCodeView = null;
        passBtnSureView.setOnClickListener(null);
        passBtnSureView = null;
        registerHelpView.setOnClickListener(null);
        registerHelpView = null;
        registerAgreementView.setOnClickListener(null);
        registerAgreementView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
