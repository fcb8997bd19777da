/*
 * Attaches rv_wrong_word_data_list to the RecyclerView with the same id under the given root,
 * after the base binding does its own views. unbind clears the field again.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class WrongNoteActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WrongNoteActivity target;

  @UiThread
  public WrongNoteActivity_ViewBinding(WrongNoteActivity target) {
    // With no root view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongNoteActivity_ViewBinding(WrongNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout, instead of leaving the
    // field null.
    target.rv_wrong_word_data_list = Utils.findRequiredViewAsType(source, R.id.rv_wrong_word_data_list, "field 'rv_wrong_word_data_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WrongNoteActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_wrong_word_data_list = null;

    super.unbind();
  }
}
