/*
 * Hosts the all-user ranking screen as a tab strip over a view pager. ButterKnife injects both
 * views from the shared ranking layout. Once the view exists, a RankingAllViewPagerAdapter is
 * built on the child fragment manager and set on the pager, and only then is the SmartTabLayout
 * linked to that pager. The rankType argument is written into the bundle, but this class never
 * reads it back.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.pk.view.adapter.RankingAllViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RankingAllFragment extends BaseFragment {
    @BindView(R.id.tabs_ranking)
    SmartTabLayout tabs_ranking_all;
    @BindView(R.id.viewpager_ranking)
    ViewPager viewpager_ranking_all;

    private RankingAllViewPagerAdapter rankingAllViewPagerAdapter;

    /**
     * Stores rankType under the "rankType" key so the value is kept with the fragment's arguments.
     */
    public static RankingAllFragment newInstance(int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        RankingAllFragment fragment = new RankingAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pk_fragment_ranking;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, which is where the BaseFragment setup is expected to
        // bind the views that initTab uses.
        initTab();
        Log.i("noodles++++", "RankingAllFragment-->" + System.currentTimeMillis());
    }

    private void initTab() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        rankingAllViewPagerAdapter = new RankingAllViewPagerAdapter(getChildFragmentManager());
        viewpager_ranking_all.setAdapter(rankingAllViewPagerAdapter);
        // Must follow setAdapter, because SmartTabLayout builds its tabs from the adapter the
        // pager holds at this moment.
        tabs_ranking_all.setViewPager(viewpager_ranking_all);
    }
}
