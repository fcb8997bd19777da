/*
 * Presenter for the "mine" screen that sends two requests through the shared NetLoader service: a
 * version check and an avatar upload. Each request runs on an RxJava IO thread and delivers its
 * callbacks on the Android main thread. Results reach the app only through the MyView passed to
 * the constructor. The upload first wraps the file as a multipart form part and brackets the
 * request with the view's loading progress, while the version check shows no progress. Every
 * subscription is added to the inherited mCompositeSubscription.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.MyContract;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPresenterImpl extends BasePresenter implements MyContract.MyPresenter {

    /**
     * View that receives every result and error; final, so it stays the one given at construction.
     */
    private final MyContract.MyView myView;

    public MyPresenterImpl(MyContract.MyView myView) {
        this.myView = myView;
    }

    @Override
    public void getNewVersion(String packageName, int versionCode) {
        // Both onServerError and onNetError pass only the message to the view; the server's error
        // code is dropped.
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getNewVersion(packageName, versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<VersionBean>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        myView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        myView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        myView.showNewVersion(versionBean);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        // Registers this request in the presenter's inherited composite alongside its other
        // subscriptions.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void uploadMyHead(File file) {
        // Progress is shown before the request is built, and each of the three reporting callbacks
        // hides it again.
        myView.showLoadingProgress();
        // The form field name "avator" is sent exactly as written.
        MultipartBody.Part param = generateMultipartBody("avator", file);
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .uploadMyHead(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<String>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        myView.hideLoadingProgress();
                        myView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        myView.hideLoadingProgress();
                        myView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(String imageUrl) {
                        myView.hideLoadingProgress();
                        myView.showAvatorPath(imageUrl);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a form part named key, using the file's own name as the filename and the file
     * contents as the body; returns null when file is null.
     */
    private MultipartBody.Part generateMultipartBody(String key, File file) {
        if (file == null) {
            return null;
        }
        // 创建 RequestBody，用于封装 构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/otcet-stream"), file);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        return body;
    }
}
