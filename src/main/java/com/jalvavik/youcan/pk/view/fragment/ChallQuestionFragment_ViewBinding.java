/*
 * Wires ChallQuestionFragment's question layout to its fields and click handlers, and later undoes
 * that wiring. The constructor looks up every view by id under the fragment's root view and stores
 * most of them in package-visible fields. It attaches debouncing listeners that forward taps to
 * readWord, onClick, onOptionClick, delChar or onImageOptionClick. The tappable views are also
 * kept here so unbind can detach them; unbind may run only once, and a second call throws.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.jalvavik.youcan.utils.views.RoundImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.View;
import com.jalvavik.youcan.utils.views.WordEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

/**
 * Binds the views and click handlers that ChallQuestionFragment declares with @BindView and @OnClick.
 */
public class ChallQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ChallQuestionFragment target;

  /**
   * Each view given a click listener, held only so unbind can remove it. The four image-option
   * containers and iv_delete_char have no fragment field, so these are their only references.
   */
  private View ivDeleteCharClickView;
  private View ivReadWordClickView;
  private View llImageOptionContainerAClickView;
  private View llImageOptionContainerBClickView;
  private View llImageOptionContainerCClickView;
  private View llImageOptionContainerDClickView;
  private View llOptionContainerAClickView;
  private View llOptionContainerBClickView;
  private View llOptionContainerCClickView;
  private View llOptionContainerDClickView;
  private View tvDoNotKnowClickView;

  @UiThread
  public ChallQuestionFragment_ViewBinding(final ChallQuestionFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type throws IllegalStateException naming the quoted field. A
    // layout that lacks one of these views therefore fails at bind time, not later as a null
    // field.
    target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
    target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
    target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    // Bound both ways: castView type-checks the field, and the same raw view gets a listener that
    // calls readWord without passing the view.
    view = Utils.findRequiredView(source, R.id.iv_read_word, "field 'iv_read_word' and method 'readWord'");
    target.iv_read_word = Utils.castView(view, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
    ivReadWordClickView = view;
    // All DebouncingOnClickListener instances share one enabled flag, which is re-armed by a post
    // to the main thread. Of two near-simultaneous taps, say option A then option B before that
    // post runs, only A is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readWord();
      }
    });
    target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
    target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
    target.view_question_option_text = Utils.findRequiredViewAsType(source, R.id.view_question_option_text, "field 'view_question_option_text'", View.class);
    target.view_question_option_image = Utils.findRequiredViewAsType(source, R.id.view_question_option_image, "field 'view_question_option_image'", View.class);
    // Passes the tapped view to the fragment's general onClick; in this binding, tv_do_not_know is
    // the only view routed there.
    view = Utils.findRequiredView(source, R.id.tv_do_not_know, "field 'tv_do_not_know' and method 'onClick'");
    target.tv_do_not_know = Utils.castView(view, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
    tvDoNotKnowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four text options share onOptionClick, which receives the tapped container and must tell
    // A through D apart by its id.
    view = Utils.findRequiredView(source, R.id.ll_option_container_a, "field 'll_option_container_a' and method 'onOptionClick'");
    target.ll_option_container_a = Utils.castView(view, R.id.ll_option_container_a, "field 'll_option_container_a'", LinearLayout.class);
    llOptionContainerAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    // State icon and content text of option A; these are fields only, with no listener of their
    // own.
    target.iv_option_state_a = Utils.findRequiredViewAsType(source, R.id.iv_option_state_a, "field 'iv_option_state_a'", ImageView.class);
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_b, "field 'll_option_container_b' and method 'onOptionClick'");
    target.ll_option_container_b = Utils.castView(view, R.id.ll_option_container_b, "field 'll_option_container_b'", LinearLayout.class);
    llOptionContainerBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.iv_option_state_b = Utils.findRequiredViewAsType(source, R.id.iv_option_state_b, "field 'iv_option_state_b'", ImageView.class);
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_c, "field 'll_option_container_c' and method 'onOptionClick'");
    target.ll_option_container_c = Utils.castView(view, R.id.ll_option_container_c, "field 'll_option_container_c'", LinearLayout.class);
    llOptionContainerCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.iv_option_state_c = Utils.findRequiredViewAsType(source, R.id.iv_option_state_c, "field 'iv_option_state_c'", ImageView.class);
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_d, "field 'll_option_container_d' and method 'onOptionClick'");
    target.ll_option_container_d = Utils.castView(view, R.id.ll_option_container_d, "field 'll_option_container_d'", LinearLayout.class);
    llOptionContainerDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.iv_option_state_d = Utils.findRequiredViewAsType(source, R.id.iv_option_state_d, "field 'iv_option_state_d'", ImageView.class);
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    // Fields only: no listener is attached to the spelling container or the WordEditText here.
    target.ll_spelling_container = Utils.findRequiredViewAsType(source, R.id.ll_spelling_container, "field 'll_spelling_container'", LinearLayout.class);
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
    // Image-option pictures and captions are fields, while their containers below are click-only.
    // The fragment reaches those containers only through the view passed to onImageOptionClick.
    target.riv_option_a = Utils.findRequiredViewAsType(source, R.id.riv_option_a, "field 'riv_option_a'", RoundImageView.class);
    target.riv_option_b = Utils.findRequiredViewAsType(source, R.id.riv_option_b, "field 'riv_option_b'", RoundImageView.class);
    target.riv_option_c = Utils.findRequiredViewAsType(source, R.id.riv_option_c, "field 'riv_option_c'", RoundImageView.class);
    target.riv_option_d = Utils.findRequiredViewAsType(source, R.id.riv_option_d, "field 'riv_option_d'", RoundImageView.class);
    target.tv_image_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_a, "field 'tv_image_option_content_a'", TextView.class);
    target.tv_image_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_b, "field 'tv_image_option_content_b'", TextView.class);
    target.tv_image_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_c, "field 'tv_image_option_content_c'", TextView.class);
    target.tv_image_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_d, "field 'tv_image_option_content_d'", TextView.class);
    // Click-only: the description names just the method, nothing is stored on the fragment, and
    // delChar is called with no argument.
    view = Utils.findRequiredView(source, R.id.iv_delete_char, "method 'delChar'");
    ivDeleteCharClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delChar();
      }
    });
    // Same pattern as the text options: one handler serves all four containers, told apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_a, "method 'onImageOptionClick'");
    llImageOptionContainerAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_b, "method 'onImageOptionClick'");
    llImageOptionContainerBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_c, "method 'onImageOptionClick'");
    llImageOptionContainerCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_d, "method 'onImageOptionClick'");
    llImageOptionContainerDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target first. A second call then throws IllegalStateException at the
    // check rather than a NullPointerException on the already cleared click views.
    ChallQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the view tree, so the views can be
    // released while the fragment object lives on. Code that reads these fields afterwards sees
    // null.
    target.tv_word_progress = null;
    target.progress_bar_word = null;
    target.seek_bar_time = null;
    target.tv_word_text = null;
    target.iv_read_word = null;
    target.tv_en_sentence = null;
    target.tv_ch_sentence = null;
    target.view_question_option_text = null;
    target.view_question_option_image = null;
    target.tv_do_not_know = null;
    target.ll_option_container_a = null;
    target.iv_option_state_a = null;
    target.tv_option_content_a = null;
    target.ll_option_container_b = null;
    target.iv_option_state_b = null;
    target.tv_option_content_b = null;
    target.ll_option_container_c = null;
    target.iv_option_state_c = null;
    target.tv_option_content_c = null;
    target.ll_option_container_d = null;
    target.iv_option_state_d = null;
    target.tv_option_content_d = null;
    target.ll_spelling_container = null;
    target.et_word = null;
    target.riv_option_a = null;
    target.riv_option_b = null;
    target.riv_option_c = null;
    target.riv_option_d = null;
    target.tv_image_option_content_a = null;
    target.tv_image_option_content_b = null;
    target.tv_image_option_content_c = null;
    target.tv_image_option_content_d = null;

    // Detaching each listener breaks the path from the view back to the fragment through the
    // anonymous listener. The views are cleared independently, so their order does not matter.
    ivDeleteCharClickView.setOnClickListener(null);
    ivDeleteCharClickView = null;
    ivReadWordClickView.setOnClickListener(null);
    ivReadWordClickView = null;
    llImageOptionContainerAClickView.setOnClickListener(null);
    llImageOptionContainerAClickView = null;
    llImageOptionContainerBClickView.setOnClickListener(null);
    llImageOptionContainerBClickView = null;
    llImageOptionContainerCClickView.setOnClickListener(null);
    llImageOptionContainerCClickView = null;
    llImageOptionContainerDClickView.setOnClickListener(null);
    llImageOptionContainerDClickView = null;
    llOptionContainerAClickView.setOnClickListener(null);
    llOptionContainerAClickView = null;
    llOptionContainerBClickView.setOnClickListener(null);
    llOptionContainerBClickView = null;
    llOptionContainerCClickView.setOnClickListener(null);
    llOptionContainerCClickView = null;
    llOptionContainerDClickView.setOnClickListener(null);
    llOptionContainerDClickView = null;
    tvDoNotKnowClickView.setOnClickListener(null);
    tvDoNotKnowClickView = null;
  }
}
