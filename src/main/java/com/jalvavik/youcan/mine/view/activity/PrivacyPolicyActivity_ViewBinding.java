/*
 * ButterKnife binding that looks up the required WebView in source and stores it in the activity's
 * webView field; the one-argument constructor uses the window's decor view as source.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class PrivacyPolicyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PrivacyPolicyActivity target;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_privacy_policy, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the activity from holding the WebView after unbind.
    target.webView = null;

    super.unbind();
  }
}
