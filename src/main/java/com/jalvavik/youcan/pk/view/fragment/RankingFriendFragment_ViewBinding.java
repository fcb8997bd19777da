/*
 * Binds and unbinds the tab strip and pager fields of RankingFriendFragment. The constructor
 * resolves each view by id from the source and casts it to the expected type. unbind clears both
 * fields and nulls its own target, so a second call fails.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RankingFriendFragment_ViewBinding implements Unbinder {
    private RankingFriendFragment target;

    public RankingFriendFragment_ViewBinding(RankingFriendFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a SmartTabLayout, and names the field in
        // the message.
        target.tabs_ranking = Utils.findRequiredViewAsType(source, R.id.tabs_ranking, "field 'tabs_ranking'", SmartTabLayout.class);
        target.viewpager_ranking = Utils.findRequiredViewAsType(source, R.id.viewpager_ranking, "field 'viewpager_ranking'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankingFriendFragment target = this.target;
        // Guards against a repeated unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs_ranking = null;
        target.viewpager_ranking = null;
    }
}
