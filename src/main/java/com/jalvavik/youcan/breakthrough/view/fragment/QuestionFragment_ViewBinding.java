/*
 * Connects a QuestionFragment to the views inside a given root view and wires click handlers that
 * call back into the fragment. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the fragment. Clickable views are also kept in this class's own
 * fields so unbind can detach their listeners later. unbind reverses that work once: it nulls
 * every fragment view field, clears each stored listener and drops the reference to the fragment.
 * The constructor must run before unbind, and unbind must not be called a second time.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;

/**
 * Implements Unbinder so the owner can release all of these bindings through a single call.
 */
public class QuestionFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as already cleared, and unbind checks for
     * it first.
     */
    private QuestionFragment target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener. They are set
     * only in the constructor.
     */
    private View viewIvReadWord;
    private View viewLlTipContainer;
    private View viewLlOptionContainerA;
    private View viewLlOptionContainerB;
    private View viewLlOptionContainerC;
    private View viewLlOptionContainerD;
    private View viewTvDoNotKnow;
    /**
     * The four image option containers are kept here but have no matching field on the fragment,
     * which receives only their click callbacks.
     */
    private View viewLlImageOptionContainerA;
    private View viewLlImageOptionContainerB;
    private View viewLlImageOptionContainerC;
    private View viewLlImageOptionContainerD;
    private View viewIbWriteDel;

    /**
     * source must contain every id below. ButterKnife's lookup throws instead of returning null
     * when an id is missing, and the description string names the field or method in that error.
     */
    public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so one lookup serves both the cast
        // field and the listener.
        View view;
        // Views without a click handler are found and cast in one call. The call also throws if
        // the view's class does not match the requested type.
        target.tv_question_top_des = Utils.findRequiredViewAsType(source, R.id.tv_question_top_des, "field 'tv_question_top_des'", TextView.class);
        target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
        target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
        target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
        target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
        target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
        target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
        target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the fragment
        // field, then kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_read_word, "field 'iv_read_word' and method 'readWord'");
        target.iv_read_word = Utils.castView(view, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
        viewIvReadWord = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
        // succession, so rapid taps do not run readWord several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final parameter target rather than this.target, so it
                // keeps a reference to the fragment until unbind removes the listener.
                target.readWord();
            }
        });
        // The tip container and the don't-know text both route to the same onClick, which receives
        // the clicked view as its argument.
        view = Utils.findRequiredView(source, R.id.ll_tip_container, "field 'll_tip_container' and method 'onClick'");
        target.ll_tip_container = Utils.castView(view, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
        viewLlTipContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All four text option containers share onOptionClick. The view passed in is the only
        // thing that says which option was tapped.
        view = Utils.findRequiredView(source, R.id.ll_option_container_a, "field 'll_option_container_a' and method 'onOptionClick'");
        target.ll_option_container_a = Utils.castView(view, R.id.ll_option_container_a, "field 'll_option_container_a'", LinearLayout.class);
        viewLlOptionContainerA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_b, "field 'll_option_container_b' and method 'onOptionClick'");
        target.ll_option_container_b = Utils.castView(view, R.id.ll_option_container_b, "field 'll_option_container_b'", LinearLayout.class);
        viewLlOptionContainerB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_c, "field 'll_option_container_c' and method 'onOptionClick'");
        target.ll_option_container_c = Utils.castView(view, R.id.ll_option_container_c, "field 'll_option_container_c'", LinearLayout.class);
        viewLlOptionContainerC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_d, "field 'll_option_container_d' and method 'onOptionClick'");
        target.ll_option_container_d = Utils.castView(view, R.id.ll_option_container_d, "field 'll_option_container_d'", LinearLayout.class);
        viewLlOptionContainerD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
        // The image, state and text views of the four options are plain fields with no listener,
        // so unbind only nulls them.
        target.riv_option_a = Utils.findRequiredViewAsType(source, R.id.riv_option_a, "field 'riv_option_a'", RoundImageView.class);
        target.riv_option_b = Utils.findRequiredViewAsType(source, R.id.riv_option_b, "field 'riv_option_b'", RoundImageView.class);
        target.riv_option_c = Utils.findRequiredViewAsType(source, R.id.riv_option_c, "field 'riv_option_c'", RoundImageView.class);
        target.riv_option_d = Utils.findRequiredViewAsType(source, R.id.riv_option_d, "field 'riv_option_d'", RoundImageView.class);
        target.iv_option_state_a = Utils.findRequiredViewAsType(source, R.id.iv_option_state_a, "field 'iv_option_state_a'", ImageView.class);
        target.iv_option_state_b = Utils.findRequiredViewAsType(source, R.id.iv_option_state_b, "field 'iv_option_state_b'", ImageView.class);
        target.iv_option_state_c = Utils.findRequiredViewAsType(source, R.id.iv_option_state_c, "field 'iv_option_state_c'", ImageView.class);
        target.iv_option_state_d = Utils.findRequiredViewAsType(source, R.id.iv_option_state_d, "field 'iv_option_state_d'", ImageView.class);
        target.tv_image_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_a, "field 'tv_image_option_content_a'", TextView.class);
        target.tv_image_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_b, "field 'tv_image_option_content_b'", TextView.class);
        target.tv_image_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_c, "field 'tv_image_option_content_c'", TextView.class);
        target.tv_image_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_d, "field 'tv_image_option_content_d'", TextView.class);
        target.ll_spelling_container = Utils.findRequiredViewAsType(source, R.id.ll_spelling_container, "field 'll_spelling_container'", LinearLayout.class);
        target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_do_not_know, "field 'tv_do_not_know' and method 'onClick'");
        target.tv_do_not_know = Utils.castView(view, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
        viewTvDoNotKnow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two are bound as plain View without a cast, so those fragment fields must accept a
        // plain View.
        target.view_question_option_text = Utils.findRequiredView(source, R.id.view_question_option_text, "field 'view_question_option_text'");
        target.view_question_option_image = Utils.findRequiredView(source, R.id.view_question_option_image, "field 'view_question_option_image'");
        // Only a method is bound here, so the description names just onImageOptionClick and
        // nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_a, "method 'onImageOptionClick'");
        viewLlImageOptionContainerA = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageOptionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_b, "method 'onImageOptionClick'");
        viewLlImageOptionContainerB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageOptionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_c, "method 'onImageOptionClick'");
        viewLlImageOptionContainerC = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageOptionClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_d, "method 'onImageOptionClick'");
        viewLlImageOptionContainerD = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImageOptionClick(p0);
            }
        });
        // The delete button likewise gets only a click binding, to delChar, which takes no
        // argument.
        view = Utils.findRequiredView(source, R.id.ib_write_del, "method 'delChar'");
        viewIbWriteDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delChar();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be nulled straight away. The null check makes a second
        // unbind throw IllegalStateException before it can touch the already-nulled listener
        // fields.
        QuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to every bound view, including those that also carry
        // listeners.
        target.tv_question_top_des = null;
        target.progress_bar_word = null;
        target.tv_word_progress = null;
        target.tv_blood = null;
        target.seek_bar_time = null;
        target.tv_word_text = null;
        target.tv_en_sentence = null;
        target.tv_ch_sentence = null;
        target.iv_read_word = null;
        target.ll_tip_container = null;
        target.ll_option_container_a = null;
        target.tv_option_content_a = null;
        target.ll_option_container_b = null;
        target.tv_option_content_b = null;
        target.ll_option_container_c = null;
        target.tv_option_content_c = null;
        target.ll_option_container_d = null;
        target.tv_option_content_d = null;
        target.riv_option_a = null;
        target.riv_option_b = null;
        target.riv_option_c = null;
        target.riv_option_d = null;
        target.iv_option_state_a = null;
        target.iv_option_state_b = null;
        target.iv_option_state_c = null;
        target.iv_option_state_d = null;
        target.tv_image_option_content_a = null;
        target.tv_image_option_content_b = null;
        target.tv_image_option_content_c = null;
        target.tv_image_option_content_d = null;
        target.ll_spelling_container = null;
        target.et_word = null;
        target.tv_do_not_know = null;
        target.view_question_option_text = null;
        target.view_question_option_image = null;

        // Listeners are removed through the stored views, not the fragment fields, because those
        // fields were just nulled and the image option and delete views never had fragment fields.
        viewIvReadWord.setOnClickListener(null);
        viewIvReadWord = null;
        viewLlTipContainer.setOnClickListener(null);
        viewLlTipContainer = null;
        viewLlOptionContainerA.setOnClickListener(null);
        viewLlOptionContainerA = null;
        viewLlOptionContainerB.setOnClickListener(null);
        viewLlOptionContainerB = null;
        viewLlOptionContainerC.setOnClickListener(null);
        viewLlOptionContainerC = null;
        viewLlOptionContainerD.setOnClickListener(null);
        viewLlOptionContainerD = null;
        viewTvDoNotKnow.setOnClickListener(null);
        viewTvDoNotKnow = null;
        viewLlImageOptionContainerA.setOnClickListener(null);
        viewLlImageOptionContainerA = null;
        viewLlImageOptionContainerB.setOnClickListener(null);
        viewLlImageOptionContainerB = null;
        viewLlImageOptionContainerC.setOnClickListener(null);
        viewLlImageOptionContainerC = null;
        viewLlImageOptionContainerD.setOnClickListener(null);
        viewLlImageOptionContainerD = null;
        // After this last pair, every field set in the constructor is null again.
        viewIbWriteDel.setOnClickListener(null);
        viewIbWriteDel = null;
    }
}
