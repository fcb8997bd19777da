/*
 * Fetches study rankings for the whole school or for the user's friends, plus a team ranking, and
 * passes them to a RankContract view. Six methods send RxJava 2 queries built from UserDataUtil
 * values: school id, user id and the online flag, with the class id added for the friend lists.
 * Each of them registers its disposable with BasePresenter and shows the list from the reply
 * through showRankList. The team ranking goes through the RxJava 1 YoucanService and ends in
 * showTeamRankList. Every request shows the spinner before it starts and hides it before the view
 * gets a result or an error.
 */
package com.jalvavik.youcan.pk.presenter;

import android.util.Log;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.pk.contract.RankContract;
import com.jalvavik.youcan.pk.entity.RankData;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Each ranking method is independent; calling one while another is running starts a second
 * request, and both report to the same view.
 */
public class RankPresenterImpl extends BasePresenter implements RankContract.RankPresenter {
    /**
     * View for both the student ranking lists and the team list; set once at construction.
     */
    private final RankContract.RankView rankView;

    public RankPresenterImpl(RankContract.RankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public void getRankingAllYesterday() {
        // Spinner first, then a fixed info log that names the query and carries no user data.
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingAllYesterday");
        // School-wide ranking for yesterday. The school id, user id and online flag are read from
        // UserDataUtil at call time, so a change of user between calls is picked up.
        HttpRequestManger.Companion.getRxApiService()
                .queryAllRankYesterday(UserDataUtil.INSTANCE.getUserSchoolId(), UserDataUtil.INSTANCE.getUserId(), UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Keeps the disposable in BasePresenter's mCompositeDisposable alongside
                        // the presenter's other RxJava 2 requests.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        // The spinner goes off before the error message reaches the view.
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        // The list in the reply is passed on as is. All six student rankings share
                        // showRankList, so this call does not tell the view which ranking it
                        // received.
                        rankView.showRankList(apiObjResult.getObj());
                    }

                });
    }

    @Override
    public void getRankingAllWeek() {
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingAllWeek");
        // Same as the yesterday ranking, but against the nearly-seven-days endpoint with the same
        // three arguments.
        HttpRequestManger.Companion.getRxApiService()
                .queryAllRankNearly7Days(UserDataUtil.INSTANCE.getUserSchoolId(),UserDataUtil.INSTANCE.getUserId(),UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Same registration as in the other ranking requests.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        rankView.showRankList(apiObjResult.getObj());
                    }

                });
    }

    @Override
    public void getRankingAllCoins() {
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingAllCoins");
        // School-wide coin ranking, built from the same three UserDataUtil values.
        HttpRequestManger.Companion.getRxApiService()
                .queryAllRankCoins(UserDataUtil.INSTANCE.getUserSchoolId(),UserDataUtil.INSTANCE.getUserId(),UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        // The coin ranking arrives as the same StudentStudyTime list type as the
                        // time rankings and uses the same view method.
                        rankView.showRankList(apiObjResult.getObj());
                    }

                });
    }

    @Override
    public void getRankingFriendYesterday() {
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingFriendYesterday");
        // The friend rankings add the user's class id between the user id and the online flag.
        HttpRequestManger.Companion.getRxApiService()
                .queryFriendRankYesterday(UserDataUtil.INSTANCE.getUserSchoolId(), UserDataUtil.INSTANCE.getUserId(), UserDataUtil.INSTANCE.getUserClassId(), UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        rankView.showRankList(apiObjResult.getObj());
                    }

                });
    }

    @Override
    public void getRankingFriendToday() {
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingFriendWeek");
        // Friend ranking for today, with the same four arguments as the other friend queries.
        HttpRequestManger.Companion.getRxApiService()
                .queryFriendRankToday(UserDataUtil.INSTANCE.getUserSchoolId(),UserDataUtil.INSTANCE.getUserId(),UserDataUtil.INSTANCE.getUserClassId(),UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        // As with the other rankings, only the list from the reply is shown;
                        // nothing else in the ApiResult is read.
                        rankView.showRankList(apiObjResult.getObj());
                    }

                });
    }

    @Override
    public void getRankingFriendCoins() {
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getRankingFriendCoins");
        // Friend coin ranking, with the same four arguments as above.
        HttpRequestManger.Companion.getRxApiService()
                .queryFriendRankCoins(UserDataUtil.INSTANCE.getUserSchoolId(),UserDataUtil.INSTANCE.getUserId(),UserDataUtil.INSTANCE.getUserClassId(),UserDataUtil.INSTANCE.isOnlineField())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<StudentStudyTime>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetError(String errMsg) {
                        rankView.hideLoadingProgress();
                        rankView.onError(errMsg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<StudentStudyTime>> apiObjResult) {
                        rankView.hideLoadingProgress();
                        rankView.showRankList(apiObjResult.getObj());
                    }
                });
    }

    @Override
    public void getTeamRankList(int type) {
        // Team ranking; type is passed unchanged to the service, so the caller has to supply a
        // value the endpoint accepts.
        rankView.showLoadingProgress();
        Log.i("devlog", "rank-->getTeamRankList");
        // The team ranking is one of the older requests (YoucanService, RxJava 1).
        rx.Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getTeamRankList(type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<RankData>>() {
                    // Only the message of a server error reaches the view; the code is dropped, as
                    // in the other RxJava 1 requests.
                    @Override
                    public void onServerError(int code, String message) {
                        rankView.hideLoadingProgress();
                        rankView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        rankView.hideLoadingProgress();
                        rankView.onError(message);
                    }

                    // Completion needs no action; the spinner is handled in onNext and in the
                    // error callbacks.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(List<RankData> rankDataList) {
                        // The spinner goes off before the team list is shown.
                        rankView.hideLoadingProgress();
                        rankView.showTeamRankList(rankDataList);
                    }
                });
        // The RxJava 1 subscription goes into mCompositeSubscription, kept apart from the RxJava 2
        // disposables that the other ranking methods use.
        mCompositeSubscription.add(subscription);
    }
}
