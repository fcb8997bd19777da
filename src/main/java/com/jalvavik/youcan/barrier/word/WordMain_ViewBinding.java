/*
 * Wires WordMain to its layout. The constructor stores nine views into the activity's fields by
 * resource id and gives seven raw-id views a click listener that forwards to onButtonClick. unbind
 * later empties those fields and detaches the listeners. The binding must be built after the
 * content view is set, and unbind may run only once.
 */
package com.jalvavik.youcan.barrier.word;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;

/**
 * ButterKnife binding for WordMain: its bound views and click handlers, by id.
 */
public class WordMain_ViewBinding implements Unbinder {
  private WordMain target;

  /**
   * Each holds the view found for its raw id, or null, so unbind detaches exactly the listeners
   * that were attached.
   */
  private View view2131231054;
  private View view2131232005;
  private View view2131232002;
  private View view2131231929;
  private View view2131231928;
  private View view2131231926;
  private View view2131231927;

  /**
   * Without an explicit root, lookups start from the window's decor view, which holds the
   * activity's whole content.
   */
  public WordMain_ViewBinding(WordMain target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into the same activity.
   */
  public WordMain_ViewBinding(final WordMain target, View source) {
    this.target = target;

    // Each required lookup throws if the id has no view or the view is not of the given class, so
    // a layout that drops one of these ids fails here at creation rather than later at use; the
    // quoted text only feeds that error message.
    target.wordMainPager = Utils.findRequiredViewAsType(source, R.id.word_main_pager, "field 'wordMainPager'", ViewPager.class);
    target.wordTvCurrBook = Utils.findRequiredViewAsType(source, R.id.word_tv_curr_book, "field 'wordTvCurrBook'", TextView.class);
    target.wordLayoutPage = Utils.findRequiredViewAsType(source, R.id.word_ll_page, "field 'wordLayoutPage'", LinearLayout.class);
    target.wordBtnPre = Utils.findRequiredViewAsType(source, R.id.word_btn_pre, "field 'wordBtnPre'", ImageButton.class);
    target.wordBtnNext = Utils.findRequiredViewAsType(source, R.id.word_btn_next, "field 'wordBtnNext'", ImageButton.class);
    target.wordIvBefore = Utils.findRequiredViewAsType(source, R.id.word_iv_before, "field 'wordIvBefore'", ImageView.class);
    target.wordTvBefore = Utils.findRequiredViewAsType(source, R.id.word_tv_before, "field 'wordTvBefore'", TextView.class);
    target.wordTvWord = Utils.findRequiredViewAsType(source, R.id.word_tv_word, "field 'wordTvWord'", TextView.class);
    target.wordTvDiamond = Utils.findRequiredViewAsType(source, R.id.word_tv_diamond, "field 'wordTvDiamond'", TextView.class);
    // Unlike the fields above, these click targets are optional: findViewById gives null for an
    // absent id, and that view is skipped.
    View view;
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131231054);
    view2131231054 = view;
    if (view != null) {
      // The debouncing listener drops clicks that arrive before the main thread re-enables it, so
      // a fast double tap reaches the handler once; all seven views call the same onButtonClick
      // and pass on the tapped view p0.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131232005);
    view2131232005 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131232002);
    view2131232002 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131231929);
    view2131231929 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131231928);
    view2131231928 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131231926);
    view2131231926 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    // The raw id may name no view of this layout; then there is nothing to bind.
    view = source.findViewById(2131231927);
    view2131231927 = view;
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
  }

  /**
   * Runs once: the target is cleared first, so a second call hits the check below and throws.
   */
  @Override
  public void unbind() {
    WordMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fields nulled, code that runs after unbind sees null rather than views from a
    // torn-down layout.
    target.wordMainPager = null;
    target.wordTvCurrBook = null;
    target.wordLayoutPage = null;
    target.wordBtnPre = null;
    target.wordBtnNext = null;
    target.wordIvBefore = null;
    target.wordTvBefore = null;
    target.wordTvWord = null;
    target.wordTvDiamond = null;

    // Optional views may be null, hence each check; removing the listeners stops the views from
    // holding the activity through them.
    if (view2131231054 != null) view2131231054.setOnClickListener(null);
    view2131231054 = null;
    if (view2131232005 != null) view2131232005.setOnClickListener(null);
    view2131232005 = null;
    if (view2131232002 != null) view2131232002.setOnClickListener(null);
    view2131232002 = null;
    if (view2131231929 != null) view2131231929.setOnClickListener(null);
    view2131231929 = null;
    if (view2131231928 != null) view2131231928.setOnClickListener(null);
    view2131231928 = null;
    if (view2131231926 != null) view2131231926.setOnClickListener(null);
    view2131231926 = null;
    if (view2131231927 != null) view2131231927.setOnClickListener(null);
    view2131231927 = null;
  }
}
