/*
 * Shows a team ranking in a vertical RecyclerView for the rank type passed in the fragment
 * arguments. newInstance stores that type in a Bundle. onViewCreated builds the list and adapter,
 * then creates a RankPresenterImpl, starts it and asks it for the team ranking. Results come back
 * through the RankView callbacks: showTeamRankList numbers the entries and refills the list, and
 * onError hands the message to StaticMethod.showErrorToast.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.pk.contract.RankContract;
import com.jalvavik.youcan.pk.entity.RankData;
import com.jalvavik.youcan.pk.presenter.RankPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.TeamRankListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;
import com.lantevio.refactor.data.model.bean.User;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * description：排行榜
 */
public class RankingFragment extends BaseFragment implements RankContract.RankView {
    /**
     * Assigned by RankingFragment_ViewBinding from the view with id rv_rank_list, and set back to
     * null by its unbind.
     */
    @BindView(R.id.rv_rank_list)
    RecyclerView rv_team_rank_list;

    private RankContract.RankPresenter rankPresenter;
    private TeamRankListAdapter teamRankListAdapter;
    /**
     * Created once in initRecyclerView and after that only cleared or added to, never replaced.
     */
    private List<RankData> rankDataList;

    /**
     * onViewCreated reads the type back under the same "rankType" key; if the key is missing,
     * Bundle.getInt yields 0.
     */
    public static RankingFragment newInstance(int rankType) {
        Bundle args = new Bundle();
        args.putInt("rankType", rankType);
        RankingFragment fragment = new RankingFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected int childLayoutId() {
        return R.layout.pk_fragment_rank_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the presenter is created because showTeamRankList needs both the list and
        // the adapter, and a result arriving first would hit a null adapter.
        initRecyclerView();
        rankPresenter = new RankPresenterImpl(this);
        rankPresenter.onStart();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int rankType = bundle.getInt("rankType");
            // Without arguments nothing is requested and the list stays empty.
            rankPresenter.getTeamRankList(rankType);
        }
    }

    private void initRecyclerView() {
        rankDataList = new ArrayList<>();
        rv_team_rank_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_team_rank_list.setLayoutManager(layoutManager);
        // The adapter receives rankDataList itself, which showTeamRankList later edits in place
        // before notifying.
        teamRankListAdapter = new TeamRankListAdapter(getActivity(), R.layout.pk_team_rank_list_item, rankDataList);
        // 添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(rv_team_rank_list.getContext(), layoutManager.getOrientation());
        rv_team_rank_list.addItemDecoration(itemDecoration);
        rv_team_rank_list.setAdapter(teamRankListAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    public void showRankList(List<StudentStudyTime> studentStudyTimes) {
        // Only the team ranking (showTeamRankList) is requested here.
    }

    @Override
    public void showRankCoins(List<User> users) {
    }

    @Override
    public void showTeamRankList(List<RankData> dataList) {
        // Old entries are removed first, so an empty or null result also clears what was shown.
        if (rankDataList != null && rankDataList.size() != 0) {
            rankDataList.clear();
        }
        // With no new data the adapter is told the list changed, then the method returns.
        if (dataList == null || dataList.size() == 0) {
            teamRankListAdapter.notifyDataSetChanged();
            return;
        }
        // Rankings follow the order of the incoming list, starting at 1: for three entries they
        // become 1, 2 and 3. This changes the caller's entries before they are copied in.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setRanking(i + 1);
        }
        rankDataList.addAll(dataList);
        teamRankListAdapter.notifyDataSetChanged();
    }

}
