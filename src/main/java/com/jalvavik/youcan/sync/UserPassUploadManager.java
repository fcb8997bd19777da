/*
 * Uploads locally saved pass records to the server one per round, without a job to report back to.
 * It reads the same pending records as UserPassSyncManager, through the same query, into its own
 * static list. Each round removes the first non-null record, posts it through NetLoader, deletes
 * the database row named in the reply, and on completion starts the next round while records
 * remain. Errors are only logged, and they stop any further rounds.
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

public class UserPassUploadManager {
    private static final String TAG = "UserPassUpload";
    /**
     * Filled by startSync; each subscribed chain removes one entry from it. The callbacks check
     * whether it is empty to decide whether to go on.
     */
    private static List<UserLocalPassInfo> userLocalPassInfoList;

    public static void startSync(Context context) {
        userLocalPassInfoList = DBDataManager.selectUserLocalPassInfoList();
        startUpLoadPronounceInfo(context);
    }

    private static void startUpLoadPronounceInfo(Context context) {
        // There is nothing to send, so no chain is built; with no job involved, nothing else needs
        // ending.
        if (userLocalPassInfoList == null || userLocalPassInfoList.isEmpty()) {
            Log.d(TAG, "上传闯关记录: no local data ");
            return;
        }
        generateUpLoadObservable(context).subscribe(new YoucanSubscriber<PassUploadResult>() {
            @Override
            public void onStart() {
                super.onStart();
                Log.d(TAG, "onStart: 开始上传闯关记录");
            }

            @Override
            public void onServerError(int code, String err) {
                // Logged only. The failed record stays in the database but has left the list, and
                // since no next round starts, the later records in this run wait for the next
                // startSync.
                Log.d(TAG, "上传闯关记录失败 onServerError: " + err + " " + code);
            }

            @Override
            public void onNetError(String err) {
                Log.d(TAG, "上传闯关记录失败 onNetError: " + err);
            }

            @Override
            public void onCompleted() {
                // Empty means the record just sent was the last; otherwise another round starts
                // with a subscriber that holds the context weakly.
                if (userLocalPassInfoList.isEmpty()) {
                    Log.d(TAG, "上传闯关记录成功");
                }else {
                    generateUpLoadObservable(context).subscribe(new UpLoadUserPassInfoSubscriber(context));
                }
            }

            @Override
            public void onNext(PassUploadResult passUploadResult) {
                Log.d(TAG, "上传闯关记录结束，删除本地数据");
                // Runs only on a server reply, so a local row is removed only after its upload is
                // answered.
                DBDataManager.delUserLocalPassInfoById(passUploadResult.getId());
            }
        });
    }

    /**
     * Builds one round for a single record. The observeOn choice is evaluated here, before the
     * record is removed from the list.
     */
    private static Observable<PassUploadResult> generateUpLoadObservable(Context context) {
        return Observable.from(userLocalPassInfoList)
                .filter(v -> v != null)
                .first()
                .flatMap(user -> {
                    // Removal on subscription moves the next round on to the next record, whether
                    // or not this upload succeeds.
                    userLocalPassInfoList.remove(user);
                    return Observable.just(user);
                })
                .flatMap(user -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", user.getId() + "");
                    map.put("bookId", user.getBookId() + "");
                    map.put("passId", user.getPassId() + "");
                    // Divided by 1000; with a whole-number getter, a stored 90500 is sent as 90.
                    map.put("passTime", (user.getPassTime() / 1000) + "");
                    map.put("startTime", user.getStartTime() + "");
                    map.put("isExit", user.getIsExit() + "");
                    map.put("appVer", PackageUtils.getAppVersionName(context));
                    map.put("mobileVer", "android");
                    // JSON fields are sent only when non-empty, and passType is the record's own
                    // type.
                    if(!TextUtils.isEmpty(user.getWordsInfoJson())){
                        map.put("wordsInfo", user.getWordsInfoJson());
                    }
                    if(!TextUtils.isEmpty(user.getWrongDetailJson())){
                        map.put("wrongInfo", user.getWrongDetailJson());
                    }
                    map.put("scores", user.getScores() + "");
                    map.put("passType",user.getType() + "");
                    return NetLoader.getInstance().commitBreakthrough(map);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(userLocalPassInfoList.isEmpty()?AndroidSchedulers.mainThread():Schedulers.io());
    }

    /**
     * Handles every round after the first. Its context may come back null from the weak reference,
     * and that null is passed on to the next round.
     */
    private static class UpLoadUserPassInfoSubscriber extends YoucanSubscriber<PassUploadResult> {
        private WeakReference<Context> mReference;

        UpLoadUserPassInfoSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "开始上传闯关记录 onStart: " + userLocalPassInfoList.size());
        }

        @Override
        public void onServerError(int code, String err) {
            Log.d(TAG, "上传闯关记录失败 onServerError: " + err + " " + code);
        }

        @Override
        public void onNetError(String err) {
            Log.d(TAG, "上传闯关记录失败 onNetError: " + err);
        }

        @Override
        public void onCompleted() {
            if (userLocalPassInfoList.isEmpty()) {
                Log.d(TAG, "上传闯关记录完成");
            }else {
                generateUpLoadObservable(mReference.get()).subscribe(new UpLoadUserPassInfoSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PassUploadResult passUploadResult) {
            Log.d(TAG, "上传闯关记录结束，删除本地数据");
            DBDataManager.delUserLocalPassInfoById(passUploadResult.getId());
        }
    }
}
