/*
 * Uploads locally saved pass records one per round and tells the job scheduler when the run is
 * over. A job service calls the package-private startSync with its JobParameters, which are kept
 * in a static field. The public overload loads the pending records into a static list and starts
 * the first round. Each round takes the first non-null record off the list, posts it through
 * NetLoader, deletes the matching database row on a reply, and on completion starts another round
 * while records remain. The empty start, any server or network error and the final completion all
 * lead to syncEnd.
 */
package com.jalvavik.youcan.sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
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

public class UserPassSyncManager {
    private static final String TAG = "UserPassSync";
    /**
     * Shared by all rounds. It is filled once per startSync and loses one entry each time a chain
     * is subscribed. The callbacks check whether it is empty to choose between starting another
     * round and ending the run.
     */
    private static List<UserLocalPassInfo> userLocalPassInfoList;
    /**
     * The parameters from the last job that started a sync, kept so syncEnd can pass them to
     * jobFinished. The public startSync(Context) leaves this field unchanged.
     */
    private static JobParameters sParams;

    /**
     * Stores the parameters before anything else, because syncEnd reads them whenever the run
     * ends.
     */
    static void startSync(JobParameters params, Context context) {
        sParams = params;
        startSync(context);
    }

    public static void startSync(Context context){
        userLocalPassInfoList = DBDataManager.selectUserLocalPassInfoList();
        startUpLoadPronounceInfo(context);
    }

    private static void startUpLoadPronounceInfo(Context context) {
        // With nothing to upload, the run ends at once, so the job is still finished rather than
        // left open.
        if(userLocalPassInfoList == null || userLocalPassInfoList.isEmpty()){
            Log.d(TAG, "startUpLoadVideoPair: no local new offer , next step --> end sync");
            System.out.println("上传闯关记录: no local data , next step --> end sync");
            syncEnd(context);
            return;
        }
        generateUpLoadObservable(context).subscribe(new YoucanSubscriber<PassUploadResult>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        Log.d(TAG, "onStart: 开始上传闯关记录");
                        System.out.println("onStart: 开始上传闯关记录，size："+userLocalPassInfoList.size());
                    }

                    @Override
                    public void onServerError(int code, String err) {
                        Log.d(TAG, "上传闯关记录失败 onServerError: " + err + " " + code);
                        System.out.println("上传闯关记录失败 onServerError: " + err + " " + code);
                        // Any failure ends the whole run. The failed record stays in the database,
                        // and the rest of the list waits until the next startSync reloads it.
                        syncEnd(context);
                    }

                    @Override
                    public void onNetError(String err) {
                        Log.d(TAG, "上传闯关记录失败 onNetError: " + err);
                        System.out.println("上传闯关记录失败 onNetError: " + err);
                        syncEnd(context);
                    }

                    @Override
                    public void onCompleted() {
                        // An empty list means the record just sent was the last; otherwise the
                        // next round continues with a subscriber that holds the context weakly.
                        if (userLocalPassInfoList.isEmpty()) {
                            Log.d(TAG, "上传闯关记录成功: next step --> end sync");
                            System.out.println("上传闯关记录完成: next step --> end sync");
                            syncEnd(context);
                        }else{
                            generateUpLoadObservable(context).subscribe(new UpLoadUserPassInfoSubscriber(context));
                        }
                    }

                    @Override
                    public void onNext(PassUploadResult passUploadResult) {
                        // Deletes by the id the server returns, so a local row goes only once its
                        // upload has been answered.
                        DBDataManager.delUserLocalPassInfoById(passUploadResult.getId());
                    }

                });
    }

    /**
     * Builds one upload round for a single record. The observeOn choice is made here, when the
     * chain is built, before the record is removed from the list.
     */
    private static Observable<PassUploadResult> generateUpLoadObservable(Context context) {
        return Observable.from(userLocalPassInfoList)
                .filter(v -> v != null)
                .first()
                .flatMap(user -> {
                    // Removing the record on subscription is what moves the next round on to the
                    // next record, whatever this upload's outcome.
                    userLocalPassInfoList.remove(user);
                    return Observable.just(user);
                })
                .flatMap(user -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", user.getId() + "");
                    map.put("bookId", user.getBookId() + "");
                    map.put("passId", user.getPassId() + "");
                    // Divided by 1000 before sending; with a whole-number getter, 90500 goes out
                    // as 90.
                    map.put("passTime", (user.getPassTime() / 1000) + "");
                    map.put("startTime", user.getStartTime() + "");
                    map.put("isExit", user.getIsExit() + "");
                    map.put("appVer", PackageUtils.getAppVersionName(context));
                    map.put("mobileVer", "android");
                    // Each JSON field is sent only when it is non-empty, and passType comes from
                    // the record's own type.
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

    private static void syncEnd(Context context) {
        // JobService exists from API 21, and only a JobService can finish a job. Any other
        // context, including null from a cleared weak reference, makes this call do nothing.
        // Passing false asks the scheduler not to reschedule the job.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context instanceof JobService) {
            ((JobService)context).jobFinished(sParams, false);
        }
    }

    private static class UpLoadUserPassInfoSubscriber extends YoucanSubscriber<PassUploadResult> {
        /**
         * Held weakly, so get() may yield null once the context is collected. syncEnd tolerates
         * null, and the next round receives it as its context.
         */
        private WeakReference<Context> mReference;

        UpLoadUserPassInfoSubscriber(Context context) {
            mReference = new WeakReference<>(context);
        }

        @Override
        public void onStart() {
            super.onStart();
            Log.d(TAG, "开始上传闯关记录 onStart: " + userLocalPassInfoList.size());
            System.out.println("开始上传闯关记录 onStart: " + userLocalPassInfoList.size());
        }

        @Override
        public void onServerError(int code, String err) {
            Log.d(TAG, "上传闯关记录失败 onServerError: " + err + " " + code);
            System.out.println("上传闯关记录失败 onServerError: " + err + " " + code);
            syncEnd(mReference.get());
        }

        @Override
        public void onNetError(String err) {
            Log.d(TAG, "上传闯关记录失败 onNetError: " + err);
            System.out.println("上传闯关记录失败 onNetError: " + err);
            syncEnd(mReference.get());
        }

        @Override
        public void onCompleted() {
            if (userLocalPassInfoList.isEmpty()) {
                Log.d(TAG, "上传闯关记录完成: next step --> end sync");
                System.out.println("上传闯关记录完成: next step --> end sync");
                syncEnd(mReference.get());
            }else {
                generateUpLoadObservable(mReference.get()).subscribe(new UpLoadUserPassInfoSubscriber(mReference.get()));
            }
        }

        @Override
        public void onNext(PassUploadResult passUploadResult) {
            DBDataManager.delUserLocalPassInfoById(passUploadResult.getId());
        }
    }
}
