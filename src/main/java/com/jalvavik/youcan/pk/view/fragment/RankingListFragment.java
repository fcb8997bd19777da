/*
 * Shows a single ranking list. The rankType argument picks which presenter request to make, and
 * the presenter calls back through showRankList or onError. The first three entries are drawn into
 * a separately inflated podium header, and the rest fill a RecyclerView backed by rankDataList,
 * which the adapter shares. Each header slot shows avatar, name, study time and either a
 * rank-change or a coin tag.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.contract.RankContract;
import com.jalvavik.youcan.pk.presenter.RankPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.RankingListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;
import com.lantevio.refactor.data.model.bean.User;

import java.util.ArrayList;
import java.util.List;

public class RankingListFragment extends BaseFragment implements RankContract.RankView {

    @BindView(R.id.rv_rank_list)
    RecyclerView rv_team_rank_list;
    @BindView(R.id.rv_rank_list_empty)
    View mEmpty;

    /**
     * Created in onViewCreated and stopped in onStop.
     */
    private RankContract.RankPresenter rankPresenter;
    /**
     * Same list instance handed to RankingListAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<StudentStudyTime> rankDataList;
    private RankingListAdapter rankingListAdapter;

    /**
     * rankType is a two-digit code: the tens digit picks all-user (1) or friend (2) rankings, and
     * the units digit picks the period or the coin view.
     */
    public static RankingListFragment newInstance(int rankType) {
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        RankingListFragment fragment = new RankingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int childLayoutId() {
        return R.layout.pk_fragment_rank_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i("noodles++++", "RankingListFragment-->" + System.currentTimeMillis());
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // The RecyclerView and adapter are set up first, so a result that arrives synchronously
        // finds rankDataList and the adapter ready.
        rankPresenter = new RankPresenterImpl(this);
        rankPresenter.onStart();
        Bundle bundle = getArguments();
        // With no arguments no request is made and the empty view is shown at once. A rankType
        // that matches no case issues no request and leaves the empty view as it was.
        if (bundle != null) {
            int rankType = bundle.getInt("rankType");
            // 1x: all-user rankings, 2x: friend rankings
            switch (rankType) {
                case 11:
                    rankPresenter.getRankingAllYesterday();
                    break;
                case 12:
                    rankPresenter.getRankingAllWeek();
                    break;
                case 13:
                    rankPresenter.getRankingAllCoins();
                    break;
                case 21:
                    rankPresenter.getRankingFriendYesterday();
                    break;
                case 22:
                    rankPresenter.getRankingFriendToday();
                    break;
                case 23:
                    rankPresenter.getRankingFriendCoins();
                    break;
            }
        } else {
            mEmpty.setVisibility(View.VISIBLE);
        }
        Log.i("noodles++++", "RankingListFragment--super-->" + System.currentTimeMillis());
    }

    private void initRecyclerView() {
        rankDataList = new ArrayList<>();
        // Item changes do not resize the RecyclerView itself, which lets layout passes skip
        // measuring it again.
        rv_team_rank_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_team_rank_list.setLayoutManager(layoutManager);
        rankingListAdapter = new RankingListAdapter(R.layout.pk_ranking_list_item, rankDataList);
        //设置分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(rv_team_rank_list.getContext(), layoutManager.getOrientation());
        rv_team_rank_list.addItemDecoration(itemDecoration);
        rv_team_rank_list.setAdapter(rankingListAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onError(String message) {
        // Only shows a toast; the list and the empty view are left unchanged.
        StaticMethod.showErrorToast(message);
    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void showRankList(List<StudentStudyTime> studentStudyTimes) {
        // Old rows are dropped before the empty check, so an empty result also clears
        // rankDataList.
        rankDataList.clear();
        if (studentStudyTimes == null || studentStudyTimes.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // Returns if the bound RecyclerView has already been cleared, which avoids inflating a
        // header against a null parent.
        if (rv_team_rank_list == null) return;

        // top three go into the header, the rest into the list
        rankingListAdapter.setHeaderView(getHeadView(studentStudyTimes));

        // With 5 entries, indices 0 to 2 go to the header and subList(3, 5) adds indices 3 and 4
        // as rows. With 3 or fewer entries the list stays empty and only the header shows.
        if (studentStudyTimes.size() > 3) {
            rankDataList.addAll(studentStudyTimes.subList(3, studentStudyTimes.size()));
        }
        rankingListAdapter.notifyDataSetChanged();
    }

    /**
     * Inflates with the RecyclerView's parent so layout params resolve, but with attachToRoot
     * false because the adapter places the header. Each slot is filled only if that rank exists: a
     * list of 2 fills first and second, and the third slot keeps its layout defaults.
     */
    private View getHeadView(List<StudentStudyTime> studentStudyTimes) {
        View homepageHead = getLayoutInflater().inflate(R.layout.pk_ranking_list_head, (ViewGroup) rv_team_rank_list.getParent(), false);
        if (studentStudyTimes.size() >= 1) {
            StudentStudyTime studentStudyTime = studentStudyTimes.get(0);
            ImageView sdvTeamRankHeadFirst = homepageHead.findViewById(R.id.rank_head_avatar_first);
            ImageLoader.loadHeadImageShouldReplace(getContext(), studentStudyTime.getHeadPhoto(), sdvTeamRankHeadFirst);
            TextView tvNameFirst = homepageHead.findViewById(R.id.rank_head_name_first);
            tvNameFirst.setText(studentStudyTime.getStudentName());
            TextView tvUsetimeFirst = homepageHead.findViewById(R.id.rank_head_usetime_first);
            setHeadViewStudyTime(studentStudyTime, tvUsetimeFirst);
            ImageView rank_head_tag_first = homepageHead.findViewById(R.id.rank_head_tag_first);
            TextView rank_head_tag_count_first = homepageHead.findViewById(R.id.rank_head_tag_count_first);
            setHeadViewTag(studentStudyTime, rank_head_tag_count_first, rank_head_tag_first);
        }
        if (studentStudyTimes.size() >= 2) {
            StudentStudyTime studentStudyTime = studentStudyTimes.get(1);
            ImageView sdvTeamRankHeadSecond = homepageHead.findViewById(R.id.rank_head_avatar_second);
            ImageLoader.loadHeadImageShouldReplace(getContext(), studentStudyTime.getHeadPhoto(), sdvTeamRankHeadSecond);
            TextView tvNameSecond = homepageHead.findViewById(R.id.rank_head_name_second);
            tvNameSecond.setText(studentStudyTime.getStudentName());
            TextView tvUsetimeSecond = homepageHead.findViewById(R.id.rank_head_usetime_second);
            setHeadViewStudyTime(studentStudyTime, tvUsetimeSecond);
            ImageView rank_head_tag_second = homepageHead.findViewById(R.id.rank_head_tag_second);
            TextView rank_head_tag_count_second = homepageHead.findViewById(R.id.rank_head_tag_count_second);
            setHeadViewTag(studentStudyTime, rank_head_tag_count_second, rank_head_tag_second);
        }
        if (studentStudyTimes.size() >= 3) {
            StudentStudyTime studentStudyTime = studentStudyTimes.get(2);
            ImageView sdvTeamRankHeadThird = homepageHead.findViewById(R.id.rank_head_avatar_third);
            ImageLoader.loadHeadImageShouldReplace(getContext(), studentStudyTime.getHeadPhoto(), sdvTeamRankHeadThird);
            TextView tvNameThird = homepageHead.findViewById(R.id.rank_head_name_third);
            tvNameThird.setText(studentStudyTime.getStudentName());
            TextView tvUsetimeThird = homepageHead.findViewById(R.id.rank_head_usetime_third);
            setHeadViewStudyTime(studentStudyTime, tvUsetimeThird);
            ImageView rank_head_tag_third = homepageHead.findViewById(R.id.rank_head_tag_third);
            TextView rank_head_tag_count_third = homepageHead.findViewById(R.id.rank_head_tag_count_third);
            setHeadViewTag(studentStudyTime, rank_head_tag_count_third, rank_head_tag_third);
        }
        return homepageHead;
    }

    /**
     * A study time of 0 hides the text entirely instead of showing a zero duration. Otherwise
     * DateTool formats the millisecond value.
     */
    private void setHeadViewStudyTime(StudentStudyTime studentStudyTime, TextView tvStudyTime) {
        if (studentStudyTime.getStudyTime() == 0) {
            tvStudyTime.setVisibility(View.GONE);
        } else {
            tvStudyTime.setText(DateTool.getStudyTimeForMs(studentStudyTime.getStudyTime()));
            tvStudyTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-null isUp is a rank change: 3 shows the rising icon with "3" and -2 shows the falling
     * icon with "-2", both in their colors, and 0 shows the flat icon with no number. A null isUp
     * falls back to coins: 0 or more shows the coin icon and count, and a negative count hides the
     * icon with INVISIBLE, which keeps its space in the layout.
     */
    private void setHeadViewTag(StudentStudyTime studentStudyTime, TextView rank_head_tag_count_first, ImageView rank_head_tag_first) {
        if (studentStudyTime.getIsUp() != null) {
            int isUp = studentStudyTime.getIsUp();
            if (isUp > 0) {
                rank_head_tag_first.setImageResource(R.drawable.icon_shangsheng);
                rank_head_tag_count_first.setText(isUp + "");
                rank_head_tag_count_first.setTextColor(ContextCompat.getColor(getContext(), R.color.rank_list_up_color));
            } else if (isUp < 0) {
                rank_head_tag_first.setImageResource(R.drawable.icon_xiajiang);
                rank_head_tag_count_first.setText(isUp + "");
                rank_head_tag_count_first.setTextColor(ContextCompat.getColor(getContext(), R.color.rank_list_down_color));
            } else {
                rank_head_tag_first.setImageResource(R.drawable.icon_ping);
                rank_head_tag_count_first.setText("");
            }
        } else {
            if (studentStudyTime.getCoins() >= 0) {
                rank_head_tag_first.setImageResource(R.drawable.icon_coin);
                rank_head_tag_count_first.setText(studentStudyTime.getCoins() + "");
                rank_head_tag_count_first.setTextColor(ContextCompat.getColor(getContext(), R.color.mine_main_diamond_text));
            } else {
                rank_head_tag_first.setVisibility(View.INVISIBLE);
                rank_head_tag_count_first.setText("");
            }
        }
    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showRankCoins(List<User> totalCoin) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is stopped each time the fragment stops. It was created in onViewCreated,
        // which runs before any onStop.
        rankPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
