/*
 * Connects SchoolBarrierView's annotated fields to views in a layout and later disconnects them.
 * ButterKnife.bind(this, rootView) in SchoolBarrierView finds this class by its name and runs its
 * constructor. The constructor looks up each id under the source view and assigns the result
 * straight into the target's package-private fields. unbind reverses that by nulling every field
 * and may run only once.
 */
package com.jalvavik.youcan.barrier.school;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.EssayTextView;
import com.jalvavik.youcan.utils.views.GestureScrollView;

public class SchoolBarrierView_ViewBinding implements Unbinder {
  /**
   * Holds the target only until unbind, which uses null here to detect a second call.
   */
  private SchoolBarrierView target;

  @UiThread
  public SchoolBarrierView_ViewBinding(SchoolBarrierView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing under source or the view is not of the given class, so a layout lacking any of
    // these ids fails at bind time rather than later on a null field.
    target.barBgIv = Utils.findRequiredViewAsType(source, R.id.bar_abcd_bg_iv, "field 'barBgIv'", ImageView.class);
    target.barBgLayout = Utils.findRequiredViewAsType(source, R.id.bar_abcd_bg_layout, "field 'barBgLayout'", LinearLayout.class);
    target.barBtmBgIv = Utils.findRequiredViewAsType(source, R.id.bar_abcd_btm_bg_iv, "field 'barBtmBgIv'", ImageView.class);
    target.barBtmBgLayout = Utils.findRequiredViewAsType(source, R.id.bar_abcd_btm_bg_layout, "field 'barBtmBgLayout'", LinearLayout.class);
    // barEssay and barScroll are cast to this project's EssayTextView and GestureScrollView, so
    // the layout must declare those classes for these ids.
    target.barEssay = Utils.findRequiredViewAsType(source, R.id.bar_abcd_essay, "field 'barEssay'", EssayTextView.class);
    target.barScroll = Utils.findRequiredViewAsType(source, R.id.bar_abcd_scroll, "field 'barScroll'", GestureScrollView.class);
    target.barDivider = Utils.findRequiredViewAsType(source, R.id.bar_abcd_divider, "field 'barDivider'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_abcd_title, "field 'barTitle'", TextView.class);
    target.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_abcd_progress, "field 'barProgress'", TextView.class);
    target.barQues = Utils.findRequiredViewAsType(source, R.id.bar_abcd_ques, "field 'barQues'", TextView.class);
    target.barIconA = Utils.findRequiredViewAsType(source, R.id.bar_abcd_icon_a, "field 'barIconA'", TextView.class);
    target.barTextA = Utils.findRequiredViewAsType(source, R.id.bar_abcd_text_a, "field 'barTextA'", TextView.class);
    target.barLayoutA = Utils.findRequiredViewAsType(source, R.id.bar_abcd_layout_a, "field 'barLayoutA'", TableRow.class);
    target.barIconB = Utils.findRequiredViewAsType(source, R.id.bar_abcd_icon_b, "field 'barIconB'", TextView.class);
    target.barTextB = Utils.findRequiredViewAsType(source, R.id.bar_abcd_text_b, "field 'barTextB'", TextView.class);
    target.barLayoutB = Utils.findRequiredViewAsType(source, R.id.bar_abcd_layout_b, "field 'barLayoutB'", TableRow.class);
    target.barIconC = Utils.findRequiredViewAsType(source, R.id.bar_abcd_icon_c, "field 'barIconC'", TextView.class);
    target.barTextC = Utils.findRequiredViewAsType(source, R.id.bar_abcd_text_c, "field 'barTextC'", TextView.class);
    target.barLayoutC = Utils.findRequiredViewAsType(source, R.id.bar_abcd_layout_c, "field 'barLayoutC'", TableRow.class);
    target.barIconD = Utils.findRequiredViewAsType(source, R.id.bar_abcd_icon_d, "field 'barIconD'", TextView.class);
    target.barTextD = Utils.findRequiredViewAsType(source, R.id.bar_abcd_text_d, "field 'barTextD'", TextView.class);
    target.barLayoutD = Utils.findRequiredViewAsType(source, R.id.bar_abcd_layout_d, "field 'barLayoutD'", TableRow.class);
    // The SchoolBarrierView constructor reads this field right after binding, to host the answer
    // panel.
    target.barBottomLayout = Utils.findRequiredViewAsType(source, R.id.bar_abcd_bottom_layout, "field 'barBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views, so a second unbind
    // throws instead of clearing an already cleared target.
    SchoolBarrierView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops SchoolBarrierView's references to the views; any later call to its
    // methods would then fail on a null field.
    target.barBgIv = null;
    target.barBgLayout = null;
    target.barBtmBgIv = null;
    target.barBtmBgLayout = null;
    target.barEssay = null;
    target.barScroll = null;
    target.barDivider = null;
    target.barTitle = null;
    target.barProgress = null;
    target.barQues = null;
    target.barIconA = null;
    target.barTextA = null;
    target.barLayoutA = null;
    target.barIconB = null;
    target.barTextB = null;
    target.barLayoutB = null;
    target.barIconC = null;
    target.barTextC = null;
    target.barLayoutC = null;
    target.barIconD = null;
    target.barTextD = null;
    target.barLayoutD = null;
    target.barBottomLayout = null;
  }
}
