/*
 * Binds ContactChoose's search box, list and confirm button by id, on top of the base activity
 * bindings, and routes confirm clicks to onStartClick through a DebouncingOnClickListener. The
 * button view is kept in a field so that unbind can remove its listener. Each required lookup
 * throws if its id is missing or the view type differs.
 */
package com.jalvavik.youcan.msg.contact;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class ContactChoose_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private ContactChoose target;

  /**
   * Kept so unbind can clear the click listener after target's fields have been nulled.
   */
  private View chooseBtnSureView;

  @UiThread
  public ContactChoose_ViewBinding(ContactChoose target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactChoose_ViewBinding(final ContactChoose target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.chooseEtSearch = Utils.findRequiredViewAsType(source, R.id.choose_et_search, "field 'chooseEtSearch'", EditText.class);
    target.chooseList = Utils.findRequiredViewAsType(source, R.id.choose_list, "field 'chooseList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.choose_btn_sure, "field 'chooseBtnSure' and method 'onStartClick'");
    target.chooseBtnSure = Utils.castView(view, R.id.choose_btn_sure, "field 'chooseBtnSure'", Button.class);
    chooseBtnSureView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap calls onStartClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
  }

  @Override
  public void unbind() {
    ContactChoose target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseEtSearch = null;
    target.chooseList = null;
    target.chooseBtnSure = null;

    // Clearing the listener drops the anonymous class's reference to target.
    chooseBtnSureView.setOnClickListener(null);
    chooseBtnSureView = null;

    super.unbind();
  }
}
