/*
 * Uploads locally stored pronunciation practice records one at a time and deletes each record's
 * database row once the server answers with its id. startSync loads the records into a static list
 * that serves as the queue. generateUpLoadObservable takes the first non-null record off that list
 * and posts it through NetLoader, and each subscriber's onCompleted builds the next observable
 * until the list is empty. A server or network error stops the chain and leaves the unsent rows in
 * the database. When started from PronounceSyncJobService, the job parameters are kept in a static
 * field so that syncEnd can finish that job.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.PronounceUploadResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PronounceSyncManager {

    private static final String TAG = "PronounceSync";

    /**
     * Set only by the job entry overload; syncEnd reads it when the context passed along is a
     * JobService.
     */
    private static JobParameters sParams;


    //本地发音练习数据
    private static List<LocalPronounceInfo> localPronounceInfoList;


    /**
     * Called by PronounceSyncJobService; stores the parameters and then runs the same sync as the
     * public overload.
     */
    static void startSync(JobParameters params, Context context) {
        sParams = params;
        startSync(context);
    }

    /**
     * 开始同步
     *
     * @param context context
     */
    public static void startSync(Context context) {


        // Replaces the shared list on each call; the upload chain removes items from this list as
        // it goes, so its size is the number of records still waiting to be sent.
        localPronounceInfoList = DBDataManager.selectLocalPronounceInfoList();


        startUpLoadPronounceInfo(context);

    }


    /**
     * 开始上传发音录音数据
     */
    private static void startUpLoadPronounceInfo(Context context) {

        // Null or empty means there is nothing to upload, so the job is finished straight away.
        if (localPronounceInfoList == null || localPronounceInfoList.isEmpty()) {

            Log.d(TAG, "startUpLoadVideoPair: no local new offer , next step --> end sync");

            syncEnd(context);

        } else {
            // The first round uses this anonymous subscriber, which holds the context strongly;
            // later rounds use UpLoadPronounceSubscriber, which behaves the same but holds the
            // context weakly.
            generateUpLoadObservable(context)
                    .subscribe(new YoucanSubscriber<PronounceUploadResult>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            Log.d(TAG, "onStart: generateUpLoadObservable");
                        }

                        @Override
                        public void onServerError(int code, String errorMsg) {
                            Log.d(TAG, "startUpLoadVideoPair onServerError: " + errorMsg + " " + code);
                            syncEnd(context);
                        }

                        @Override
                        public void onNetError(String errorMsg) {

                            Log.d(TAG, "startUpLoadVideoPair onNetError: " + errorMsg);

                            syncEnd(context);

                        }

                        @Override
                        public void onCompleted() {
                            // The record just sent was removed when its round was subscribed. For
                            // example, with three records loaded, this branch sees two left after
                            // the first upload, then one, then none, and only then ends the sync.
                            if (localPronounceInfoList.isEmpty()) {

                                Log.d(TAG, "startUpLoadVideoPair: next step --> end sync");
                                syncEnd(context);
                            } else {
                                generateUpLoadObservable(context).subscribe(new UpLoadPronounceSubscriber(context));
                            }
                        }

                        @Override
                        public void onNext(PronounceUploadResult result) {
                            // Rows are deleted only after a server result, so a failed upload
                            // keeps its database row even though it is already gone from the
                            // in-memory list for this run.
                            DBDataManager.deleteLocalPronounceInfoById(result.getId());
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
    private static Observable<PronounceUploadResult> generateUpLoadObservable(Context context) {
        // Each round emits at most one upload, because first() keeps only the first non-null
        // record; the observeOn scheduler is chosen when this chain is built, before that record
        // is removed.
        return Observable.from(localPronounceInfoList)
                .filter(pairInfoLocal -> pairInfoLocal != null)
                .first()
                .flatMap(localPronounceInfo -> {
                    // Removing the record here, at subscription time, is what moves the queue
                    // forward between rounds.
                    localPronounceInfoList.remove(localPronounceInfo);
                    return Observable.just(localPronounceInfo);
                })
                .flatMap(localPronounceInfo -> {
                    // Every value except soundAvgRate is turned into a string by concatenation,
                    // and startTime is always sent as "0".
                    Map map = new HashMap<>();
                    map.put("id", "" + localPronounceInfo.getId());
                    map.put("startTime", "0");
                    map.put("bookId", "" + localPronounceInfo.getBookId());
                    map.put("passId", "" + localPronounceInfo.getPassId());
                    map.put("soundAvgRate", localPronounceInfo.getSoundAvgRate());
                    map.put("soundTime", "" + localPronounceInfo.getTotalPronounceTime());
                    map.put("scores", "" + localPronounceInfo.getTotalScores());
                    return NetLoader.getInstance().commitPronounceData(map);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(localPronounceInfoList.isEmpty() ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    /**
     * 上传本地发音练习数据Subscriber
     */
    private static class UpLoadPronounceSubscriber extends YoucanSubscriber<PronounceUploadResult> {

        /**
         * Held weakly so the chain does not keep the context alive; if the context is cleared,
         * get() returns null, and syncEnd then does nothing because null is not a JobService.
         */
        private WeakReference<Context> mReference;

        UpLoadPronounceSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "startUpLoadNewOffers onStart: " + localPronounceInfoList.size());
        }

        @Override
        public void onServerError(int code, String errorMsg) {
            Log.d(TAG, "startUpLoadNewOffers onServerError: " + errorMsg + " " + code);
            syncEnd(mReference.get());
        }

        @Override
        public void onNetError(String errorMsg) {
            Log.d(TAG, "startUpLoadNewOffers onNetError: " + errorMsg);
            syncEnd(mReference.get());
        }

        @Override
        public void onCompleted() {
            if (localPronounceInfoList.isEmpty()) {
                Log.d(TAG, "startUpLoadNewOffers: next step --> end sync");
                syncEnd(mReference.get());
            } else {
                // Each round subscribes a fresh subscriber for the next record and passes on the
                // same weakly held context.
                generateUpLoadObservable(mReference.get()).subscribe(new UpLoadPronounceSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PronounceUploadResult result) {
            DBDataManager.deleteLocalPronounceInfoById(result.getId());
        }
    }

    /**
     * Finishes the job only on Lollipop or later and only when the context is a JobService; any
     * other context, or null, ends the sync without signalling anything.
     */
    private static void syncEnd(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context instanceof JobService) {
                ((JobService) context).jobFinished(sParams, false);
            }
        }
    }

}
