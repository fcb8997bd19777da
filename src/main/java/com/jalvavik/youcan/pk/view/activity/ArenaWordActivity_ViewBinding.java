/*
 * Binds the views of an ArenaWordActivity layout to that activity's fields and wires its click
 * handling, then undoes both on request. The constructor looks up each required view under a root
 * view, casts it to the field's type, and gives clickable views a DebouncingOnClickListener that
 * forwards to an activity method: readWord, onOptionClick for the four text options,
 * onImageOptionClick for the four image options, onClick for the "do not know" view and delChar
 * for the delete button. Views that get a listener are also kept in this object's own fields so
 * that unbind can detach them later. unbind may run only once, and afterwards every bound field on
 * the activity is null.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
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
 * Implements Unbinder so whoever holds the binding can release it. It keeps one reference to the
 * activity plus one per view that received a click listener.
 */
public class ArenaWordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private ArenaWordActivity target;

    /**
     * Each of these fields holds a view that was given a click listener, so unbind can remove it.
     * Views bound only as fields are not kept here, since they have nothing to detach. The four
     * image option containers and the delete button have no activity field, so these are the only
     * references to them.
     */
    private View view7f0802dd;
    private View view7f08032d;
    private View view7f08032f;
    private View view7f080330;
    private View view7f080331;
    private View view7f080249;
    private View view7f0805ed;
    private View view7f080329;
    private View view7f08032a;
    private View view7f08032b;
    private View view7f08032c;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. Call this only after the activity's content view is set, or the first required
     * lookup throws.
     */
    public ArenaWordActivity_ViewBinding(ArenaWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root under which every id is searched. target is final because each anonymous
     * listener captures it and calls back into it.
     */
    public ArenaWordActivity_ViewBinding(final ArenaWordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if no view with this id exists under source or if it is
        // not of the given class. The quoted string names the field in that error message.
        target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
        target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
        target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_question_top_des = Utils.findRequiredViewAsType(source, R.id.tv_question_top_des, "field 'tv_question_top_des'", TextView.class);
        target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
        target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
        target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
        target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
        target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
        target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
        // A view that is both a field and a click target is looked up once untyped, then cast for
        // the field, so the field and the listener refer to the same instance. The description
        // names both the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_read_word, "field 'iv_read_word' and method 'readWord'");
        target.iv_read_word = Utils.castView(view, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
        view7f0802dd = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap normally
        // runs readWord once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.readWord();
            }
        });
        // All four text option containers forward to the same onOptionClick with the clicked view.
        // The activity must therefore tell the options apart by the view it receives, for example
        // by its id.
        view = Utils.findRequiredView(source, R.id.ll_option_container_a, "field 'll_option_container_a' and method 'onOptionClick'");
        target.ll_option_container_a = Utils.castView(view, R.id.ll_option_container_a, "field 'll_option_container_a'", LinearLayout.class);
        view7f08032d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        // Only the container carries a listener. The content TextView inside it is bound as a
        // plain field with no click handling.
        target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_b, "field 'll_option_container_b' and method 'onOptionClick'");
        target.ll_option_container_b = Utils.castView(view, R.id.ll_option_container_b, "field 'll_option_container_b'", LinearLayout.class);
        view7f08032f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_c, "field 'll_option_container_c' and method 'onOptionClick'");
        target.ll_option_container_c = Utils.castView(view, R.id.ll_option_container_c, "field 'll_option_container_c'", LinearLayout.class);
        view7f080330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_container_d, "field 'll_option_container_d' and method 'onOptionClick'");
        target.ll_option_container_d = Utils.castView(view, R.id.ll_option_container_d, "field 'll_option_container_d'", LinearLayout.class);
        view7f080331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOptionClick(v);
            }
        });
        target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
        // The image, state and caption views of the four image options are plain fields. Clicks on
        // the image options are handled through their containers, which are bound further down.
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
        // et_word must be a WordEditText; a plain EditText with this id would fail the type check
        // and throw.
        target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
        // The "do not know" view goes to the general onClick(View), not to the option handlers, so
        // that method receives this view.
        view = Utils.findRequiredView(source, R.id.tv_do_not_know, "field 'tv_do_not_know' and method 'onClick'");
        target.tv_do_not_know = Utils.castView(view, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
        view7f0805ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound without a type, so these two fields are plain Views. The activity can switch
        // between the text and image option layouts through them.
        target.view_question_option_text = Utils.findRequiredView(source, R.id.view_question_option_text, "field 'view_question_option_text'");
        target.view_question_option_image = Utils.findRequiredView(source, R.id.view_question_option_image, "field 'view_question_option_image'");
        // The image option containers are bound only for their listener. The description names
        // just the method, and the view is held only in this object's field for later detaching.
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_a, "method 'onImageOptionClick'");
        view7f080329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_b, "method 'onImageOptionClick'");
        view7f08032a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_c, "method 'onImageOptionClick'");
        view7f08032b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOptionClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_option_container_d, "method 'onImageOptionClick'");
        view7f08032c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageOptionClick(v);
            }
        });
        // The delete button is likewise listener-only. delChar takes no argument, so it cannot
        // tell which view was tapped.
        view = Utils.findRequiredView(source, R.id.ib_write_del, "method 'delChar'");
        view7f080249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delChar();
            }
        });
    }

    /**
     * Releases the binding in two steps. First it clears the activity's view fields, then it
     * removes the listeners this object installed.
     */
    @Override
    public void unbind() {
        ArenaWordActivity target = this.target;
        // A second call throws IllegalStateException instead of silently doing nothing, so double
        // release shows up as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marking the binding spent before clearing anything means a repeated call is caught even
        // if clearing later throws.
        this.target = null;

        // After this, any activity code that touches these fields gets null. Handlers or callbacks
        // that run after unbind must not rely on them.
        target.fl_left_bt = null;
        target.fl_right_bt = null;
        target.iv_volume = null;
        target.tv_title = null;
        target.tv_question_top_des = null;
        target.progress_bar_word = null;
        target.tv_word_progress = null;
        target.seek_bar_time = null;
        target.tv_word_text = null;
        target.tv_en_sentence = null;
        target.tv_ch_sentence = null;
        target.iv_read_word = null;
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

        // Each listener holds the activity, so removing it breaks the view-to-activity link.
        // Dropping the view reference as well leaves this object holding nothing from the layout.
        view7f0802dd
                .setOnClickListener(null);
        view7f0802dd = null;
        view7f08032d
                .setOnClickListener(null);
        view7f08032d = null;
        view7f08032f
                .setOnClickListener(null);
        view7f08032f = null;
        view7f080330
                .setOnClickListener(null);
        view7f080330 = null;
        view7f080331
                .setOnClickListener(null);
        view7f080331 = null;
        view7f0805ed
                .setOnClickListener(null);
        view7f0805ed = null;
        view7f080329
                .setOnClickListener(null);
        view7f080329 = null;
        view7f08032a
                .setOnClickListener(null);
        view7f08032a = null;
        view7f08032b
                .setOnClickListener(null);
        view7f08032b = null;
        // Same pattern for the last image option container and then the delete button. Every view
        // that received a listener in the constructor is detached here.
        view7f08032c
                .setOnClickListener(null);
        view7f08032c = null;
        view7f080249
                .setOnClickListener(null);
        view7f080249 = null;
    }
}
