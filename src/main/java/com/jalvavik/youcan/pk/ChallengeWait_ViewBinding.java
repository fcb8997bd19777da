/*
 * Connects a ChallengeWait screen's fields to the views in its layout and routes start-button
 * clicks to onStartClick, then undoes all of it on unbind. The parent binding runs first in both
 * directions: its constructor runs before any field is looked up, and its unbind runs after this
 * class has released its own references. One instance serves one target, and unbind may be called
 * only once.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.NetTActivityJinyou_ViewBinding;

public class ChallengeWait_ViewBinding extends NetTActivityJinyou_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private ChallengeWait target;

  /**
   * Kept so that unbind can detach the click listener, because the matching field on the target is
   * nulled separately.
   */
  private View waitBtnStartView;

  @UiThread
  public ChallengeWait_ViewBinding(ChallengeWait target) {
    // Uses the window's decor view as the search root, so every id below may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeWait_ViewBinding(final ChallengeWait target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these views fails at bind time rather than on first use.
    target.waitTvHour = Utils.findRequiredViewAsType(source, R.id.wait_tv_hour, "field 'waitTvHour'", TextView.class);
    target.waitTvHourLable = Utils.findRequiredViewAsType(source, R.id.wait_tv_hour_label, "field 'waitTvHourLable'", TextView.class);
    target.waitTvMin = Utils.findRequiredViewAsType(source, R.id.wait_tv_min, "field 'waitTvMin'", TextView.class);
    target.waitTvSec = Utils.findRequiredViewAsType(source, R.id.wait_tv_sec, "field 'waitTvSec'", TextView.class);
    target.waitTvTip = Utils.findRequiredViewAsType(source, R.id.wait_tv_tip, "field 'waitTvTip'", TextView.class);
    target.waitTvOrg = Utils.findRequiredViewAsType(source, R.id.wait_tv_org, "field 'waitTvOrg'", TextView.class);
    target.waitTvDia = Utils.findRequiredViewAsType(source, R.id.wait_tv_dia, "field 'waitTvDia'", TextView.class);
    target.tv_challenge_reward_more = Utils.findRequiredViewAsType(source, R.id.tv_challenge_reward_more, "field 'tv_challenge_reward_more'", TextView.class);
    target.waitTvDate = Utils.findRequiredViewAsType(source, R.id.wait_tv_date, "field 'waitTvDate'", TextView.class);
    target.waitTvTime = Utils.findRequiredViewAsType(source, R.id.wait_tv_time, "field 'waitTvTime'", TextView.class);
    target.waitTvDateEnd = Utils.findRequiredViewAsType(source, R.id.wait_tv_date_end, "field 'waitTvDateEnd'", TextView.class);
    target.waitTvTimeEnd = Utils.findRequiredViewAsType(source, R.id.wait_tv_time_end, "field 'waitTvTimeEnd'", TextView.class);
    // Found once as a plain View and then cast, because the same view both fills the button field
    // and receives the click listener.
    View view = Utils.findRequiredView(source, R.id.wait_btn_start, "field 'waitBtnStart' and method 'onStartClick'");
    target.waitBtnStart = Utils.castView(view, R.id.wait_btn_start, "field 'waitBtnStart'", Button.class);
    waitBtnStartView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.ll_wait_time = Utils.findRequiredViewAsType(source, R.id.ll_wait_time, "field 'll_wait_time'", LinearLayout.class);
    target.ll_root_view = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeWait target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitTvHour = null;
    target.waitTvHourLable = null;
    target.waitTvMin = null;
    target.waitTvSec = null;
    target.waitTvTip = null;
    target.waitTvOrg = null;
    target.waitTvDia = null;
    target.tv_challenge_reward_more = null;
    target.waitTvDate = null;
    target.waitTvTime = null;
    target.waitTvDateEnd = null;
    target.waitTvTimeEnd = null;
    target.waitBtnStart = null;
    target.ll_wait_time = null;
    target.ll_root_view = null;

    // Removing the listener drops its reference to the target, so the button no longer keeps the
    // activity reachable.
    waitBtnStartView.setOnClickListener(null);
    waitBtnStartView = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
