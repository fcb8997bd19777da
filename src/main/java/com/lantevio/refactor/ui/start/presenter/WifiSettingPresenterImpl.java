/*
 * Edits the school's Wi-Fi settings on the server, then refreshes local state. Each of the three
 * edit methods shows the loader, sends one request, and on success calls login. login signs in
 * again with the stored account and password to fetch the updated school, rewrites the Wi-Fi limit
 * and the flattened Wi-Fi list in MMKVUtil, and only then reports success and hides the loader.
 * The loader stays up across both requests, and any failure hides it and calls onError.
 */
package com.lantevio.refactor.ui.start.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.AddressDetail;
import com.lantevio.refactor.data.model.bean.SchoolAddressWIFI;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.ui.start.contract.WifiSettingContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class WifiSettingPresenterImpl extends BasePresenter implements WifiSettingContract.WifiSettingPresenter {

    private final WifiSettingContract.WifiSettingView wifiSettingView;

    public WifiSettingPresenterImpl(WifiSettingContract.WifiSettingView wifiSettingView) {
        this.wifiSettingView = wifiSettingView;
    }

    /**
     * Passes the address id, Wi-Fi id, Wi-Fi name and address text to addSchoolAddressWifi. The
     * reply body is ignored; only the refresh through login decides what the view sees.
     */
    @Override
    public void saveWifiSetting(String schoolAddress, Long schoolAddressId, Long schoolAddressWIFIId, String wifiName) {
        wifiSettingView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().addSchoolAddressWifi(schoolAddressId, schoolAddressWIFIId, wifiName, schoolAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        login();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMsg);
                    }
                });
    }

    /**
     * Deletes one Wi-Fi entry by the id given, then refreshes through login like the other edits.
     */
    @Override
    public void deleteSchoolWifi(long schoolAddressWifiId) {
        wifiSettingView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().deleteSchoolAddressWifi(schoolAddressWifiId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        login();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMsg);
                    }
                });
    }

    @Override
    public void updateSchoolIsEnableWifi(boolean isEnable) {
        wifiSettingView.showLoadingProgress();
        // The flag is sent as 1 for enabled and 0 for disabled, for the school id held by
        // UserDataUtil.
        HttpRequestManger.Companion.getRxApiService().updateSchoolIsEnableWifi(UserDataUtil.INSTANCE.getUserSchoolId(), isEnable ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        login();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMsg);
                    }
                });
    }

    /**
     * Reuses the account from UserDataUtil and the password that MMKVUtil saved at an earlier
     * login, so it needs a prior sign-in on this device. It updates only the Wi-Fi data, not the
     * user, token or levels.
     */
    @Override
    public void login() {
        HttpRequestManger.Companion.getRxApiService().login(UserDataUtil.INSTANCE.getUserAccount(), MMKVUtil.INSTANCE.getPwd())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<User>() {
                    @Override
                    public void onNetSuccess(ApiResult<User> data) {
                        User user = data.getObj();
                        // With no user or no school, the stored Wi-Fi values stay unchanged, but
                        // success is still reported.
                        if (user != null && user.getSchool() != null) {
                            // The limit is on only when isEnableWifi is 1.
                            MMKVUtil.INSTANCE.setWiFiLimit(user.getSchool().isEnableWifi() == 1);
                            // Builds one list of every address's Wi-Fi entries, each tagged with
                            // its address text. For example, two addresses with two and one Wi-Fis
                            // give three entries, and this list replaces the stored one.
                            ArrayList<SchoolAddressWIFI> schoolAddressWIFIS = new ArrayList<>();
                            for (int i = 0; i < user.getSchool().getAddressDetailList().size(); i++) {
                                AddressDetail addressDetail = user.getSchool().getAddressDetailList().get(i);
                                for (int j = 0; j < addressDetail.getSchoolAddressWIFIList().size(); j++) {
                                    SchoolAddressWIFI schoolAddressWIFI = addressDetail.getSchoolAddressWIFIList().get(j);
                                    schoolAddressWIFI.setSchoolAddress(addressDetail.getAddress());
                                    schoolAddressWIFIS.add(schoolAddressWIFI);
                                }
                            }
                            MMKVUtil.INSTANCE.setWifi(schoolAddressWIFIS);
                        }
                        wifiSettingView.success();
                        wifiSettingView.hideLoadingProgress();
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wifiSettingView.hideLoadingProgress();
                        wifiSettingView.onError(errorMsg);
                    }
                });
    }

}
