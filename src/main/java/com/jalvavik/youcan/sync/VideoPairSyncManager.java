/*
 * Uploads locally saved video-pair study records to the server one at a time, then deletes each
 * uploaded record from the local database. A run loads every pending record into a shared static
 * list; each upload takes the first non-null entry, removes it from that list and posts it, and
 * the subscriber's onCompleted starts the next upload while the list is not empty. Any server or
 * network error stops the chain. When the run stops, either by finishing or on an error, syncEnd
 * reports the job as finished if the run was started by a JobService.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;
import com.jalvavik.youcan.data.bean.VideoPairUploadResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPairSyncManager {
    private static final String TAG = "VideoPairSync";

    /**
     * Working copy of the pending records for the current run; it shrinks by one per upload, and
     * its emptiness alone decides whether onCompleted chains another upload.
     */
    private static List<LocalVideoPairInfo> localVideoPairInfoList;
    /**
     * Set only by the job entry point; syncEnd hands it to jobFinished, so a manual run leaves
     * whatever value an earlier job stored.
     */
    private static JobParameters sParams;

    // job 调用调用的 方法
    static void startSync(JobParameters params, Context context) {
        // Must be stored before the run starts, because any path through syncEnd may need it to
        // finish the job.
        sParams = params;
        startSync(context);
    }

    // 手动调用的方法
    public static void startSync(Context context) {
        // Replaces any list left over from an earlier run, so records not uploaded then are picked
        // up again from the database.
        localVideoPairInfoList = DBDataManager.selectLocalVideoPairInfoList();
        startUpLoadVideoPair(context);
    }

    private static void startUpLoadVideoPair(final Context context) {

        // With nothing to upload the job is finished at once instead of being left running.
        if (localVideoPairInfoList == null || localVideoPairInfoList.isEmpty()) {
            Log.d(TAG, "startUpLoadVideoPair: no local new offer , next step --> end sync");
            System.out.println("视频配对上传: no local data , next step --> end sync");
            syncEnd(context);
            return;
        }

        generateUpLoadObservable(context).subscribe(new YoucanSubscriber<VideoPairUploadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.d(TAG, "onStart: generateUpLoadObservable");
                System.out.println("开始上传视频配对，size：" + localVideoPairInfoList.size());
            }

            @Override
            public void onServerError(int code, String msg) {
                Log.d(TAG, "startUpLoadVideoPair onServerError: " + msg + " " + code);
                System.out.println("上传视频配对 onServerError: " + msg + " " + code);
                syncEnd(context);
            }

            @Override
            public void onNetError(String msg) {
                System.out.println("上传视频配对 onNetError: " + msg);
                syncEnd(context);
            }

            @Override
            public void onCompleted() {
                // The list is emptied by the removal step inside generateUpLoadObservable, not by
                // onNext, so after the last record's upload this branch ends the sync.
                if (localVideoPairInfoList.isEmpty()) {
                    Log.d(TAG, "startUpLoadVideoPair: next step --> end sync");
                    System.out.println("上传视频配对完成: next step --> end sync");
                    syncEnd(context);
                } else {
                    //noinspection unchecked
                    generateUpLoadObservable(context).subscribe(new UpLoadVideoPairSubscriber(context));
                }
            }

            @Override
            public void onNext(VideoPairUploadResult result) {
                // The local row is deleted only after the server returns a result, using the id
                // carried in that result.
                DBDataManager.deleteLocalVideoPairInfoById(result.getId());
            }
        });
    }

    // 取出列表中第一条非空数据，从列表移除后上传
    private static Observable<VideoPairUploadResult> generateUpLoadObservable(Context context) {
        // Each call builds a chain for exactly one record: null entries are skipped and only the
        // first remaining one is taken.
        return Observable.from(localVideoPairInfoList)
                .filter(info -> info != null)
                .first()
                .flatMap(info -> {
                    // The removal runs when the chain is subscribed, so by the following
                    // onCompleted the list is one shorter; with 3 records it takes 3 chained
                    // uploads before the list is empty.
                    localVideoPairInfoList.remove(info);
                    return Observable.just(info);
                })
                .flatMap(info -> {
                    Map<String, String> params = new HashMap<>();
                    // All values are sent as strings; startTime is always "0", and wordsInfo is
                    // added only when its JSON is non-empty.
                    params.put("id", "" + info.getId());
                    params.put("startTime", "0");
                    params.put("bookId", "" + info.getBookId());
                    params.put("passId", "" + info.getPassId());
                    params.put("videoTimes", info.getTotalVideoStudyTime());
                    params.put("pairTimes", info.getTotalWordPairTime());
                    params.put("pairRates", info.getTotalWordPairRates());
                    params.put("videoNativeTimes", info.getVideoTime());
                    if (!TextUtils.isEmpty(info.getWordsInfoJson()))
                        params.put("wordsInfo", info.getWordsInfoJson());
                    params.put("isFinish", "" + info.getIsFinish());
                    return NetLoader.getInstance().commitVideoAndWordPairData(params);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(localVideoPairInfoList.isEmpty() ? AndroidSchedulers.mainThread() : Schedulers.io());
    }

    private static void syncEnd(Context context) {
        // jobFinished is called only on API 21+ and only for a JobService context; false asks for
        // no reschedule, and a null context, as the weak reference may return, makes this a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context instanceof JobService) {
            ((JobService) context).jobFinished(sParams, false);
        }
    }

    /**
     * Handles every upload after the first; it holds the context only weakly, so a long chain does
     * not keep it alive.
     */
    private static class UpLoadVideoPairSubscriber extends YoucanSubscriber<VideoPairUploadResult> {

        private WeakReference<Context> mReference;

        UpLoadVideoPairSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "startUpLoadNewOffers onStart: " + localVideoPairInfoList.size());
            System.out.println("开始上传视频配对，size：" + localVideoPairInfoList.size());
        }

        @Override
        public void onServerError(int code, String msg) {
            Log.d(TAG, "startUpLoadNewOffers onServerError: " + msg + " " + code);
            System.out.println("上传视频配对 onServerError: " + msg + " " + code);
            // An error ends the run; records not yet uploaded stay in the database for the next
            // sync.
            syncEnd(mReference.get());
        }

        @Override
        public void onNetError(String msg) {
            Log.d(TAG, "startUpLoadNewOffers onNetError: " + msg);
            System.out.println("上传视频配对 onNetError: " + msg);
            syncEnd(mReference.get());
        }

        @Override
        public void onCompleted() {
            if (localVideoPairInfoList.isEmpty()) {
                Log.d(TAG, "startUpLoadNewOffers: next step --> end sync");
                System.out.println("上传视频配对完成: next step --> end sync");
                syncEnd(mReference.get());
            } else {
                //noinspection unchecked
                generateUpLoadObservable(mReference.get())
                        .subscribe(new UpLoadVideoPairSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(VideoPairUploadResult result) {
            DBDataManager.deleteLocalVideoPairInfoById(result.getId());
        }
    }
}
