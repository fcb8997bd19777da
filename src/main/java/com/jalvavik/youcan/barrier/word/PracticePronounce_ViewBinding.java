/*
 * Binds the views of the PracticePronounce screen to that activity's fields and sends their clicks
 * to its handlers, and unbind later undoes all of it. The two-argument constructor first lets the
 * base binding attach the base activity's views. It then finds each view under the source root,
 * casts it to the field's type, and wires the clickable ones through debouncing listeners to
 * onWordClick, onReadClick or onBottomClick. The clickable views are also kept in this object so
 * unbind can detach their listeners after clearing the activity's fields. A binding can be
 * released only once, because a second unbind throws.
 */
package com.jalvavik.youcan.barrier.word;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.GestureScrollView;
import com.jalvavik.youcan.utils.views.VoiceLineView;

public class PracticePronounce_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private PracticePronounce target;

  /**
   * Clickable views are stored here only so unbind can remove their listeners, since unbind nulls
   * the matching target fields first.
   */
  private View ivImgView;
  private View tvSentenceView;
  private View tvTranslateView;
  private View btnReadView;
  private View btnLastView;
  private View btnNextView;

  @UiThread
  public PracticePronounce_ViewBinding(PracticePronounce target) {
    // Searches from the activity window's decor view, so every id below must be somewhere in the
    // window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticePronounce_ViewBinding(final PracticePronounce target, View source) {
    // The base binding runs first, so the base activity's shared views are bound before this
    // screen's own views.
    super(target, source);

    this.target = target;

    // A required lookup throws at once if the id is absent or the view has another type, and the
    // quoted field name appears in the message, so a field is never left null.
    target.practiceScroll = Utils.findRequiredViewAsType(source, R.id.practice_scroll, "field 'practiceScroll'", GestureScrollView.class);
    View view;

    // The image, sentence and translation all go to onWordClick, which receives the clicked view
    // so it can tell the three apart.
    view = Utils.findRequiredView(source, R.id.practice_iv_img, "field 'practiceIvImg' and method 'onWordClick'");
    target.practiceIvImg = Utils.castView(view, R.id.practice_iv_img, "field 'practiceIvImg'", ImageView.class);
    this.ivImgView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_tv_sentence, "field 'practiceTvSentence' and method 'onWordClick'");
    target.practiceTvSentence = Utils.castView(view, R.id.practice_tv_sentence, "field 'practiceTvSentence'", TextView.class);
    this.tvSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWordClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_tv_translate, "field 'practiceTvTranslate' and method 'onWordClick'");
    target.practiceTvTranslate = Utils.castView(view, R.id.practice_tv_translate, "field 'practiceTvTranslate'", TextView.class);
    this.tvTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWordClick(p0);
      }
    });
    // onReadClick takes no argument, so the clicked view is discarded here.
    view = Utils.findRequiredView(source, R.id.practice_btn_read, "field 'practiceBtnRead' and method 'onReadClick'");
    target.practiceBtnRead = Utils.castView(view, R.id.practice_btn_read, "field 'practiceBtnRead'", ImageButton.class);
    this.btnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadClick();
      }
    });
    // practiceIvRead has no click handler, so no reference to it is kept for unbind.
    target.practiceIvRead = Utils.findRequiredViewAsType(source, R.id.practice_iv_read, "field 'practiceIvRead'", ImageView.class);
    // The last and next buttons share onBottomClick, which gets the view so it can tell the two
    // buttons apart.
    view = Utils.findRequiredView(source, R.id.practice_btn_last, "field 'practiceBtnLast' and method 'onBottomClick'");
    target.practiceBtnLast = Utils.castView(view, R.id.practice_btn_last, "field 'practiceBtnLast'", FrameLayout.class);
    this.btnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_btn_next, "field 'practiceBtnNext' and method 'onBottomClick'");
    target.practiceBtnNext = Utils.castView(view, R.id.practice_btn_next, "field 'practiceBtnNext'", FrameLayout.class);
    this.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.practiceTvFail = Utils.findRequiredViewAsType(source, R.id.practice_tv_fail, "field 'practiceTvFail'", TextView.class);
    target.practiceLineRead = Utils.findRequiredViewAsType(source, R.id.practice_line_read, "field 'practiceLineRead'", VoiceLineView.class);
  }

  @Override
  public void unbind() {
    PracticePronounce target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views, and any later use of them
    // fails with a NullPointerException.
    target.practiceScroll = null;
    target.practiceIvImg = null;
    target.practiceTvSentence = null;
    target.practiceTvTranslate = null;
    target.practiceBtnRead = null;
    target.practiceIvRead = null;
    target.practiceBtnLast = null;
    target.practiceBtnNext = null;
    target.practiceTvFail = null;
    target.practiceLineRead = null;

    // Each listener captures the final target, so removing it stops a view that outlives the
    // screen from keeping the activity reachable.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    tvSentenceView.setOnClickListener(null);
    tvSentenceView = null;
    tvTranslateView.setOnClickListener(null);
    tvTranslateView = null;
    btnReadView.setOnClickListener(null);
    btnReadView = null;
    btnLastView.setOnClickListener(null);
    btnLastView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base binding's fields are released last, after this screen's own bindings.
    super.unbind();
  }
}
