/*
 * Sends pronunciation-PK results to the server through two independent requests. Each runs on the
 * IO scheduler, delivers its result on the Android main thread and keeps its subscription in the
 * inherited mCompositeSubscription. commitPKData posts a parameter map with a loading indicator
 * around it and reports commitSuccess. pkFileUpload sends a recording as multipart form data with
 * no loading indicator. On success it serializes the given entity to JSON and pushes it through
 * the shared TCP task center before calling uploadSuccess. Two private helpers build the request
 * parts.
 */
package com.jalvavik.youcan.pk.presenter;

import com.google.gson.Gson;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.pk.contract.PronunciationPkContract;
import com.jalvavik.youcan.pk.entity.PronunciationPKEntity;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PronunciationPkPresenterImpl extends BasePresenter implements PronunciationPkContract.PronunciationPkPresenter {

    private final PronunciationPkContract.PronunciationPkView pronunciationPkView;

    public PronunciationPkPresenterImpl(PronunciationPkContract.PronunciationPkView pronunciationPkView) {
        this.pronunciationPkView = pronunciationPkView;
    }

    /**
     * The indicator is hidden on each outcome that reaches onServerError, onNetError or onNext,
     * and onCompleted does nothing.
     */
    @Override
    public void commitPKData(Map<String, String> params) {
        pronunciationPkView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .pronunciationPKCommit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String message) {
                        pronunciationPkView.hideLoadingProgress();
                        pronunciationPkView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        pronunciationPkView.hideLoadingProgress();
                        pronunciationPkView.onError(message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        pronunciationPkView.hideLoadingProgress();
                        pronunciationPkView.commitSuccess();
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Errors here only call onError, since no indicator was shown. The JSON goes over TCP only
     * from onNext, so a failed upload never sends it.
     */
    @Override
    public void pkFileUpload(final PronunciationPKEntity pkAEntity, File file, long pkId, long userId, int sequence) {
        // The file goes under the form key saveFile. pkId, userId and sequence become plain-text
        // bodies; for example, sequence 3 is sent as "3". String.valueOf never returns null, so
        // none of these bodies is null.
        MultipartBody.Part requestFile = generateMultipartBody("saveFile", file);
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .pkFileUpload(requestFile,
                        generateRequestBody(String.valueOf(pkId)), generateRequestBody(String.valueOf(userId)), generateRequestBody(String.valueOf(sequence)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String message) {
                        pronunciationPkView.onError(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        pronunciationPkView.onError(message);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // A fresh Gson serializes the entity captured when pkFileUpload was
                        // called. Because of observeOn, send is called on the main thread.
                        String result = new Gson().toJson(pkAEntity);
                        TcpTaskCenter.sharedCenter().send(result);
                        pronunciationPkView.uploadSuccess();
                    }

                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Wraps a string as a request body with no media type. A null string gives null instead of a
     * body.
     */
    private RequestBody generateRequestBody(String param) {
        if (param != null) {
            return RequestBody.create(null, param);
        } else {
            return null;
        }

    }

    /**
     * Builds one multipart part. Null gives null. A File becomes a form-data part named key,
     * carrying the file's own name and its contents under a fixed media type. A String becomes a
     * simple form field. Any other type throws IllegalArgumentException.
     */
    private MultipartBody.Part generateMultipartBody(String key, Object object) {
        if (object == null) {
            return null;
        } else if (object instanceof File) {
            File file = (File) object;
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
            return MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        } else if (object instanceof String) {
            return MultipartBody.Part.createFormData(key, (String) object);
        } else {
            throw new IllegalArgumentException("object must be string or file!");
        }
    }

}
