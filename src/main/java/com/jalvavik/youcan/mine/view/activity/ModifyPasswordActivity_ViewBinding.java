/*
 * Binds the password-change screen's views to ModifyPasswordActivity. It looks up the phone, code
 * and two password fields plus the code and confirm buttons in the given root view, and routes
 * both buttons' clicks to the activity's single onClick method. The base binding handles its own
 * views first through super, and unbind undoes all of this, so each binding can be unbound only
 * once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ModifyPasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; it is set to null on unbind, which marks
   * the binding as spent.
   */
  private ModifyPasswordActivity target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View view7f080035;

  private View view7f080036;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.passEtPhone = Utils.findRequiredViewAsType(source, R.id.pass_et_phone, "field 'passEtPhone'", EditText.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout that drops a bound
    // view fails when the binding is built, not later on first use.
    view = Utils.findRequiredView(source, R.id.pass_btn_code, "field 'passBtnCode' and method 'onClick'");
    target.passBtnCode = Utils.castView(view, R.id.pass_btn_code, "field 'passBtnCode'", Button.class);
    view7f080035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.passEtCode = Utils.findRequiredViewAsType(source, R.id.pass_et_code, "field 'passEtCode'", EditText.class);
    target.passEtPass = Utils.findRequiredViewAsType(source, R.id.pass_et_pass, "field 'passEtPass'", EditText.class);
    target.passEtPass2 = Utils.findRequiredViewAsType(source, R.id.pass_et_pass2, "field 'passEtPass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_btn_sure, "field 'passBtnSure' and method 'onClick'");
    target.passBtnSure = Utils.castView(view, R.id.pass_btn_sure, "field 'passBtnSure'", Button.class);
    view7f080036 = view;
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
    // A second unbind throws instead of calling into views whose references are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passEtPhone = null;
    target.passBtnCode = null;
    target.passEtCode = null;
    target.passEtPass = null;
    target.passEtPass2 = null;
    target.passBtnSure = null;

    view7f080035.setOnClickListener(null);
    view7f080035 = null;
    view7f080036.setOnClickListener(null);
    view7f080036 = null;

    // The base class's unbind runs last, after this class has released its own fields and
    // listeners.
    super.unbind();
  }
}
