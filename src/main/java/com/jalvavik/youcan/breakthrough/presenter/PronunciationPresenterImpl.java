/*
 * Uploads one locally stored pronunciation practice record and reports the outcome to its view.
 * The record's fields are flattened into string parameters and sent on an io thread, and the reply
 * is handled on the main thread. A successful upload deletes the local row whose id the server
 * returns, then tells the view success. On a server or network error the view gets the error text
 * and nothing is deleted.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.util.Log;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.PronunciationContract;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.PronounceUploadResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PronunciationPresenterImpl extends BasePresenter implements PronunciationContract.PronunciationPresenter {

	private static final String TAG = "PronounceSync";
	private PronunciationContract.PronunciationView pronunciationView;

	public PronunciationPresenterImpl(PronunciationContract.PronunciationView pronunciationView){
		this.pronunciationView = pronunciationView;
	}

	@Override
	public void commitPronunciation(LocalPronounceInfo localPronounceInfo) {
		// The progress shown here is hidden on each outcome handled below (server error, network
		// error or a result), while onCompleted does nothing.
		pronunciationView.showLoadingProgress();

		Map<String, String> params = new HashMap<>();
		// Numbers are turned into strings by concatenating them with an empty string, because
		// every parameter value must be a String.
		params.put("id", localPronounceInfo.getId() + "");
		// startTime is always sent as zero for this upload.
		params.put("startTime", "0");
		params.put("bookId", localPronounceInfo.getBookId()+"");
		params.put("passId", localPronounceInfo.getPassId()+"");
		// soundAvgRate is already a String on the record and is passed through unchanged.
		params.put("soundAvgRate", localPronounceInfo.getSoundAvgRate());
		params.put("soundTime", localPronounceInfo.getTotalPronounceTime()+"");
		params.put("scores", localPronounceInfo.getTotalScores()+"");

		NetLoader.getInstance().commitPronounceData(params).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new YoucanSubscriber<PronounceUploadResult>() {
					@Override
					public void onServerError(int errorCode, String errorInfo) {
						Log.d(TAG, "上传发音练习数据失败，onServerError: " + errorInfo + " " + errorCode);
						pronunciationView.onError(errorInfo);
						pronunciationView.hideLoadingProgress();
					}

					@Override
					public void onNetError(String errorInfo) {
						Log.d(TAG, "上传发音练习数据失败 onNetError: " + errorInfo);
						pronunciationView.onError(errorInfo);
						pronunciationView.hideLoadingProgress();
					}

					@Override
					public void onCompleted() {

					}

					@Override
					public void onNext(PronounceUploadResult pronounceUploadResult) {
						Log.d(TAG, "上传发音练习数据结束，删除本地发音练习数据");
						pronunciationView.hideLoadingProgress();
						// The row to delete is picked by the id in the server's reply, not by the
						// id that was submitted.
						DBDataManager.deleteLocalPronounceInfoById(pronounceUploadResult.getId());
						pronunciationView.success();
					}
				});
	}
}
