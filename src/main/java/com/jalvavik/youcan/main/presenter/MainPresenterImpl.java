/*
 * Loads course and pass data for the main screen, caches it in the local database, and checks for
 * a newer app version. initData shows a progress indicator, then fetches either the course list
 * alone (no pass id) or courses and then pass details. Inside a flatMap, each fetch replaces its
 * database table before it re-emits the list. The view hears only of completion or an error, never
 * the data itself, and the progress indicator is hidden in both cases. getNewVersion runs on its
 * own and forwards its result or error to the view.
 */
package com.jalvavik.youcan.main.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.checkversion.VersionBean;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.main.contract.MainContract;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MainPresenterImpl extends BasePresenter implements MainContract.MainPresenter
{

    private final MainContract.MainView mainView;

    public MainPresenterImpl(MainContract.MainView mainView)
    {
        this.mainView = mainView;
    }


    @Override
    public void initData(Long passId)
    {
        mainView.showLoadingProgress();

        // A null or zero pass id counts as no pass, so only courses are loaded: initData(0L) skips
        // the pass detail request entirely.
        if (passId == null || passId == 0)
        {
            getAllCourses()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YoucanSubscriber<Object>()
                    {
                        @Override
                        public void onServerError(int statusCode, String msg)
                        {
                            mainView.hideLoadingProgress();
                            mainView.onError(msg);
                        }

                        @Override
                        public void onNetError(String errorMsg)
                        {
                            mainView.hideLoadingProgress();
                            mainView.onError(errorMsg);
                        }

                        @Override
                        public void onCompleted()
                        {
                            // success fires only once the stream completes, after the flatMap has
                            // already rewritten the database, so the view can read the new rows.
                            mainView.success();
                            mainView.hideLoadingProgress();
                        }

                        // Emitted lists are ignored here; the data reaches the view through the
                        // database instead.
                        @Override
                        public void onNext(Object o)
                        {

                        }
                    });

        }
        else
        {   // 以登录，获取课程内容
            // concat subscribes to the pass detail request only after the course stream completes.
            // The two tables are rewritten in that order, and an error in the course fetch stops
            // the pass fetch.
            Observable.concat(
                    getAllCourses(),
                    getPassDetailInfo(passId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YoucanSubscriber<Object>()
                    {
                        @Override
                        public void onServerError(int statusCode, String msg)
                        {
                            mainView.hideLoadingProgress();
                            mainView.onError(msg);
                        }

                        @Override
                        public void onNetError(String errorMsg)
                        {
                            mainView.hideLoadingProgress();
                            mainView.onError(errorMsg);
                        }

                        @Override
                        public void onCompleted()
                        {
                            mainView.success();
                            mainView.hideLoadingProgress();
                        }

                        @Override
                        public void onNext(Object o)
                        {

                        }
                    });
        }


    }

    /**
     * Fetches all courses, rewrites each resource url and replaces the stored book info rows with
     * the result. A null list skips the database step but is still emitted.
     */
    private Observable<List<BookInfo>> getAllCourses()
    {
        return NetLoader.getInstance().getYoucanService().getAllCourses()

                .flatMap(new Func1<List<BookInfo>, Observable<List<BookInfo>>>()
                {
                    @Override
                    public Observable<List<BookInfo>> call(List<BookInfo> bookInfo)
                    {

                        if (bookInfo != null)
                        {
                            for(BookInfo info:bookInfo){
                                // Appends the .7z suffix, then swaps the old host prefix for the
                                // download host prefix; a url without that prefix keeps its host
                                // and only gains the suffix.
                                String resourUrl=  (info.getResourceUrl()+".7z").replace("http://words.example/app/","https://downloads.example/app/");
                                System.out.println("resourUrl:"+resourUrl);
                                info.setResourceUrl(resourUrl);
                            }
                            //更新数据库
                            DBDataManager.delAllBookInfos();
                            // Insertion follows deletion of every row, so the table ends up
                            // holding only this response's list.
                            DBDataManager.insertBookInfoList(bookInfo);
                        }
                        return Observable.just(bookInfo);
                    }
                });
    }

    /**
     * Fetches the user's pass details for passId, replaces the stored pass info rows with the
     * wrapper's list, and emits that list.
     */
    private Observable<List<UserPassInfo>> getPassDetailInfo(Long passId)
    {
        return NetLoader.getInstance().getYoucanService().getPassDetailInfo(passId)
                .flatMap(new Func1<UserPassInfoWrapper, Observable<List<UserPassInfo>>>()
                {
                    @Override
                    public Observable<List<UserPassInfo>> call(UserPassInfoWrapper userPassInfoWrapper)
                    {

                        DBDataManager.delAllUserPassInfo();
                        DBDataManager.saveUserPassInfoListToDB(userPassInfoWrapper.getUserPassInfoList());

                        return Observable.just(userPassInfoWrapper.getUserPassInfoList());
                    }
                });
    }

    @Override
    public void getNewVersion(String osType, int versionCode) {
        // The result goes straight to showNewVersion, and both error kinds go to onError without
        // touching the loading indicator, which this call never shows.
        Subscription subscription = NetLoader.getInstance().getYoucanService().getNewVersion(osType, versionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<VersionBean>() {
                    @Override
                    public void onServerError(int statusCode, String msg) {
                        mainView.onError(msg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        mainView.onError(errorMsg);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(VersionBean versionBean) {
                        mainView.showNewVersion(versionBean);
                    }
                });
        // Added to the composite subscription so it is tracked with the presenter's other
        // requests.
        mCompositeSubscription.add(subscription);
    }
}
