/*
 * Uploads locally saved review records to the server one at a time, and deletes each record from
 * the local database once the server answers for it. startSync loads the pending records into a
 * static list and starts the first round. Each round builds an Rx chain that takes the first
 * non-null record, removes it from the list, posts its fields through NetLoader and hands the
 * reply to a subscriber. On completion, the subscriber starts the next round while records remain,
 * so uploads go strictly in sequence. A server or network error is only logged, and no further
 * round starts in that run.
 */
package com.jalvavik.youcan.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalvavik.youcan.checkversion.PackageUtils;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.PassUploadResult;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReviewUploadManager {
    private static final String TAG = "ReviewUpload";
    /**
     * Shared by every round. startSync fills it, and each subscribed chain removes one entry from
     * it. The callbacks check whether it is empty to decide whether to continue. A new startSync
     * replaces it even while a chain may still be running.
     */
    private static List<UserLocalPassInfo> userLocalReviewInfoList;

    public static void startSync(Context context) {
        userLocalReviewInfoList = DBDataManager.selectLocalReviewInfoList();
        startUpLoadPronounceInfo(context);
    }

    private static void startUpLoadPronounceInfo(Context context) {
        // A null or empty list means there is nothing to send, so no chain is built.
        if (userLocalReviewInfoList == null || userLocalReviewInfoList.isEmpty()) {
            Log.d(TAG, "上传外复习记录: 没有本地记录");
            return;
        }
        generateUpLoadObservable(context).subscribe(new YoucanSubscriber<PassUploadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.d(TAG, "onStart: 开始上传外复习记录，userLocalReviewInfoList.size:" + userLocalReviewInfoList.size());
            }

            @Override
            public void onServerError(int code, String err) {
                Log.d(TAG, "上传外复习记录失败 onServerError: " + err + " " + code);
            }

            @Override
            public void onNetError(String err) {
                Log.d(TAG, "上传外复习记录失败 onNetError: " + err);
            }

            @Override
            public void onCompleted() {
                // The record just sent has already left the list, so an empty list here means it
                // was the last one; otherwise the next round starts. By RxJava's contract onNext
                // ran first, so its database row is already gone.
                if (userLocalReviewInfoList.isEmpty()) {
                    Log.d(TAG, "上传外复习记录完成");
                }else {
                    generateUpLoadObservable(context).subscribe(new UpLoadUserPassInfoSubscriber(context));
                }
            }

            @Override
            public void onNext(PassUploadResult passUploadResult) {
                Log.d(TAG, "上传外复习记录结束，删除本地数据");
                // Only a server reply reaches this point. A record whose upload fails stays in the
                // database, although it has left the in-memory list, so a later startSync picks it
                // up again.
                DBDataManager.deleteUserLocalReviewInfoById(passUploadResult.getId());
            }
        });
    }

    /**
     * Builds one round for a single record. The observeOn scheduler is chosen when this chain is
     * built, before the record is removed, so it reads the list size as it was at that moment.
     */
    private static Observable<PassUploadResult> generateUpLoadObservable(Context context) {
        // first() keeps only the earliest non-null entry; if every remaining entry is null, it
        // signals an error instead of emitting.
        return Observable.from(userLocalReviewInfoList)
                .filter(v -> v != null)
                .first()
                .flatMap(user -> {
                    // The removal runs on subscription, before the upload. This is what moves the
                    // next round on to the next record, whatever this upload's outcome.
                    userLocalReviewInfoList.remove(user);
                    return Observable.just(user);
                })
                .flatMap(user -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", user.getId() + "");
                    map.put("bookId", user.getBookId() + "");
                    map.put("passId", user.getPassId() + "");
                    // Divided by 1000 before sending; if the getter returns a whole-number type, a
                    // stored 90500 goes out as 90.
                    map.put("passTime", (user.getPassTime() / 1000) + "");
                    map.put("startTime", user.getStartTime() + "");
                    map.put("isExit", user.getIsExit() + "");
                    map.put("appVer", PackageUtils.getAppVersionName(context));
                    map.put("mobileVer", "android");
                    // wordsInfo is always sent here, while wrongInfo is left out when it is null
                    // or empty, since TextUtils.isEmpty covers both.
                    map.put("wordsInfo", user.getWordsInfoJson());
                    if(!TextUtils.isEmpty(user.getWrongDetailJson())){
                        map.put("wrongInfo", user.getWrongDetailJson());
                    }
                    map.put("scores", user.getScores() + "");
                    // Every record from this list gets passType "4" and isOutPassReview "1",
                    // whatever it holds.
                    map.put("passType","4");
                    map.put("isOutPassReview","1");
                    return NetLoader.getInstance().commitBreakthrough(map);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(userLocalReviewInfoList.isEmpty() ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    /**
     * Drives every round after the first with the same steps as the anonymous subscriber. It holds
     * the context weakly, so a collected context reaches the next round as null.
     */
    private static class UpLoadUserPassInfoSubscriber extends YoucanSubscriber<PassUploadResult> {
        private WeakReference<Context> mReference;

        UpLoadUserPassInfoSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "onStart: 开始上传外复习记录，userLocalReviewInfoList.size:" + userLocalReviewInfoList.size());
        }

        @Override
        public void onServerError(int code, String err) {
            Log.d(TAG, "上传外复习记录失败 onServerError: " + err + " " + code);
        }

        @Override
        public void onNetError(String err) {
            Log.d(TAG, "上传外复习记录失败 onNetError: " + err);
        }

        @Override
        public void onCompleted() {
            if (userLocalReviewInfoList.isEmpty()) {
                Log.d(TAG, "上传外复习记录完成");
            }else {
                generateUpLoadObservable(mReference.get()).subscribe(new UpLoadUserPassInfoSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PassUploadResult passUploadResult) {
            Log.d(TAG, "上传外复习记录结束，删除本地数据");
            DBDataManager.deleteUserLocalReviewInfoById(passUploadResult.getId());
        }
    }
}
