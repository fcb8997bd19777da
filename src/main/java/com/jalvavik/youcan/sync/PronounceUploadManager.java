/*
 * Uploads locally stored pronunciation practice records one by one outside of any scheduled job,
 * deleting each database row once the server returns its id. startSync loads the rows into a
 * static list that acts as the queue. generateUpLoadObservable removes the first non-null entry
 * and posts it through NetLoader, and onCompleted starts the next round while entries remain.
 * Errors are only logged, which ends the chain and keeps the remaining rows in the database. No
 * job is involved, so nothing is signalled when a run ends.
 */
package com.jalvavik.youcan.sync;

import android.content.Context;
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

public class PronounceUploadManager {

    private static final String TAG = "PronounceUpload";

    /**
     * Reloaded on every startSync call; each record is removed from it just before that record is
     * uploaded, so its size is the number still waiting.
     */
    private static List<LocalPronounceInfo> localPronounceInfoList;

    public static void startSync(Context context) {

        localPronounceInfoList = DBDataManager.selectLocalPronounceInfoList();

        startUpLoadPronounceInfo(context);
    }


    /**
     * 开始上传发音录音数据
     */
    private static void startUpLoadPronounceInfo(Context context) {

        // A null or empty list only logs a message, and no upload is started.
        if (localPronounceInfoList == null || localPronounceInfoList.isEmpty()) {
            Log.d(TAG, "无发音练习本地数据，无需上传！");
        } else {
            generateUpLoadObservable()
                    .subscribe(new YoucanSubscriber<PronounceUploadResult>() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            Log.d(TAG, "onStart: generateUpLoadObservable");
                        }

                        // A failure ends this run because no next round is subscribed; the failed
                        // record stays in the database but is no longer in the list.
                        @Override
                        public void onServerError(int code, String errorMsg) {
                            Log.d(TAG, "上传发音练习数据失败，onServerError: " + errorMsg + " " + code);
                        }

                        @Override
                        public void onNetError(String errorMsg) {
                            Log.d(TAG, "上传发音练习数据失败 onNetError: " + errorMsg);
                        }

                        @Override
                        public void onCompleted() {
                            // For example, with two records loaded, the first round leaves one, so
                            // a second round is subscribed; after that round the list is empty and
                            // the run stops.
                            if (localPronounceInfoList.isEmpty()) {

                                Log.d(TAG, "上传发音练习数据完成");
                            } else {
                                // The context is only passed along to the next subscriber; the
                                // upload itself does not use it.
                                generateUpLoadObservable().subscribe(new UpLoadPronounceSubscriber(context));
                            }
                        }

                        @Override
                        public void onNext(PronounceUploadResult result) {
                            Log.d(TAG, "上传发音练习数据结束，删除本地发音练习数据");
                            DBDataManager.deleteLocalPronounceInfoById(result.getId());

                        }
                    });
        }
    }

    /**
     * 上传对象generate
     *
     * @return Observable
     */
    private static Observable<PronounceUploadResult> generateUpLoadObservable() {
        // Each round uploads at most one record, because first() takes the first non-null entry;
        // the observeOn choice is made when this chain is built, before that entry is removed.
        return Observable.from(localPronounceInfoList)
                .filter(pairInfoLocal -> pairInfoLocal != null)
                .first()
                .flatMap(localPronounceInfo -> {
                    // Removing the record at subscription time is what makes the next round pick
                    // the following entry.
                    localPronounceInfoList.remove(localPronounceInfo);
                    return Observable.just(localPronounceInfo);
                })
                .flatMap(localPronounceInfo -> {
                    // Values are sent as strings except soundAvgRate, which is put in as returned;
                    // startTime is fixed at "0".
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
         * Only forwarded to the next round's subscriber; nothing in this class reads the context
         * itself.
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
            // Errors end the chain here as well; the unsent rows stay in the database until a
            // later startSync reloads them.
            Log.d(TAG, "上传发音练习数据失败 onServerError: " + errorMsg + " " + code);
        }

        @Override
        public void onNetError(String errorMsg) {
            Log.d(TAG, "上传发音练习数据失败 onNetError: " + errorMsg);
        }

        @Override
        public void onCompleted() {
            if (localPronounceInfoList.isEmpty()) {
                Log.d(TAG, "上传发音练习数据完成");
            } else {
                generateUpLoadObservable().subscribe(new UpLoadPronounceSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PronounceUploadResult result) {
            Log.d(TAG, "上传发音练习数据结束，删除本地发音练习数据");
            // The row deleted is the one named by the id in the server result.
            DBDataManager.deleteLocalPronounceInfoById(result.getId());
        }
    }

}
