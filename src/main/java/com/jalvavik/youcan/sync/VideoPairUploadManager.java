/*
 * Uploads locally saved video-pair study records to the server one at a time, deleting each local
 * record once the server returns a result for it. startSync loads all pending records into a
 * static list. Each upload removes the first non-null entry from that list and posts its fields,
 * and onCompleted chains the next upload until the list is empty. Errors are only logged: the
 * chain stops and the remaining records stay in the database.
 */
package com.jalvavik.youcan.sync;

import android.content.Context;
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

public class VideoPairUploadManager {
    private static final String TAG = "VideoPairUpload";

    /**
     * Snapshot of pending records for the current run; it is reloaded on every startSync call and
     * consumed one record per upload.
     */
    private static List<LocalVideoPairInfo> localVideoPairInfoList;

    // 手动调用的方法
    public static void startSync(Context context) {
        // Calling this again during a run replaces the list the running chain reads from, since
        // both share this static field.
        localVideoPairInfoList = DBDataManager.selectLocalVideoPairInfoList();
        startUpLoadVideoPair(context);
    }

    private static void startUpLoadVideoPair(final Context context) {

        // Nothing to upload, so the run ends here without touching the network.
        if (localVideoPairInfoList == null || localVideoPairInfoList.isEmpty()) {
            Log.d(TAG, "startUpLoadVideoPair: 无本地视频学习数据");
            return;
        }
        generateUpLoadObservable().subscribe(new YoucanSubscriber<VideoPairUploadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.d(TAG, "onStart: 开始上传本地视频学习数据");
            }

            @Override
            public void onServerError(int code, String msg) {
                // No retry or follow-up happens here, so the failed record and all later ones wait
                // until the next startSync.
                Log.d(TAG, "上传本地视频学习数据失败 onServerError: " + msg + " " + code);
            }

            @Override
            public void onNetError(String msg) {
                Log.d(TAG, "上传本地视频学习数据失败 onNetError: " + msg);
            }

            @Override
            public void onCompleted() {
                // The list shrinks in the removal step of generateUpLoadObservable, so emptiness
                // here means every loaded record has been sent.
                if (localVideoPairInfoList.isEmpty()) {
                    Log.d(TAG, "上传视频配对数据完成");
                } else {
                    //noinspection unchecked
                    generateUpLoadObservable().subscribe(new UpLoadVideoPairSubscriber(context));
                }
            }

            @Override
            public void onNext(VideoPairUploadResult result) {
                Log.d(TAG, "上传视频配对数据结束，删除本地数据");
                // The delete uses the id from the server's result, so a record is removed locally
                // only after a successful upload.
                DBDataManager.deleteLocalVideoPairInfoById(result.getId());
            }
        });
    }

    // 取出列表中第一条非空数据，从列表移除后上传
    private static Observable<VideoPairUploadResult> generateUpLoadObservable() {
        // Builds a single-record upload: null entries are skipped and only the first remaining one
        // is taken.
        return Observable.from(localVideoPairInfoList)
                .filter(info -> info != null)
                .first()
                .flatMap(info -> {
                    // Removing the record when the chain is subscribed is what lets onCompleted
                    // detect when the run is over.
                    localVideoPairInfoList.remove(info);
                    return Observable.just(info);
                })
                .flatMap(info -> {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", "" + info.getId());
                    // startTime is always sent as "0"; wordsInfo is omitted when its JSON is
                    // empty.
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

    /**
     * Subscriber for each upload after the first; the context is kept only weakly and is passed on
     * to each new subscriber in the chain.
     */
    private static class UpLoadVideoPairSubscriber extends YoucanSubscriber<VideoPairUploadResult> {

        private WeakReference<Context> mReference;

        UpLoadVideoPairSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "onStart: 开始上传本地视频学习数据");
        }

        @Override
        public void onServerError(int code, String msg) {
            Log.d(TAG, "上传本地视频学习数据失败 onServerError: " + msg + " " + code);
        }

        @Override
        public void onNetError(String msg) {
            Log.d(TAG, "上传本地视频学习数据失败 onNetError: " + msg);
        }

        @Override
        public void onCompleted() {
            if (localVideoPairInfoList.isEmpty()) {
                Log.d(TAG, "上传视频配对数据完成");
            } else {
                //noinspection unchecked
                generateUpLoadObservable().subscribe(new UpLoadVideoPairSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(VideoPairUploadResult result) {
            Log.d(TAG, "上传视频配对数据结束，删除本地数据");
            DBDataManager.deleteLocalVideoPairInfoById(result.getId());
        }
    }
}
