/*
 * ButterKnife binding for AboutMeActivity: the constructor finds each view in source, stores the
 * text views in the activity's fields and gives the privacy-policy and service texts debounced
 * listeners that forward to onClick. The one-argument form uses the window's decor view as source.
 * Listener views are kept here so unbind can detach them, and unbind clears everything and may run
 * only once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class AboutMeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private AboutMeActivity target;

  private View privacyPolicyView;

  private View serviceView;

  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw when the id is missing or the view has another type, so the layout
    // and the fields must match.
    target.mineAboutTvVersion = Utils.findRequiredViewAsType(source, R.id.mine_about_tv_version, "field 'mineAboutTvVersion'", TextView.class);
    target.mineAboutTvInfo = Utils.findRequiredViewAsType(source, R.id.mine_about_tv_info, "field 'mineAboutTvInfo'", TextView.class);
    target.sys_info = Utils.findRequiredViewAsType(source, R.id.sys_info, "field 'sys_info'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'");
    target.tv_privacy_policy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    privacyPolicyView = view;
    // Debouncing keeps a rapid double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The service text has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineAboutTvVersion = null;
    target.mineAboutTvInfo = null;
    target.sys_info = null;
    target.tv_privacy_policy = null;

    // Listeners are removed so the views stop referencing the activity after unbind.
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;

    super.unbind();
  }
}
