/*
 * Uploads one locally stored video-study and word-pairing record and reports the result to its
 * view. Progress is shown, the record is packed into string parameters and sent on an io thread,
 * and the reply is handled on the main thread. On success, the local record with the id from the
 * server's reply is deleted before the view is told success. On a server or network error the view
 * receives the message and nothing is deleted.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.VideoPairContract;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;
import com.jalvavik.youcan.data.bean.VideoPairUploadResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPairPresenterImpl extends BasePresenter implements VideoPairContract.VideoPairPresenter {

	private static final String TAG = "PronounceSync";
	private VideoPairContract.VideoPairView videoPairView;

	public VideoPairPresenterImpl(VideoPairContract.VideoPairView videoPairView){
		this.videoPairView = videoPairView;
	}

	@Override
	public void commitVideoPair(LocalVideoPairInfo localVideoPairInfo) {

		videoPairView.showLoadingProgress();

		Map<String, String> params = new HashMap<>();
		params.put("id", localVideoPairInfo.getId()+"");
		// startTime is always sent as zero for this upload, just as in the pronunciation upload.
		params.put("startTime", "0");
		params.put("bookId", localVideoPairInfo.getBookId()+"");
		params.put("passId", localVideoPairInfo.getPassId()+"");
		// These four timing and rate values are already Strings on the record and are sent without
		// conversion.
		params.put("videoTimes", localVideoPairInfo.getTotalVideoStudyTime());
		params.put("pairTimes", localVideoPairInfo.getTotalWordPairTime());
		params.put("pairRates", localVideoPairInfo.getTotalWordPairRates());
		params.put("videoNativeTimes", localVideoPairInfo.getVideoTime());
		// wordsInfo is included only when it is non-empty; TextUtils.isEmpty treats null and an
		// empty string alike, so neither of them is sent.
		if (!TextUtils.isEmpty(localVideoPairInfo.getWordsInfoJson())) {
			params.put("wordsInfo", localVideoPairInfo.getWordsInfoJson());
		}
		// isFinish is always sent, converted to a string.
		params.put("isFinish", localVideoPairInfo.getIsFinish()+"");

		NetLoader.getInstance().commitVideoAndWordPairData(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new YoucanSubscriber<VideoPairUploadResult>() {
					@Override
					public void onServerError(int errorCode, String errorInfo) {
						Log.d(TAG, "上传本地视频学习数据失败 onServerError: " + errorInfo + " " + errorCode);
						// Both error paths report the error before hiding progress, the reverse of
						// the order used on success.
						videoPairView.onError(errorInfo);
						videoPairView.hideLoadingProgress();
					}

					@Override
					public void onNetError(String errorInfo) {
						Log.d(TAG, "上传本地视频学习数据失败 onNetError: " + errorInfo);
						videoPairView.onError(errorInfo);
						videoPairView.hideLoadingProgress();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(VideoPairUploadResult videoPairUploadResult) {
						Log.d(TAG, "上传视频配对数据结束，删除本地数据");
						videoPairView.hideLoadingProgress();
						DBDataManager.deleteLocalVideoPairInfoById(videoPairUploadResult.getId());
						videoPairView.success();
					}
				});
	}
}
