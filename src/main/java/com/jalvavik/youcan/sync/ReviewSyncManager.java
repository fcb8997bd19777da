/*
 * Uploads locally stored review records to the server one at a time through commitBreakthrough and
 * deletes each uploaded row from the database. startSync loads the rows into a static list used as
 * a queue. generateUpLoadObservable removes the first non-null record and builds the request
 * fields, and onCompleted chains the next round until the list is empty. A server or network error
 * ends the run and leaves the remaining rows in the database. When started by
 * ReviewSyncJobService, the job parameters are stored so that syncEnd can call jobFinished.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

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

public class ReviewSyncManager {

    private static final String TAG = "ReviewSync";

    /**
     * Written only by the job entry overload; syncEnd reads it to finish the job.
     */
    private static JobParameters sParams;


    //需要上传的本地外复习数据
    private static List<UserLocalPassInfo> userLocalReviewInfoList;

    /**
     * Called by ReviewSyncJobService; stores the parameters and then runs the same sync as the
     * public overload.
     */
    static void startSync(JobParameters params, Context context) {
        sParams = params;
        startSync(context);
    }

    public static void startSync(Context context) {


        // Replaces the queue on each call; rows leave this list as they are taken for upload.
        userLocalReviewInfoList = DBDataManager.selectLocalReviewInfoList();


        // Starts the one-at-a-time upload of the review records loaded above.
        startUpLoadPronounceInfo(context);

    }


    /**
     * 上传外复习
     *
     * @param context context
     */
    private static void startUpLoadPronounceInfo(Context context) {

        // Nothing to upload, so the job is finished at once.
        if (userLocalReviewInfoList == null || userLocalReviewInfoList.isEmpty()) {

            System.out.println("上传外复习记录: 没有记录 , next step --> end sync");
            syncEnd(context);
        } else {
            System.out.println("有复习数据 , 上传");


            // The first round's subscriber holds the context strongly; later rounds use
            // UpLoadUserPassInfoSubscriber, which holds it weakly.
            generateUpLoadObservable(context)
                    .subscribe(new YoucanSubscriber<PassUploadResult>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            System.out.println("onStart: 开始上传外复习记录，userLocalReviewInfoList.size:" + userLocalReviewInfoList.size());
                        }

                        @Override
                        public void onServerError(int code, String errorMsg) {
                            System.out.println("上传外复习记录失败 onServerError: " + errorMsg + " " + code);
                            syncEnd(context);
                        }

                        @Override
                        public void onNetError(String errorMsg) {

                            System.out.println("上传外复习记录失败 onNetError: " + errorMsg);

                            syncEnd(context);

                        }

                        @Override
                        public void onCompleted() {
                            // The record just sent was removed when its round subscribed. For
                            // example, three loaded records give rounds that leave two, one and
                            // then zero, and only the last of these ends the sync.
                            if (userLocalReviewInfoList.isEmpty()) {

                                System.out.println("上传外复习记录完成: next step --> end sync");
                                syncEnd(context);
                            } else {
                                generateUpLoadObservable(context).subscribe(new UpLoadUserPassInfoSubscriber(context));
                            }
                        }

                        @Override
                        public void onNext(PassUploadResult result) {
                            System.out.println("上传外复习记录成功，id：" + result.getPassId());
                            // Rows are deleted only after a server result, so a failed upload
                            // keeps its row for a later run.
                            DBDataManager.deleteUserLocalReviewInfoById(result.getId());
                        }
                    });
        }

    }

    /**
     * 上传对象generate
     *
     * @param context context
     * @return Observable
     */
    private static Observable<PassUploadResult> generateUpLoadObservable(Context context) {
        // first() limits each round to one upload by taking the first non-null record; the
        // observeOn scheduler is chosen when the chain is built, before that record is removed.
        return Observable.from(userLocalReviewInfoList)
                .filter(pairInfoLocal -> pairInfoLocal != null)
                .first()
                .flatMap(userLocalPassInfo -> {
                    // Removing the record at subscription time is what moves the queue forward
                    // between rounds.
                    userLocalReviewInfoList.remove(userLocalPassInfo);
                    return Observable.just(userLocalPassInfo);
                })
                .flatMap(userLocalPassInfo -> {
                    // Every value goes as a string. wrongInfo is added only when its JSON is
                    // non-empty, and appVer is read from the context given to this method, which
                    // in later rounds comes from a weak reference.
                    Map<String, String> map = new HashMap<>();

                    map.put("id", "" + userLocalPassInfo.getId());
                    map.put("bookId", "" + userLocalPassInfo.getBookId());
                    map.put("passId", "" + userLocalPassInfo.getPassId());
                    map.put("passTime", "" + (userLocalPassInfo.getPassTime() / 1000));
                    map.put("startTime", "" + userLocalPassInfo.getStartTime());
                    map.put("isExit", "" + userLocalPassInfo.getIsExit());


                    map.put("appVer", PackageUtils.getAppVersionName(context));
                    map.put("mobileVer", "android");

                    map.put("wordsInfo", userLocalPassInfo.getWordsInfoJson());
                    if (!TextUtils.isEmpty(userLocalPassInfo.getWrongDetailJson()))
                        map.put("wrongInfo", userLocalPassInfo.getWrongDetailJson());

                    map.put("scores", "" + userLocalPassInfo.getScores());
                    map.put("passType", "4");
                    map.put("isOutPassReview", "1");

                    return NetLoader.getInstance().commitBreakthrough(map);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(userLocalReviewInfoList.isEmpty() ? AndroidSchedulers.mainThread() : Schedulers.io());
    }


    /**
     * 上传本地外复习数据Subscriber
     */
    private static class UpLoadUserPassInfoSubscriber extends YoucanSubscriber<PassUploadResult> {

        /**
         * Weak so the chain does not keep the context alive; once it is cleared, get() returns
         * null, and syncEnd then does nothing.
         */
        private WeakReference<Context> mReference;

        UpLoadUserPassInfoSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            System.out.println("onStart: 开始上传外复习记录，userLocalReviewInfoList.size:" + userLocalReviewInfoList.size());
        }

        @Override
        public void onServerError(int code, String errorMsg) {
            System.out.println("上传外复习记录失败 onServerError: " + errorMsg + " " + code);
            syncEnd(mReference.get());
        }

        @Override
        public void onNetError(String errorMsg) {
            System.out.println("上传外复习记录失败 onNetError: " + errorMsg);
            syncEnd(mReference.get());
        }

        @Override
        public void onCompleted() {
            if (userLocalReviewInfoList.isEmpty()) {
                System.out.println("上传外复习记录完成: next step --> end sync");
                syncEnd(mReference.get());
            } else {
                // Each round subscribes a fresh subscriber and passes on the same weakly held
                // context.
                generateUpLoadObservable(mReference.get()).subscribe(new UpLoadUserPassInfoSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PassUploadResult result) {
            System.out.println("上传外复习记录成功，id：" + result.getPassId());
            DBDataManager.delUserLocalPassInfoById(result.getId());
        }
    }

    /**
     * Finishes the stored job only on Lollipop or later and only when the context is a JobService;
     * any other context, or null, makes this call do nothing.
     */
    private static void syncEnd(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context instanceof JobService) {
                ((JobService) context).jobFinished(sParams, false);
            }
        }
    }

}
