/*
 * Refreshes locally cached user data from the server through two chains of POST requests.
 * updateContact caches the contact list, then either clears the stored study words or, when the
 * user has a book, replaces them with the review word list. updateBarrierInfo runs four steps in a
 * fixed order: a test score for the user's book, a test score for StaticVariable.bookInfo_school,
 * then the barrier word lists for bookInfo_word and bookInfo_school. Each step starts the next
 * from its response callback, or starts it at once when its book is missing, so one absent book
 * never stops the rest.
 */
package com.jalvavik.youcan.start;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalvavik.youcan.barrier.json.JsonWordTop;
import com.jalvavik.youcan.barrier.word.WordMainSave;
import com.jalvavik.youcan.barrier.word.WordMainSaveJson;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.ShareTool;

import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InfoUpdate {

    // 用户联系人
    public static void updateContact(final Activity context,
                              long system_time){
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/contracts/list",new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                return list;
            }

            @Override
            public void onResponse(String response, int type) {
                // An empty response leaves the previously cached contacts in place instead of
                // overwriting them.
                if (!TextUtils.isEmpty(response)) {
                    ShareTool.saveText("contact_cache", response);
                }
                UserInfo user = DBDataManager.getUserInfoByUserName(UserSPTool.getUserName());
                Long bookId = user == null ? null : user.getBookId();
                // A missing user or a book id of 0 means there is nothing to review, so stale
                // study words are cleared and the main screen is reached directly.
                if(bookId == null || bookId.longValue() == 0){
                    DBDataManager.deleteAllUserStudyWordInfo();
                    jumpToMain(context);
                }else {
                    getReviewWordList(bookId, context);
                }

            }
        });
    }

    /**
     * Fetches the review words for bookId on the IO scheduler and handles the result on the main
     * thread, so the database writes below run on the main thread.
     */
    private static void getReviewWordList(Long bookId,final Activity context){
        NetLoader.getInstance().getYoucanService().getReviewWordList(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<UserStudyWordInfo>>() {
                    public Observable<List<UserStudyWordInfo>> retryAfterGetSession() {
                        return Observable.empty();
                    }

                    // Server and network errors are only logged; on these paths nothing here calls
                    // jumpToMain.
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        Log.e("reviewWordList ", "onServerError："+errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        Log.e("reviewWordList ", "onNetError："+errorMsg);
                    }

                    // The jump to the main screen happens once the stream completes, after onNext
                    // has stored the list.
                    @Override
                    public void onCompleted() {
                        jumpToMain(context);
                    }

                    @Override
                    public void onNext(List<UserStudyWordInfo> list) {

                        // Deleting first makes the table hold exactly the server's list rather
                        // than a merge with older rows.
                        DBDataManager.deleteAllUserStudyWordInfo();
                        DBDataManager.saveUserStudyWordInfoList(list);
                        boolean showPlan = !list.isEmpty();
                    }
                });
    }



    // 更新闯关相关数据
    public static void updateBarrierInfo(Activity activity) {
        // Passes goto_main as false, so this refresh updates data but never calls jumpToMain.
        updateBarrierTop(activity, false);
    }

    /**
     * First step: stores the test score for the book on the logged-in user's record with index 0,
     * or skips straight to the school book step when there is no such book.
     */
    private static void updateBarrierTop(final Activity context, final boolean goto_main) {
        UserInfo user = DBDataManager.getUserInfoByUserName(UserSPTool.getUserName());
        final Long bookId = user == null ? null : user.getBookId();
        if (bookId == null || bookId <= 0) {
            updateBarrierTop2(context, goto_main);
            return;
        }
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/pass/test/get", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                list.put("bookId", bookId.longValue());
                return list;
            }

            @Override
            public void onResponse(String response, int type) {
                JsonWordTop json = JsonWordTop.getJsonObject(response);
                if (json != null) {
                    JsonWordTop.TopInfo top = json.getInfo();
                    // Score is the percent correct with integer division, e.g. 7 right and 3 wrong
                    // give 700 / 10 = 70; with no answers total is 0 and score stays -1.
                    int right = 0, score = -1;
                    if (top != null) {
                        right = top.getRightCounts();
                        int total = right + top.getWrongCounts();
                        if (total > 0) score = right * 100 / total;
                    }
                    WordMainSave.saveBeforeScore(score, right, 0);
                }
                // Called whether or not the response parsed, so a failed parse still lets the
                // chain continue.
                updateBarrierTop2(context, goto_main);
            }
        });
    }

    /**
     * Second step: same score request as updateBarrierTop but for StaticVariable.bookInfo_school,
     * saved with index 2.
     */
    private static void updateBarrierTop2(final Activity context, final boolean goto_main) {
        if (DBDataManager.getUserInfoByUserName(UserSPTool.getUserName()) == null) return;
        UserInfo user = DBDataManager.getUserInfoByUserName(UserSPTool.getUserName());
        if (user == null) return;
        // The book id comes from the shared StaticVariable.bookInfo_school, not from the user
        // record read above.
        final Long bookId = StaticVariable.bookInfo_school == null ? null : StaticVariable.bookInfo_school.getBookId();
        if (bookId == null || bookId <= 0) {
            updateBarrier(context, goto_main);
            return;
        }
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/pass/test/get", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                list.put("bookId", bookId.longValue());
                return list;
            }

            @Override
            public void onResponse(String response, int type) {
                JsonWordTop json = JsonWordTop.getJsonObject(response);
                if (json != null) {
                    JsonWordTop.TopInfo top = json.getInfo();
                    int right = 0, score = -1;
                    if (top != null) {
                        right = top.getRightCounts();
                        int total = right + top.getWrongCounts();
                        if (total > 0) score = right * 100 / total;
                    }
                    WordMainSave.saveBeforeScore(score, right, 2);
                }
                updateBarrier(context, goto_main);
            }
        });
    }

    /** 更新闯关数据 */
    private static void updateBarrier(final Activity context, final boolean goto_main) {
        if (StaticVariable.bookInfo_word == null || !StaticVariable.bookInfo_word.isDownload()) {
            updateBarrier2(context, goto_main);
            return;
        }
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/pass/words/list", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                // Reads StaticVariable.bookInfo_word again inside the callback, so the check above
                // has to still hold when the request parameters are built.
                list.put("bookId", StaticVariable.bookInfo_word.getBookId().longValue());
                return list;
            }

            @Override
            public void onResponse(String response, int type) {

                WordMainSaveJson json = WordMainSaveJson.getJsonObject(response);
                if (json != null) {
                    // Saved with index 0, matching the index used for the first score step; the
                    // school book uses 2.
                    StaticVariable.saveWordBarrier(json.getData(), json.getRealLastTime(), 0);
                }
                updateBarrier2(context, goto_main);
            }
        });
    }

    /**
     * Last step: the only place in the barrier chain that can call jumpToMain, and only when
     * goto_main is true.
     */
    private static void updateBarrier2(final Activity context, final boolean goto_main) {
        if (StaticVariable.bookInfo_school == null || !StaticVariable.bookInfo_school.isDownload()) {
            // Without a downloaded school book the chain ends here.
            if (goto_main) jumpToMain(context);
            return;
        }
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/pass/words/list", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList list, int type) {
                list.putToken();
                list.put("bookId", StaticVariable.bookInfo_school.getBookId().longValue());
                return list;
            }

            @Override
            public void onResponse(String response, int type) {

                WordMainSaveJson json = WordMainSaveJson.getJsonObject(response);
                if (json != null) {
                    StaticVariable.saveWordBarrier(json.getData(), json.getRealLastTime(), 2);
                }
                if (goto_main) {
                    jumpToMain(context);
                }
            }
        });
    }

    private static void jumpToMain(final Activity activity){
    }
}
