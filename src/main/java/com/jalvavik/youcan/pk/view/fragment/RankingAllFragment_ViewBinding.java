/*
 * Binds and releases the two ButterKnife-injected views of RankingAllFragment. The constructor
 * looks up each view by id in the source view and assigns it to the package-private fields. unbind
 * nulls those fields and may run only once.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RankingAllFragment_ViewBinding implements Unbinder {
    private RankingAllFragment target;

    public RankingAllFragment_ViewBinding(RankingAllFragment target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, and the quoted field name appears in the
        // error message.
        target.tabs_ranking_all = Utils.findRequiredViewAsType(source, R.id.tabs_ranking, "field 'tabs_ranking_all'", SmartTabLayout.class);
        target.viewpager_ranking_all = Utils.findRequiredViewAsType(source, R.id.viewpager_ranking, "field 'viewpager_ranking_all'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RankingAllFragment target = this.target;
        // A second unbind is rejected, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs_ranking_all = null;
        target.viewpager_ranking_all = null;
    }
}
