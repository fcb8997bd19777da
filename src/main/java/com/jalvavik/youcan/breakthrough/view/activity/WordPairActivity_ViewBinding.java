/*
 * Fills the six view fields of WordPairActivity that carry binding annotations by looking each id
 * up under a root view, and sets them back to null on unbind.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class WordPairActivity_ViewBinding implements Unbinder {
    private WordPairActivity target;

    public WordPairActivity_ViewBinding(WordPairActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WordPairActivity_ViewBinding(WordPairActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or of another type, so a layout
        // without one of these ids fails here.
        target.common_toolbar_back = Utils.findRequiredViewAsType(source, R.id.common_toolbar_back, "field 'common_toolbar_back'", FrameLayout.class);
        target.common_toolbar_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'common_toolbar_title'", TextView.class);
        target.common_toolbar_menu = Utils.findRequiredViewAsType(source, R.id.common_toolbar_menu, "field 'common_toolbar_menu'", FrameLayout.class);
        target.common_toolbar_menu_icon = Utils.findRequiredViewAsType(source, R.id.common_toolbar_menu_icon, "field 'common_toolbar_menu_icon'", ImageView.class);
        target.ll_word_pair_left = Utils.findRequiredViewAsType(source, R.id.ll_word_pair_left, "field 'll_word_pair_left'", LinearLayout.class);
        target.ll_word_pair_right = Utils.findRequiredViewAsType(source, R.id.ll_word_pair_right, "field 'll_word_pair_right'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WordPairActivity target = this.target;
        // Clearing twice is refused with an exception, because target is set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.common_toolbar_back = null;
        target.common_toolbar_title = null;
        target.common_toolbar_menu = null;
        target.common_toolbar_menu_icon = null;
        target.ll_word_pair_left = null;
        target.ll_word_pair_right = null;
    }
}
