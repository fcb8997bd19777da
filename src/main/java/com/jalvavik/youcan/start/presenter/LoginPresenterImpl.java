/*
 * Runs the whole login sequence on an io thread and reports back to the view on the main thread.
 * login first turns the password into the form sent to the server and calls the login endpoint. It
 * then wipes the previous user's local data and stores the new session in the database, shared
 * preferences and the older static holders. After that it chains getReviewInfo, getContactList and
 * getMessageList one after another, and the view hears of success only when all three have
 * finished. The username and encoded password are kept in fields so that the second step of the
 * chain can save them.
 */
package com.jalvavik.youcan.start.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LonAndLatInfo;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.book.BookVersion;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.data.bean.review.ReviewInfoWrapper;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.start.contract.LoginContract;
import com.jalvavik.youcan.utils.base64.PasswordEncoder;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.ShareTool;
import com.jalvavik.youcan.utils.tools.UserTool;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenterImpl extends BasePresenter implements LoginContract.LoginPresenter
{
    private final LoginContract.LoginView mLoginView;
    private Context mContext;

    /**
     * Both fields are written at the start of each login and read in the second flatMap when the
     * account is saved; a later call overwrites them.
     */
    private String username;
    private String md5Password;

    public LoginPresenterImpl(LoginContract.LoginView loginView,Context context)
    {
        mLoginView = loginView;
        mContext = context;
    }

    @Override
    public void login(final Map<String, String> queryMap, boolean needEncode)
    {
        // Progress is hidden again in both error callbacks and in onCompleted.
        mLoginView.showLoadingProgress();
        username = queryMap.get("username");

        // needEncode goes straight to PasswordEncoder; the string it emits is both sent to the
        // server and kept in md5Password for saving.
        PasswordEncoder.encode(queryMap.get("password"), needEncode).flatMap(new Func1<String, Observable<Myself>>()
        {
            @Override
            public Observable<Myself> call(String passwordStr)
            {
                md5Password = passwordStr;
                return NetLoader.getInstance().getYoucanService().login(queryMap.get("username"), passwordStr, queryMap.get("deviceType"));
            }
        }).flatMap(new Func1<Myself, Observable<?>>()
        {
            @Override
            public Observable<?> call(Myself myself)
            {
                // Local data and stored user preferences are cleared before anything of the new
                // user is written, so no rows from an earlier account survive; the inserts below
                // depend on running after this.
                DBDataManager.clearData();
                UserSPTool.clearUserInfo();

                UserInfo userInfo = myself.getInfo();

                //保存地理位置信息到数据库
                if (userInfo.getLatLngInfoList() != null && userInfo.getLatLngInfoList().size() != 0)
                {
                    // Each location row is tagged with this user's id before the batch insert; a
                    // null or empty list skips both steps.
                    for (LonAndLatInfo lonAndLatInfo : userInfo.getLatLngInfoList())
                    {
                        lonAndLatInfo.setUserId(userInfo.getUserId());
                    }

                    DBDataManager.insertLonAndLatInfoList(userInfo.getLatLngInfoList());
                }

                //登录成功后即如数据库插入教材区域信息
                if (userInfo.getBookVersionList() != null && userInfo.getBookVersionList().size() != 0)
                {
                    // Book versions are tagged with the user id the same way before they are
                    // inserted.
                    for (BookVersion bookVersion : userInfo.getBookVersionList())
                    {
                        bookVersion.setUserId(userInfo.getUserId());

                        System.out.println(bookVersion.getName());
                    }
                    DBDataManager.insertBookVersionList(userInfo.getBookVersionList());
                }

                DBDataManager.insertUserInfo(userInfo);

                //用户数据初始化
                NetLoader.getInstance().changeTokenIdAfterLogin(myself.getToken());
                // changeTokenIdAfterLogin has already run at this point, before the follow-up
                // requests at the end of this step are created, so those requests are issued after
                // the token change.
                UserSPTool.saveToken(myself.getToken());
                UserSPTool.saveUserAccount(username, md5Password);
                UserSPTool.saveUserInfo(userInfo);
                // The old screens (PK tab, arena, ranking) read the same session through UserTool and ServerURL.
                UserTool.saveUserInfo(username, md5Password);
                UserTool.saveUserResult(myself.toJson(), myself);
                ServerURL.setUserToken(myself.getToken());
                ServerURL.setUserName(userInfo.getUsername());

                // With no user book, nothing about a book is saved and the resource URL step is
                // skipped.
                if (myself.getUserBook() != null)
                {
                    UserSPTool.saveUserBookInfo(myself.getUserBook());

                    BookInfo userBook = myself.getUserBook();
                    // The resource URL gets a .7z suffix and its old host prefix is swapped for
                    // another before the book row is saved; if the URL does not start with that
                    // prefix, only the suffix changes.
                    String resourUrl = userBook.getResourceUrl() + ".7z";
                    resourUrl = resourUrl.replace("http://word.example/resource/", "https://app.example/resource/");

                    System.out.println("resourUrl222:" + resourUrl);
                    userBook.setResourceUrl(resourUrl);

                    DBDataManager.insertBookInfo(myself.getUserBook());
                }

                SPUtils.putInt("isOutReview",userInfo.getIsOutPassReview());

                //绑定JPush别名
                JPushInterface.setAlias(
                        mContext,0,userInfo.getUsername()
                );

                //拉取数据
                return Observable.concat(
                        getReviewInfo(0L)
                        ,getContactList()
                        ,getMessageList()
                );
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new YoucanSubscriber<Object>()
        {
            // Any failure from the encoder, the login call or one of the three fetches ends the
            // chain here with its message; local writes already made in this chain stay in place.
            @Override
            public void onServerError(int errorCode, String errorMessage)
            {
                mLoginView.hideLoadingProgress();
                mLoginView.onError(errorMessage);
            }

            @Override
            public void onNetError(String errorMessage)
            {
                mLoginView.hideLoadingProgress();
                mLoginView.onError(errorMessage);
            }

            // Values from the three fetches are ignored here; their work is done inside their own
            // flatMap steps.
            @Override
            public void onNext(Object o)
            {

            }

            // Runs only after the login and all three fetches complete, because concat subscribes
            // to each source in turn.
            @Override
            public void onCompleted()
            {
                mLoginView.success();
                mLoginView.hideLoadingProgress();
            }
        });
    }

    /**
     * 拉取复习数据
     */
    public Observable<ReviewInfoWrapper> getReviewInfo(long bookInfoId)
    {

        // A null wrapper is filtered out, so nothing is deleted or saved and the stream just
        // completes; otherwise the old review rows are deleted before the new word list and book
        // list are stored.
        return NetLoader.getInstance().getYoucanService().getReviewInfo(bookInfoId).filter(new Func1<ReviewInfoWrapper, Boolean>()
        {
            @Override
            public Boolean call(ReviewInfoWrapper reviewInfoWrapper)
            {
                return reviewInfoWrapper != null;
            }
        }).flatMap(new Func1<ReviewInfoWrapper, Observable<ReviewInfoWrapper>>()
        {
            @Override
            public Observable<ReviewInfoWrapper> call(ReviewInfoWrapper reviewInfoWrapper)
            {
                DBDataManager.deleteReviewInfo();
                DBDataManager.saveUserStudyWordInfoList(reviewInfoWrapper.getUserStudyWordInfoList());
                DBDataManager.insertRealBookInfoList(reviewInfoWrapper.getBookList());

                return Observable.just(reviewInfoWrapper);
            }
        });
    }

    /**
     * 加载通讯录
     */
    public Observable<Boolean> getContactList()
    {
        // A non-null contact result is cached as Gson JSON under the contact_cache key, replacing
        // any earlier cache; a null result writes nothing.
        return NetLoader.getInstance().getYoucanService().getContactList().filter(new Func1<ContactInfo, Boolean>()
        {
            @Override
            public Boolean call(ContactInfo contactInfo)
            {
                return contactInfo != null;
            }
        }).flatMap(new Func1<ContactInfo, Observable<Boolean>>()
        {
            @Override
            public Observable<Boolean> call(ContactInfo contactInfo)
            {
                ShareTool.saveText("contact_cache",new Gson().toJson(contactInfo));
                return Observable.just(true);
            }
        });
    }

    /**
     * 获取消息列表
     */
    public Observable<Boolean> getMessageList()
    {
        // Fetches messages from 0L; a null or empty list is filtered out, so only a non-empty list
        // is inserted and true is emitted once for it.
        return NetLoader.getInstance().getYoucanService().getMessageList(0L)
                .filter(messageInfos -> messageInfos != null && messageInfos.size() != 0)
                .flatMap(messageInfos -> {
                    DBDataManager.insertMessageList(messageInfos);
                    return Observable.just(true);
                });
    }
}
