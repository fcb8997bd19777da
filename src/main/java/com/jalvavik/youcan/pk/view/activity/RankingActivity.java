/*
 * Shows a ranking screen with two pages in a pager that cannot be swiped, plus a text button that
 * flips between the pages. After setup, only changeTag moves the pager. It sets the title, the
 * button text and the page together, then inverts nextShowsAll, so the labels always match the
 * visible page.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.pk.view.adapter.RankingViewPagerAdapter;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class RankingActivity extends BaseActivity  {

    @BindView(R.id.viewpager_ranking)
    NoScrollViewPager viewpager_ranking;
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_rank_title)
    TextView tvTitle;
    @BindView(R.id.tv_rank_change)
    TextView tvChange;
    /**
     * True means the next changeTag shows page 0 with the first label pair; it starts true, so the
     * call in afterCreate lands on page 0 and leaves the flag false.
     */
    private boolean nextShowsAll=true;
    private RankingViewPagerAdapter rankingViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("noodles++++","RankingActivity-->"+System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        Log.i("noodles++++","RankingActivity--super.onCreate-->"+System.currentTimeMillis());
    }

    @Override
    protected void afterCreate() {
        // changeTag runs before initViewPager, which sets the labels and flips the flag; the page
        // is set to 0 again once the adapter is attached.
        setWhiteStatusBar();
        changeTag();
        initViewPager();
    }



    //初始化ViewPager
    private void initViewPager() {
        rankingViewPagerAdapter=new RankingViewPagerAdapter(getSupportFragmentManager());
        viewpager_ranking.setAdapter(rankingViewPagerAdapter);
        // Swiping is off so the page can only change through changeTag, keeping the title text and
        // nextShowsAll in step with the page.
        viewpager_ranking.setNoScroll(true);
        viewpager_ranking.setCurrentItem(0);

    }
    @OnClick(R.id.fl_left_bt)
    public void onBack(View v){
        finish();
    }
    @OnClick(R.id.tv_rank_change)
    public void onChangeTab(View v){
        changeTag();
    }

    //切换tag
    private void changeTag() {
        // Example: flag true gives page 0 and the first label pair, then the flag becomes false;
        // the next call gives page 1 with the labels swapped, and the flag becomes true again.
        if (nextShowsAll){
            tvTitle.setText("全部排行榜");
            tvChange.setText("好友排行榜");
            viewpager_ranking.setCurrentItem(0);
        }else {
            tvTitle.setText("好友排行榜");
            tvChange.setText("全部排行榜");
            viewpager_ranking.setCurrentItem(1);
        }
        nextShowsAll=!nextShowsAll;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_ranking;
    }

}
