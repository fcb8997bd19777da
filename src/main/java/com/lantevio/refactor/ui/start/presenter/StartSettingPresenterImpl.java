/*
 * Loads a study card, then registers its first textbook for the current user.
 * getStudyCardDetailInfo must succeed first, because it caches the card in studyCardInfo.
 * registerBookCommit reads that cache to build its request and, on success, to store the textbook,
 * VIP day count and current textbook id and type through MMKVUtil. Each request hides the loader
 * and reports errors through onError.
 */
package com.lantevio.refactor.ui.start.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.lantevio.refactor.app.util.DatetimeUtil;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.StudyCardInfo;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.ui.start.contract.StartSettingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StartSettingPresenterImpl extends BasePresenter implements StartSettingContract.StartSettingPresenter {

    private final StartSettingContract.StartSettingView startSettingView;
    /**
     * Set only by a successful detail load. A failed load leaves it null, or keeps the previous
     * card.
     */
    private StudyCardInfo studyCardInfo;

    public StartSettingPresenterImpl(StartSettingContract.StartSettingView startSettingView) {
        this.startSettingView = startSettingView;
    }

    @Override
    public void getStudyCardDetailInfo(String studyCardId) {
        startSettingView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().getStudyCardDetailInfo(UserDataUtil.INSTANCE.getUserId(), studyCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<StudyCardInfo>() {
                    // The view always receives the full result, even when isSuccess is false, so
                    // the view must check the flag itself. Only successful results are cached.
                    @Override
                    public void onNetSuccess(ApiResult<StudyCardInfo> bean) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.showStudyCardDetail(bean);
                        if (bean.isSuccess()) {
                            studyCardInfo = bean.getObj();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMsg);
                    }
                });
    }

    @Override
    public void registerBookCommit(int isUseExperienceCard) {
        // Needed because both the request and the success handler read element 0. Without a card
        // or a textbook, no request is sent and a fixed message goes to onError.
        if (studyCardInfo == null || studyCardInfo.getTextBookList() == null || studyCardInfo.getTextBookList().size() == 0) {
            startSettingView.onError("学习卡信息错误,请联系管理员");
            return;
        }
        startSettingView.showLoadingProgress();
        // Only the first textbook's id and type are sent, together with the card, user, school and
        // role ids and the experience-card flag passed in.
        HttpRequestManger.Companion.getRxApiService().registerBookCommit(studyCardInfo.getStudyCardId(), UserDataUtil.INSTANCE.getUserId()
                , studyCardInfo.getCardSchoolId(), UserDataUtil.INSTANCE.getUserRole(), studyCardInfo.getTextBookList().get(0).getTextbookId(), studyCardInfo.getTextBookList().get(0).getTextbookType(), isUseExperienceCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> data) {
                        // Holds the day count that DatetimeUtil.getBetweenDay derives from the
                        // card's end time. The same value is written to every textbook and to the
                        // global VIP day.
                        int day = DatetimeUtil.INSTANCE.getBetweenDay(studyCardInfo.getEndTime());
                        for (TextBook textBook : studyCardInfo.getTextBookList()) {
                            textBook.setVipDay(day);
                        }
                        // The first textbook is stored as the current one after its vipDay has
                        // been set, so the saved data carries the day count.
                        MMKVUtil.INSTANCE.setCurrentTextbookData(studyCardInfo.getTextBookList().get(0));
                        // 设置全局当前学习的教材id
                        MMKVUtil.INSTANCE.setVipDay(day);
                        MMKVUtil.INSTANCE.setCurrentTextbookId(studyCardInfo.getTextBookList().get(0).getTextbookId());
                        MMKVUtil.INSTANCE.setCurrentTextbookType(studyCardInfo.getTextBookList().get(0).getTextbookType());
                        startSettingView.hideLoadingProgress();
                        startSettingView.registerBookSuccess(data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMsg);
                    }
                });
    }
}
