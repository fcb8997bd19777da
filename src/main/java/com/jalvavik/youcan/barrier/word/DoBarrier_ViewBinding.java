/*
 * Binds a DoBarrier activity to its layout. The constructor runs the base binding first, stores
 * the LinearLayout field, and then finds each clickable view by id. It keeps each view in a field
 * and attaches a debouncing listener that forwards the tap to onBtnClick or onItemClick. unbind
 * reverses this: it clears the target's field and every listener and view reference, and then lets
 * the base binding clean up. unbind may run only once per binding.
 */
package com.jalvavik.youcan.barrier.word;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

/**
 * ButterKnife binding for DoBarrier: its bound views and click handlers, by id.
 */
public class DoBarrier_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private DoBarrier target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener later.
   */
  private View viewdo_ibtn_listen;
  private View viewdo_wrong_tv_sentence;
  private View viewdo_wrong_tv_translate;
  private View viewdo_wrong_btn_continue;
  private View viewdo_layout_tip;
  private View viewdo_state_iv_1;
  private View viewdo_state_iv_2;
  private View viewdo_state_iv_3;
  private View viewdo_state_iv_4;
  private View viewdo_text_btn_cannot;
  private View viewdo_text_btn_a;
  private View viewdo_text_btn_b;
  private View viewdo_text_btn_c;
  private View viewdo_text_btn_d;

  /**
   * Searches from the window's decor view, so every bound id must exist somewhere in the
   * activity's content view.
   */
  public DoBarrier_ViewBinding(DoBarrier target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoBarrier_ViewBinding(final DoBarrier target, View source) {
    // The base binding runs first, so its own views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a LinearLayout; the quoted text names the
    // field in that error.
    target.layoutManager = Utils.findRequiredViewAsType(source, R.id.bar_do_layout_manager, "field 'layoutManager'", LinearLayout.class);
    View view;
    // The first five views (listen button, wrong-answer sentence, translation, continue button and
    // tip area) all go to onBtnClick, which receives the tapped view to tell them apart.
    view = Utils.findRequiredView(source, R.id.do_ibtn_listen, "method 'onBtnClick'");
    viewdo_ibtn_listen = view;
    // Debouncing: a click that arrives before the main thread has run the re-enable posted by the
    // previous click is dropped, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through unchanged.
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_wrong_tv_sentence, "method 'onBtnClick'");
    viewdo_wrong_tv_sentence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_wrong_tv_translate, "method 'onBtnClick'");
    viewdo_wrong_tv_translate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_wrong_btn_continue, "method 'onBtnClick'");
    viewdo_wrong_btn_continue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Tapping anywhere on the tip layout counts as a click, handled like the buttons above.
    view = Utils.findRequiredView(source, R.id.do_layout_tip, "method 'onBtnClick'");
    viewdo_layout_tip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The four state images and the five text buttons (cannot, a, b, c and d) share onItemClick,
    // so it must branch on the view it receives.
    view = Utils.findRequiredView(source, R.id.do_state_iv_1, "method 'onItemClick'");
    viewdo_state_iv_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_state_iv_2, "method 'onItemClick'");
    viewdo_state_iv_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_state_iv_3, "method 'onItemClick'");
    viewdo_state_iv_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_state_iv_4, "method 'onItemClick'");
    viewdo_state_iv_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The cannot button goes to the same handler as the four answer buttons, not to onBtnClick.
    view = Utils.findRequiredView(source, R.id.do_text_btn_cannot, "method 'onItemClick'");
    viewdo_text_btn_cannot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_text_btn_a, "method 'onItemClick'");
    viewdo_text_btn_a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_text_btn_b, "method 'onItemClick'");
    viewdo_text_btn_b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.do_text_btn_c, "method 'onItemClick'");
    viewdo_text_btn_c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Last binding; if any of the ids above is missing from the layout, the constructor throws
    // before reaching here.
    view = Utils.findRequiredView(source, R.id.do_text_btn_d, "method 'onItemClick'");
    viewdo_text_btn_d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local so the field can be nulled first; a second call then sees
    // null and fails fast.
    DoBarrier target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to the bound layout so it no longer holds a detached view.
    target.layoutManager = null;

    // Each listener is removed before its reference is dropped, so later taps no longer reach the
    // activity. The null checks cover every field, although the constructor sets them all.
    if (viewdo_ibtn_listen != null) viewdo_ibtn_listen.setOnClickListener(null);
    viewdo_ibtn_listen = null;
    if (viewdo_wrong_tv_sentence != null) viewdo_wrong_tv_sentence.setOnClickListener(null);
    viewdo_wrong_tv_sentence = null;
    if (viewdo_wrong_tv_translate != null) viewdo_wrong_tv_translate.setOnClickListener(null);
    viewdo_wrong_tv_translate = null;
    if (viewdo_wrong_btn_continue != null) viewdo_wrong_btn_continue.setOnClickListener(null);
    viewdo_wrong_btn_continue = null;
    if (viewdo_layout_tip != null) viewdo_layout_tip.setOnClickListener(null);
    viewdo_layout_tip = null;
    if (viewdo_state_iv_1 != null) viewdo_state_iv_1.setOnClickListener(null);
    viewdo_state_iv_1 = null;
    if (viewdo_state_iv_2 != null) viewdo_state_iv_2.setOnClickListener(null);
    viewdo_state_iv_2 = null;
    if (viewdo_state_iv_3 != null) viewdo_state_iv_3.setOnClickListener(null);
    viewdo_state_iv_3 = null;
    if (viewdo_state_iv_4 != null) viewdo_state_iv_4.setOnClickListener(null);
    viewdo_state_iv_4 = null;
    if (viewdo_text_btn_cannot != null) viewdo_text_btn_cannot.setOnClickListener(null);
    viewdo_text_btn_cannot = null;
    if (viewdo_text_btn_a != null) viewdo_text_btn_a.setOnClickListener(null);
    viewdo_text_btn_a = null;
    if (viewdo_text_btn_b != null) viewdo_text_btn_b.setOnClickListener(null);
    viewdo_text_btn_b = null;
    if (viewdo_text_btn_c != null) viewdo_text_btn_c.setOnClickListener(null);
    viewdo_text_btn_c = null;
    if (viewdo_text_btn_d != null) viewdo_text_btn_d.setOnClickListener(null);
    viewdo_text_btn_d = null;

    // The base binding is released last, the reverse of the order used in construction.
    super.unbind();
  }
}
