/*
 * ButterKnife binding that finds the required WebView by the id shared with the privacy screen's
 * layout and stores it in the activity's webView field; unbind clears it, once only.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ServiceAgreementActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ServiceAgreementActivity target;

  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_privacy_policy, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceAgreementActivity target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field keeps the activity from holding the WebView after unbind.
    target.webView = null;

    super.unbind();
  }
}
