/*
 * ButterKnife-style binder that finds the required pk_challenge_listview as a ListView, under the
 * activity's decor view or a given root, and assigns it to ChallengeGame.listView. unbind nulls
 * that field and then calls the base unbind.
 */
package com.jalvavik.youcan.pk;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity_ViewBinding;

public class ChallengeGame_ViewBinding extends JinyouBaseTActivity_ViewBinding {
  private ChallengeGame target;

  @UiThread
  public ChallengeGame_ViewBinding(ChallengeGame target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeGame_ViewBinding(ChallengeGame target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.pk_challenge_listview, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChallengeGame target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    super.unbind();
  }
}
