/*
 * Drives the login screen's network calls. Each method sends one request through the Rx API
 * service on an IO thread, handles the reply on the main thread, and reports to the view. login is
 * the hub: once a user arrives, it clears stored data if the account has changed, then saves the
 * user, password, token, textbook and level values, rebuilds the flat school Wi-Fi list, and
 * resumes push and binds the account as its alias. register and forgetPasswordUpdate call login
 * with their own map on success, so that map must carry username and password.
 */
package com.lantevio.refactor.ui.start.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.AddressDetail;
import com.lantevio.refactor.data.model.bean.SchoolAddressWIFI;
import com.lantevio.refactor.data.model.bean.User;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.ui.start.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class LoginPresenterImpl extends BasePresenter implements LoginContract.LoginPresenter {

    private final LoginContract.LoginView mLoginView;
    /**
     * Used for the JPush calls and to load the code-sent message string.
     */
    private Context mContext;

    /**
     * Holds the account from the last login or register map, which is compared with the stored
     * account to detect a user switch.
     */
    private String username;
    private String md5Password;

    public LoginPresenterImpl(LoginContract.LoginView view, Context context) {
        this.mLoginView = view;
        this.mContext = context;
    }

    /**
     * Expects the map keys username and password. The password is sent exactly as given and is
     * also saved on success. The loading indicator is hidden on every outcome, including a reply
     * that has no user object.
     */
    @Override
    public void login(Map<String, String> map) {
        mLoginView.showLoadingProgress();
        // Kept in a field so the success callback compares against the account that this request
        // used.
        this.username = map.get("username");
        HttpRequestManger.Companion.getRxApiService().login(username, map.get("password"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<User>() {
                    @Override
                    public void onNetSuccess(ApiResult<User> data) {
                        User user = data.getObj();
                        // A successful network reply can still carry no user. That case is treated
                        // as a failure and shows the server's message.
                        if (user == null) {
                            mLoginView.hideLoadingProgress();
                            mLoginView.onError(data.getMsg());
                            return;
                        }
                        //判断当前设置的用户是否是切换一个用户
                        if (!UserDataUtil.INSTANCE.getUserAccount().equals(username)) {
                            UserDataUtil.INSTANCE.clearUser();
                            MMKVUtil.INSTANCE.clear();
                        }
                        UserDataUtil.INSTANCE.setUser(user);
                        MMKVUtil.INSTANCE.setPwd(map.get("password"));
                        MMKVUtil.INSTANCE.setToken(data.getToken());
                        // Push is resumed if it was stopped, before the alias is bound. The alias
                        // is the stored account that setUser has just written.
                        if (JPushInterface.isPushStopped(mContext.getApplicationContext())) {
                            JPushInterface.resumePush(mContext.getApplicationContext());
                        }
                        // 绑定设备
                        JPushInterface.setAlias(mContext, 0, UserDataUtil.INSTANCE.getUserAccount());
                        // Each optional value is saved only when present. A null leaves the
                        // earlier stored value, or the cleared state after a user switch, in
                        // place.
                        if (user.getCurrentTextBookId() != null) {
                            MMKVUtil.INSTANCE.setCurrentTextbookId(user.getCurrentTextBookId());
                        }
                        if (user.getTextBookType() != null) {
                            MMKVUtil.INSTANCE.setCurrentTextbookType(user.getTextBookType());
                        }
                        if (user.getMedalLevel() != null) {
                            MMKVUtil.INSTANCE.setClockLevel(user.getMedalLevel());
                        }
                        // Joins the pk levels with commas, so [1, 3, 5] becomes "1,3,5". A null or
                        // empty list stores an empty string, which still overwrites any old value.
                        StringBuilder levelS = new StringBuilder();
                        if (user.getPkLevelList() != null) {
                            for (Integer level : user.getPkLevelList()) {
                                if (levelS.length() == 0) {
                                    levelS.append(level);
                                } else {
                                    levelS.append(",").append(level);
                                }
                            }
                        }
                        MMKVUtil.INSTANCE.setPkLevel(levelS.toString());
                        if (user.getFirstVictoryLevel() != null) {
                            MMKVUtil.INSTANCE.setFirstVictoryLevel(user.getFirstVictoryLevel());
                        }
                        if (user.getMasterWordLevel() != null) {
                            MMKVUtil.INSTANCE.setMasterWordLevel(user.getMasterWordLevel());
                        }
                        if (user.getArenaLevel() != null) {
                            MMKVUtil.INSTANCE.setArenaLevel(user.getArenaLevel());
                        }
                        if (user.getExamLevel() != null) {
                            MMKVUtil.INSTANCE.setExamLevel(user.getExamLevel());
                        }
                        if (user.getSchool() != null) {
                            // The Wi-Fi limit is on only when isEnableWifi equals 1; any other
                            // value turns it off.
                            MMKVUtil.INSTANCE.setWiFiLimit(user.getSchool().isEnableWifi() == 1);
                        }
                        // Flattens every address's Wi-Fi entries into one list and stamps each
                        // entry with its address text. For example, address A with two Wi-Fis and
                        // B with one gives three entries. The stored list is replaced only when an
                        // address list is present.
                        if (user.getSchool() != null && user.getSchool().getAddressDetailList() != null) {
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
                        mLoginView.success(user);
                        mLoginView.hideLoadingProgress();
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mLoginView.hideLoadingProgress();
                        mLoginView.onError(errorMsg);
                    }
                });
    }

    /**
     * Sends username, password, telCode and name. On success it saves the password, reports the
     * server message, then calls login with the same map, so a second loading cycle starts right
     * after the first ends.
     */
    @Override
    public void register(final Map<String, String> map) {
        // Set before the request; login sets it again from the same map.
        username = map.get("username");
        mLoginView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().register(map.get("username"), map.get("password"), map.get("telCode"), map.get("name"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> data) {
                        MMKVUtil.INSTANCE.setPwd(map.get("password"));
                        mLoginView.hideLoadingProgress();
                        mLoginView.success(data.getMsg());
                        login(map);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mLoginView.hideLoadingProgress();
                        mLoginView.onError(errorMsg);
                    }
                });
    }

    /**
     * Shows no loading indicator. Success reports a fixed string resource instead of the server
     * message, and errors go straight to onError.
     */
    @Override
    public void sendIdentifyingCode(String telePhone) {
        HttpRequestManger.Companion.getRxApiService().sendRegisterPhoneCode(telePhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        mLoginView.success(mContext.getString(R.string.register_send_code_success_text));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mLoginView.onError(errorMsg);
                    }
                });
    }

    /**
     * Follows the same flow as sendIdentifyingCode against the forgot-password endpoint, with the
     * same success text.
     */
    @Override
    public void forgetPasswordSendPhoneCode(String phone) {
        HttpRequestManger.Companion.getRxApiService().forgetPasswordSendPhoneCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        mLoginView.success(mContext.getString(R.string.register_send_code_success_text));
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mLoginView.onError(errorMsg);
                    }
                });
    }

    /**
     * Expects username, password and telCode. After the reset succeeds, the new password is saved
     * and login runs with the same map, so the user signs in with the new password.
     */
    @Override
    public void forgetPasswordUpdate(final Map<String, String> map) {
        mLoginView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService().forgetPasswordUpdate(map.get("username"), map.get("password"), map.get("telCode"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<Object>() {
                    @Override
                    public void onNetSuccess(ApiResult<Object> result) {
                        MMKVUtil.INSTANCE.setPwd(map.get("password"));
                        mLoginView.hideLoadingProgress();
                        mLoginView.success(result.getMsg());
                        login(map);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mLoginView.hideLoadingProgress();
                        mLoginView.onError(errorMsg);
                    }
                });
    }
}
