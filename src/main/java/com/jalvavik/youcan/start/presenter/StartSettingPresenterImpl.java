/*
 * Backs the setup screen: it saves profile edits, loads a study card from a sign and checks
 * whether the user is near one of the card's locations, and commits a book registration. Each
 * request runs on an io thread, shows loading progress first and hides it in every error and
 * success callback on the main thread. The study card lookup also replaces the stored location
 * rows and writes an isInRange flag, plus the matched distance when in range, to shared
 * preferences before the view is shown the card.
 */
package com.jalvavik.youcan.start.presenter;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LonAndLatInfo;
import com.jalvavik.youcan.data.bean.RegisterScannerInfo;
import com.jalvavik.youcan.data.bean.StudyCardExpireDayInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.start.contract.StartSettingContract;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StartSettingPresenterImpl extends BasePresenter implements StartSettingContract.StartSettingPresenter
{
    private final StartSettingContract.StartSettingView startSettingView;

    public StartSettingPresenterImpl(StartSettingContract.StartSettingView startSettingView)
    {
        this.startSettingView = startSettingView;
    }

    /**
     * The whole map is sent to modifyMyInfo, and event is handed back unchanged through success so
     * the caller can match the reply to its request.
     */
    @Override
    public void modifyName(Map<String, String> queryMap, final int event)
    {
        startSettingView.showLoadingProgress();

        Subscription subscription = NetLoader.getInstance().getYoucanService().modifyMyInfo(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.success(event);
                    }
                });

        mCompositeSubscription.add(subscription);
    }


    @Override
    public void getStudyCardDetailInfo(String sign)
    {
        startSettingView.showLoadingProgress();

        // This step runs on the io thread before any view callback, so the stored locations and
        // flags are already updated when showStudyCardDetail is called.
        Subscription subscription = NetLoader.getInstance().getYoucanService().getStudyCardDetailInfo(sign).flatMap(new Func1<RegisterScannerInfo, Observable<RegisterScannerInfo>>()
        {
            @Override
            public Observable<RegisterScannerInfo> call(RegisterScannerInfo info)
            {
                //保存经纬度信息，然后判断是否在范围之内
                DBDataManager.deleteLonAndLatInfoList();

                // The user row is loaded by the saved user id so each location can be tagged with
                // it; the same row is then written back with updateUserInfo.
                UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
                List<LonAndLatInfo> lonAndLatInfoList = info.getLatLngInfoList();
                for (LonAndLatInfo lonAndLatInfo : lonAndLatInfoList)
                {
                    lonAndLatInfo.setUserId(userInfo.getUserId());
                }

                //保存经纬度信息到本地
                DBDataManager.insertLonAndLatInfoList(lonAndLatInfoList);

                DBDataManager.updateUserInfo(userInfo);

                LatLng userLocationInfo = UserSPTool.getUserLocationInfo();

                // Stays false when the card has no locations, when no user location is saved, or
                // when every location is 1000 metres or more away or lacks a latitude or
                // longitude.
                boolean isInRange = false;

                if (lonAndLatInfoList.size() != 0 && userLocationInfo != null)
                {
                    for (LonAndLatInfo lonAndLatInfo : lonAndLatInfoList)
                    {
                        if (!TextUtils.isEmpty(lonAndLatInfo.getLat()) &&
                                !TextUtils.isEmpty(lonAndLatInfo.getLng()))
                        {
                            double lat = Double.valueOf(lonAndLatInfo.getLat());
                            double lng = Double.valueOf(lonAndLatInfo.getLng());

                            // The distance between the two points is turned into text so that it
                            // can be cut to two decimals.
                            String distance = String.valueOf(DistanceUtil.getDistance(new LatLng(lat, lng), userLocationInfo));

                            //保留两位小数
                            distance = distance.substring(0, Math.min(distance.length(), distance.indexOf(".") + 3));

                            // The cut keeps up to two digits after the point without rounding:
                            // "987.6549" becomes "987.65" and then 987.65, while "42.5" stays
                            // "42.5".
                            double realDistance = Double.valueOf(distance);
                            // The first location under 1000 metres wins: its distance is saved as
                            // text, for example "987.65", and the loop stops, so later locations
                            // are not checked even if nearer.
                            if (realDistance < 1000.00D) //距离范围小于1公里(1000米)
                            {
                                SPUtils.putString("userRealDistance", realDistance + "");
                                isInRange = true;
                                break;
                            }
                        }
                    }
                }

                // Written on every lookup that gets this far, so false replaces an earlier true;
                // userRealDistance is only written when in range and otherwise keeps its old
                // value.
                SPUtils.putBoolean("isInRange", isInRange);

                return Observable.just(info);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new YoucanSubscriber<RegisterScannerInfo>()
        {
            @Override
            public void onServerError(int errorCode, String errorMessage)
            {
                startSettingView.hideLoadingProgress();
                startSettingView.onError(errorMessage);
            }

            @Override
            public void onNetError(String errorMessage)
            {
                startSettingView.hideLoadingProgress();
                startSettingView.onError(errorMessage);
            }

            @Override
            public void onNext(RegisterScannerInfo info)
            {
                startSettingView.hideLoadingProgress();

                startSettingView.showStudyCardDetail(info);
            }

            @Override
            public void onCompleted()
            {

            }
        });

        mCompositeSubscription.add(subscription);
    }

    /**
     * The uuid goes to registerBookCommit, and the returned expiry info is passed straight to
     * registerBookSuccess.
     */
    @Override
    public void registerBookCommit(String uuid)
    {
        startSettingView.showLoadingProgress();

        Subscription subscription = NetLoader.getInstance().getYoucanService().registerBookCommit(uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<StudyCardExpireDayInfo>()
                {
                    @Override
                    public void onServerError(int errorCode, String errorMessage) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onNetError(String errorMessage) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.onError(errorMessage);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(StudyCardExpireDayInfo studyCardExpireDayInfo) {
                        startSettingView.hideLoadingProgress();
                        startSettingView.registerBookSuccess(studyCardExpireDayInfo);
                    }
                });

        mCompositeSubscription.add(subscription);
    }
}
