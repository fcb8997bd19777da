/*
 * Binds WordCountTestActivity's webView field to the WebView with id wv_wordTest. The view is
 * looked up in the activity's decor view unless another root is passed, and the field is set back
 * to null on unbind.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class WordCountTestActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WordCountTestActivity target;

  public WordCountTestActivity_ViewBinding(WordCountTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WordCountTestActivity_ViewBinding(WordCountTestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_wordTest, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WordCountTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
