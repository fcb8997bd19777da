/*
 * Declares the view and presenter pair for leaderboards: the presenter requests school-wide or
 * friends-only rankings for yesterday, this week, today or by coins, plus team rankings by type.
 * The view shows study-time rows, user rows, team rows or an error. Views that show no team
 * ranking can leave showTeamRankList alone, because its default body does nothing.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.pk.entity.RankData;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;
import com.lantevio.refactor.data.model.bean.User;

import java.util.List;

public interface RankContract {
    interface RankView extends BaseView {
        void showRankList(List<StudentStudyTime> studentStudyTimes);

        void showRankCoins(List<User> users);

        void onError(String msg);

        /**
         * Used by the team ranking (getTeamRankList) only.
         */
        default void showTeamRankList(List<RankData> rankDataList) {
        }
    }

    interface RankPresenter extends Presenter {
        //显示昨日全校排名
        void getRankingAllYesterday();

        //显示本周全校排名
        void getRankingAllWeek();

        //显示全校学币排名
        void getRankingAllCoins();

        //显示昨日好友排名
        void getRankingFriendYesterday();

        //显示今日好友排名
        void getRankingFriendToday();

        //显示好友学币排名
        void getRankingFriendCoins();

        //显示团队排名（按类型）
        void getTeamRankList(int type);
    }

}
