/*
 * Drives the review screen. It loads the user's study words from the local database and uploads a
 * finished review record to the server. Both jobs run on an io thread and deliver results on the
 * main thread, showing the view's loading progress first and hiding it on every outcome. Both
 * subscriptions are added to the inherited mCompositeSubscription. After a successful upload the
 * view is told success, and then the local review row named by the server's returned id is
 * deleted.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.ReviewContract;
import com.jalvavik.youcan.checkversion.PackageUtils;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.PassUploadResult;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReviewPresenterImpl extends BasePresenter implements ReviewContract.ReviewPresenter {

	private ReviewContract.ReviewView reviewView;

	private Context mContext;
	private Gson gson;

	/**
	 * The context is used only to read the app version name in commitReviewInfo.
	 */
	public ReviewPresenterImpl(ReviewContract.ReviewView reviewView, Context context){
		this.reviewView = reviewView;
		mContext = context;
		gson = new Gson();
	}

	@Override
	public void getReviewWordList(){
		reviewView.showLoadingProgress();
		// Null lists are filtered out, so on a null result onNext never fires; onCompleted then
		// hides the loading progress.
		Subscription subscription = DBDataManager.getUserStudyWordInfoListObservable()
				.filter(new Func1<List<UserStudyWordInfo>, Boolean>() {
					@Override
					public Boolean call(List<UserStudyWordInfo> userStudyWordInfoList) {
						return userStudyWordInfoList != null;
					}
				}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new YoucanSubscriber<List<UserStudyWordInfo>>() {
					@Override
					public void onServerError(int errorCode, String errorInfo) {
						reviewView.hideLoadingProgress();
						reviewView.onError(errorInfo);
					}

					@Override
					public void onNetError(String errorInfo) {
						reviewView.hideLoadingProgress();
						reviewView.onError(errorInfo);
					}

					@Override
					public void onCompleted() {
						reviewView.hideLoadingProgress();
					}

					@Override
					public void onNext(List<UserStudyWordInfo> userStudyWordInfoList) {
						reviewView.hideLoadingProgress();
						reviewView.showReviewWordList(userStudyWordInfoList);
					}
				});
		// Added so this query can be unsubscribed together with the presenter's other
		// subscriptions.
		mCompositeSubscription.add(subscription);
	}

	@Override
	public void commitReviewInfo(UserLocalPassInfo userLocalPassInfo) {
		Map<String, String> params = new HashMap<>();
		params.put("id", userLocalPassInfo.getId() + "");
		params.put("bookId", userLocalPassInfo.getBookId() + "");
		params.put("passId", userLocalPassInfo.getPassId() + "");
		// The stored time is divided by 1000 to send seconds; for an integral value, 95500 becomes
		// 95 because the remainder is dropped.
		params.put("passTime", userLocalPassInfo.getPassTime() / 1000L + "");//单位为秒
		params.put("startTime", userLocalPassInfo.getStartTime() + "");
		params.put("isExit", userLocalPassInfo.getIsExit() + "");
		params.put("appVer", PackageUtils.getAppVersionName(mContext));
		// mobileVer carries the platform name, not a version number.
		params.put("mobileVer", "android");
		params.put("wordsInfo", userLocalPassInfo.getWordsInfoJson());
		// wrongInfo is left out entirely when there is no wrong-answer detail, whereas wordsInfo
		// above is always sent.
		if (!TextUtils.isEmpty(userLocalPassInfo.getWrongDetailJson())) {
			params.put("wrongInfo", userLocalPassInfo.getWrongDetailJson());
		}
		params.put("scores", userLocalPassInfo.getScores() + "");
		// passType and isOutPassReview are fixed for every review upload from this presenter.
		params.put("passType", "4");
		params.put("isOutPassReview", "1");

		// Progress is shown only after the parameters are built, so an exception while reading the
		// record leaves no spinner on screen.
		reviewView.showLoadingProgress();
		// This upload calls the service object directly, while the pronunciation and video uploads
		// go through NetLoader helper methods.
		Subscription subscription = NetLoader.getInstance().getYoucanService()
				.commitBreakthrough(params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new YoucanSubscriber<PassUploadResult>() {
					@Override
					public void onServerError(int errorCode, String errorInfo) {
						reviewView.hideLoadingProgress();
						reviewView.onError(errorInfo);
					}

					@Override
					public void onNetError(String errorInfo) {
						reviewView.hideLoadingProgress();
						reviewView.onError(errorInfo);
					}

					// Nothing happens here, because progress is already hidden in onNext or in the
					// error callbacks.
					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(PassUploadResult passUploadResult) {
						reviewView.hideLoadingProgress();
						// The view hears success before the local row is deleted, and the deletion
						// uses the id the server returned.
						reviewView.success();
						DBDataManager.deleteUserLocalReviewInfoById(passUploadResult.getId());
					}
				});
		mCompositeSubscription.add(subscription);
	}
}
