/*
 * Hosts the friend ranking screen and mirrors the all-user host, but uses a
 * RankingFriendViewPagerAdapter. After the view is created, the adapter is built on the child
 * fragment manager and set on the pager, and then the SmartTabLayout is attached. Both views come
 * from the shared ranking layout through ButterKnife. The rankType argument is stored but not read
 * in this class.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.pk.view.adapter.RankingFriendViewPagerAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class RankingFriendFragment extends BaseFragment {
    @BindView(R.id.tabs_ranking)
    SmartTabLayout tabs_ranking;

    @BindView(R.id.viewpager_ranking)
    ViewPager viewpager_ranking;

    private RankingFriendViewPagerAdapter rankingFriendViewPagerAdapter;

    /**
     * Puts rankType in the arguments bundle under "rankType", the same key the other ranking
     * fragments use.
     */
    public static RankingFriendFragment newInstance(int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        RankingFriendFragment fragment = new RankingFriendFragment();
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
        // Relies on the bound views, so it must run after super.onViewCreated.
        initTab();
    }

    private void initTab() {
        // The child fragment manager keeps the pager's page fragments scoped to this fragment.
        rankingFriendViewPagerAdapter = new RankingFriendViewPagerAdapter(getChildFragmentManager());
        viewpager_ranking.setAdapter(rankingFriendViewPagerAdapter);
        // Called after setAdapter because the tab strip reads its page titles from the pager's
        // current adapter.
        tabs_ranking.setViewPager(viewpager_ranking);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
