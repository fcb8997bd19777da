/*
 * Runs a pronunciation drill over the words selected for one unit, then opens DoBarrier. Each
 * selected word is shown twice in a row, first as the bare word and then as its example sentence,
 * with picture, translation and audio. The user reads aloud and the speech evaluator scores the
 * reading. doneList records every step and curr_index points into it, so buttons and swipes can
 * move back and forth, while is_sentence says which form is shown and flips on every step. A score
 * of at least 3.75 of 5 advances automatically; reaching the end, the menu, or the offline dialog
 * uploads study time and hands off to DoBarrier.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.json.JsonBook.PassData;
import com.jalvavik.youcan.barrier.json.JsonBook.PassData.QuesData;
import com.jalvavik.youcan.barrier.json.JsonWord;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.GestureScrollView;
import com.jalvavik.youcan.utils.views.VoiceLineView;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PracticePronounce extends JinyouBaseTActivity {
	@BindView(R.id.practice_tv_sentence)
	TextView practiceTvSentence;
	@BindView(R.id.practice_iv_read)
	ImageView practiceIvRead;
	@BindView(R.id.practice_line_read)
	VoiceLineView practiceLineRead;
	@BindView(R.id.practice_tv_fail)
	TextView practiceTvFail;
	@BindView(R.id.practice_btn_read)
	ImageButton practiceBtnRead;
	@BindView(R.id.practice_iv_img)
	ImageView practiceIvImg;
	@BindView(R.id.practice_btn_last)
	FrameLayout practiceBtnLast;
	@BindView(R.id.practice_btn_next)
	FrameLayout practiceBtnNext;
	@BindView(R.id.practice_scroll)
	GestureScrollView practiceScroll;

	@BindView(R.id.practice_tv_translate)
	TextView practiceTvTranslate;

	private String root_path;
	private int itemId = 0;
	/**
	 * Word details for the whole book, searched by id in getWord; stays null when the book's word
	 * list is missing, in which case the activity finishes.
	 */
	private List<JsonWord> wordList;
	private JsonWord word_curr;
	/**
	 * Questions of the current unit, kept only when their word id is in ids_sel, in book order.
	 */
	private List<QuesData> barList;
	/**
	 * Word ids whose sentence step has already been handed out; getNextItem skips these, so a word
	 * is finished only after both its forms.
	 */
	private List<Long> ids;
	/**
	 * History of every step shown, one entry per step, so each word appears twice: word form, then
	 * sentence form.
	 */
	private List<QuesData> doneList;
	/**
	 * Index into doneList of the step on screen; -1 before the first step.
	 */
	private int curr_index;
	private DoBarrierMedia media;
	/**
	 * Set in onDestroy so an evaluator result that arrives after the screen is gone is ignored.
	 */
	private boolean is_leave = false;
	private SpeechEvaluator mSpeechEvaluator;
	private EvaluatorListener mEvaluatorListener;

	private final int RIGHT = 0;
	private final int LEFT = 1;
	private GestureDetector gestureDetector;// 滑动手势
	/**
	 * Set to 1 while a swipe is handled and to 2 after the end-of-list toast; gotoNextItem uses it
	 * to tell a swipe apart from other callers.
	 */
	private int is_gesture = 0;

	/**
	 * Same scheme as is_gesture, for the next button.
	 */
	private int is_click = 0;
	/**
	 * Length of the current run of readings scoring at least 4.5, updated by onReadBest.
	 */
	private int best_count = 0;
	/**
	 * Whether the previous evaluated reading scored at least 4.5; written after onReadBest runs,
	 * so onReadBest sees the earlier reading.
	 */
	private boolean best_last =false;

	/**
	 * Starts true so that the first getNextItem flip yields word mode.
	 */
	private boolean is_sentence=true;
	private long start_time=0;
	private ArrayList<Long> ids_sel;
	/**
	 * Unit id copied from the pass data.
	 */
	private Long passId =0L;//题目所属单元id
	@Override
	protected int getLayoutId() {
		return R.layout.bar_practice;
	}

	@Override
	protected void afterCreate() {
		setTopText("发音练习");
		showTopBack();
		showTopMenu("直接闯关");
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Study time is measured from here and uploaded when the screen is left through
		// finishPractice or the back key.
		start_time = System.currentTimeMillis();

		getMessage();
		initAllItems();
		initVoice();
		initGesture();

		// Shows the first step before the network check, so an offline dialog appears on top of
		// the loaded word.
		gotoNextItem();
		checkNetwork();
	}
	/**
	 * Returns false when offline, after offering to skip straight to DoBarrier; voiceWord relies
	 * on this to avoid starting an evaluation that cannot be scored.
	 */
	private boolean checkNetwork(){
		if(!StaticMethod.isNetworkAvailable(this)){
			new AlertDialog.Builder(this).setTitle("网络不可用").
					setMessage("当前网络不可用，将无法判定发音准确度。是否跳过发音练习，直接闯关？")
					.setNegativeButton("取消",null)
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finishPractice();
				}
			}).show();
			return false;
		}
		return true;
	}
	private void getMessage() {
		itemId = getIntent().getIntExtra("itemId", 0);
		// The "select" list must be present: initAllItems and finishPractice both use it without a
		// null check.
		ids_sel = (ArrayList<Long>) getIntent().getSerializableExtra("select");
	}

	/**
	 * 初始化题库内容
	 */
	private void initAllItems() {
		root_path = StaticVariable.jsonBookRoot;
		barList=new ArrayList<>();
		// Without a loaded book, barList stays empty and the first gotoNextItem ends practice at
		// once.
		if( StaticVariable.jsonBook!=null){
			PassData passData=StaticVariable.jsonBook.getDatas().get(itemId);
			for (int ii=0;ii<passData.getData().size();ii++){
				if(ids_sel.contains(passData.getData().get(ii).getWordId())){
					barList.add(passData.getData().get(ii));
				}
			}
			passId = passData.getPassId();
		}

		ids = new ArrayList<>();
		doneList = new ArrayList<>();
		media = new DoBarrierMedia();

		curr_index = -1;
		is_leave = false;
		is_sentence=true;
		best_count = 0;
		is_gesture = 0;
		is_click = 0;

		if (StaticVariable.jsonWordList != null && StaticVariable.jsonWordList.getData() != null && StaticVariable.jsonWordList.getData().size() > 0) {
			wordList = StaticVariable.jsonWordList.getData();
		}else{
			StaticMethod.showToast("教材信息有误，请联系客服");
			finish();
		}

	}

	/**
	 * 获取单词
	 */
	private JsonWord getWord(Long wordId) {
		if (wordList != null && wordList.size() > 0) {
			for (int ii = 0; ii < wordList.size(); ii++) {
				JsonWord jsonWord = wordList.get(ii);
				// Ids are compared by subtraction; for example 42 and 42L give 0, a match. Returns
				// null when no word matches, and loadCurrWord then leaves the screen unchanged.
				if (0 == jsonWord.getWordId() - wordId) {
					return jsonWord;
				}
			}
		}
		return null;
	}

	/**
	 * 获取下一个题目
	 */
	private QuesData getNextItem() {
		// Flipping before the search makes calls alternate: with is_sentence true, the call flips
		// to false and returns word A without recording it; the next call flips to true, records A
		// in ids and returns A again.
		is_sentence^=true;
		int size = barList.size();
		for (int ii = 0; ii < size; ii++) {
			QuesData data = barList.get(ii);
			if (!ids.contains(data.getWordId())) {
				if(is_sentence){
					ids.add(data.getWordId());
				}
				return data;
			}
		}
		// Undoes the flip when nothing is left, so the mode matches the last step shown.
		is_sentence^=true;
		return null;
	}

	/**
	 * 上一个题目
	 */
	private void gotoLastItem() {
		if (curr_index <= 0) {
			return;
		}
		// Stepping back to index 0 leaves nothing earlier, so the last button is hidden.
		if (curr_index == 1) {
			if(practiceBtnLast!=null){
				practiceBtnLast.setVisibility(View.INVISIBLE);
			}
		}
		curr_index--;
		// Adjacent doneList entries always differ in form, so moving one step flips the mode.
		is_sentence^=true;
		word_curr = getWord(doneList.get(curr_index).getWordId());
		loadCurrWord();
	}

	/**
	 * 下一个题目
	 */
	private void gotoNextItem() {
		if (practiceBtnLast == null) {
			return;
		}
		// Any forward move leaves an earlier step, so the last button is shown again, except on
		// the very first step.
		if (practiceBtnLast.getVisibility() == View.INVISIBLE) {
			practiceBtnLast.setVisibility(View.VISIBLE);
		}
		if (curr_index == -1) {
			practiceBtnLast.setVisibility(View.INVISIBLE);
		}
		// Replaying history: adding 2 and then going back 1 nets one step forward with the mode
		// flipped. For example doneList [A word, A sentence] with curr_index 0 goes to 2, then
		// gotoLastItem lowers it to 1 and shows A as a sentence.
		if (curr_index < doneList.size() - 1) {
			curr_index++;
			curr_index++;
			gotoLastItem();
		} else {
			QuesData data = getNextItem();
			if (data == null) {
				// At the end, a swipe or click only warns once and sets both counters to 2. The
				// next click raises is_click to 3 and the previous click left is_gesture at 2, so
				// neither is 1 and practice ends. A call with both counters at 0, as at startup or
				// after a good score, ends practice straight away.
				if(is_gesture==1 ||is_click==1){
					if(is_gesture==1){
						StaticMethod.showToast("再次滑动开始闯关");
					}else{
						StaticMethod.showToast("再次点击开始闯关");
					}
					is_gesture =2;
					is_click=2;
				}else{
					onMenuClick(null);
				}
				return;
			}
			word_curr = getWord(data.getWordId());
			doneList.add(data);
			curr_index++;
			loadCurrWord();
		}
	}

	/**
	 * 发音练习-加载当前单词
	 */
	private void loadCurrWord() {
		if (word_curr == null) {
			return;
		}
		if(is_sentence){
			// Non-breaking spaces in the example sentence become plain spaces before display.
			String tempSentence=word_curr.getEgEN().replace('\u00A0',' ');
			practiceTvSentence.setText(tempSentence);
			practiceTvTranslate.setText(word_curr.getEgCN());
		}else{
			practiceTvSentence.setText(word_curr.getWord());
			practiceTvTranslate.setText(word_curr.getExplain());
		}


		// Media paths are relative to the book root; the picture loads through a file URI.
		StaticMethod.BITMAP("file://" + root_path + word_curr.getImage(), practiceIvImg);
		if(is_sentence){
			media.play(root_path + word_curr.getEg());
		}else{
			media.play(root_path + word_curr.getAudio());
		}
	}
	@Override
	protected void onMenuClick(View view) {
		// A null view is the internal end-of-list signal and skips the confirmation dialog.
		if(view==null){
			finishPractice();
		}else{
			new AlertDialog.Builder(this).setTitle("直接闯关").
					setMessage("跳过发音练习，直接闯关？")
					.setNegativeButton("取消",null)
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finishPractice();
				}
			}).show();
		}
	}
	private void finishPractice(){
		if(start_time!=0){
			long time = System.currentTimeMillis()-start_time;
			DoBarrier.uploadStudyTime(time);
		}
		Intent intent=new Intent(this,DoBarrier.class);
		intent.putExtra("itemId",itemId);
		// DoBarrier gets the selected ids and their count, so it works on the same selection.
		intent.putExtra("count",ids_sel.size());
		intent.putExtra("select",ids_sel);
		startActivity(intent);
		finish();
	}
	@OnClick({R.id.practice_btn_last, R.id.practice_btn_next})
	public void onBottomClick(View view) {
		switch (view.getId()) {
		case R.id.practice_btn_last:
			// Moving back clears any pending end-of-list state, so the next forward move starts
			// the warning over.
			is_gesture=0;
			is_click=0;
			gotoLastItem();
			break;
		case R.id.practice_btn_next:
			// Raised only for the duration of gotoNextItem so it knows the call came from the
			// button.
			is_click++;
			gotoNextItem();
			is_click--;
			break;
		}
	}

	@OnClick({R.id.practice_iv_img, R.id.practice_tv_sentence, R.id.practice_tv_translate})
	public void onWordClick(View view) {
		switch (view.getId()) {
			case R.id.practice_iv_img:
			case R.id.practice_tv_sentence:
			case R.id.practice_tv_translate:
				// Tapping the picture or either text replays the audio for the form shown, when
				// the path is non-empty.
				if (is_sentence) {
					if (!TextUtils.isEmpty(root_path)) {
						if (word_curr != null && !TextUtils.isEmpty(word_curr.getEg())) {
							media.play(root_path + word_curr.getEg());
						}
					}
				} else {
					if (!TextUtils.isEmpty(root_path)) {
						if (word_curr != null && !TextUtils.isEmpty(word_curr.getAudio())) {
							media.play(root_path + word_curr.getAudio());
						}
					}
				}
				break;
		default:
			break;
		}
	}

	@OnClick({R.id.practice_btn_read})
	public void onReadClick(){
		voiceWord();
	}

	@Override
	protected void onDestroy() {
		// Set before the evaluator is cancelled so a late onResult returns early.
		is_leave = true;
		if (mSpeechEvaluator != null) {
			mSpeechEvaluator.cancel();
			mSpeechEvaluator.destroy();
		}
		super.onDestroy();
	}

	/**
	 * 发音练习-初始化语音评测
	 */
	public void initVoice() {
		// Sets defaults only; voiceWord sets the category again for each reading.
		mSpeechEvaluator = SpeechEvaluator.createEvaluator(this, null);
		// 设置评测语言
		mSpeechEvaluator.setParameter("language", "en_us");
		// 设置评测题型
		mSpeechEvaluator.setParameter("category", "read_word");
		mSpeechEvaluator.setParameter("text_encoding", "utf-8");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		// 取值范围{1000～10000}
		mSpeechEvaluator.setParameter("vad_bos", "1000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入
		// 自动停止录音，范围{0~10000}
		mSpeechEvaluator.setParameter("vad_eos", "1000");

		// 设置结果等级
		mSpeechEvaluator.setParameter("result_level", "plain");

		mEvaluatorListener = new EvaluatorListener() {

			@Override
			public void onResult(EvaluatorResult result, boolean isLast) {
				// Only the final result carries the score.
				if (isLast) {
					if (is_leave) {
						return;
					}
					if (practiceBtnRead != null) {
						practiceBtnRead.setEnabled(true);
					}

					String resultString = result.getResultString();
					// The marker "total_score value=" is 18 characters, so adding 19 also skips
					// the opening quote; the value ends at the last quote before a closing "/>".
					int start = resultString.indexOf("total_score value=");
					int total_start = start + 19;
					int total_end = resultString.lastIndexOf("\"/>");
					String total_str = resultString.substring(total_start, total_end);
					double total = Double.parseDouble(total_str);

					// Scores run from 0 to 5 and the percentage is truncated, for example 4.2
					// gives 84% and 3.76 gives 75%.
					String yy = ((int) (total * 100 / 5)) + "%";
					String result_show = "相似度：" + yy;

					// At least 3.75 (75%) counts as passed and advances; at least 4.5 (90%) also
					// adds praise and updates the best run.
					if (total >= 3.75) {
						if (total >= 4.5) {

							try {
								result_show = result_show + "\nWOW，好棒" + URLDecoder.decode("%F0%9F%91%8D", "utf-8");
							} catch (Exception e) {
							}
							onReadBest();
						}
						int delay = 1000;

						try {
							// 调用MediaPlayer对象的setDataSource()方法设置音频文件的路径
							MediaPlayer finalPlayer = new MediaPlayer();


								// The word's audio file is played in both modes, and its length
								// sets the delay before moving on.
								String path =root_path + word_curr.getAudio();
							if (TextUtils.isEmpty(path)) {
								return;
							}
							// When the file is missing, a copy of the path with its spaces removed
							// is tried instead.
							if (!FileTool.isExist(path)) {
								try {
									if(FileTool.isExist(path.replace(" ",""))){
										path=path.replace(" ","");
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							finalPlayer.setDataSource(PracticePronounce.this, Uri.parse(path));
							finalPlayer.prepare();
							finalPlayer.start(); // 开始播放
							finalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									// The player is released once playback ends.
									finalPlayer.release();
								}
							});
							// getDuration gives -1 when the length is unknown, handled below; an
							// IOException leaves the 1000 ms default.
							delay = finalPlayer.getDuration();
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (delay == -1) {
							delay = 1000;
						}
						Handler handler = StaticMethod.getHandler();
						Runnable ab = new Runnable() {
							public void run() {
								gotoNextItem();
							}
						};
						handler.postDelayed(ab, delay);
					} else if (total <= 1.5) {
						if (practiceTvFail != null) {
							practiceTvFail.setText("没听懂Orz……\n再读准一点吧");
							practiceTvFail.setVisibility(View.VISIBLE);
						}
						Handler handler = StaticMethod.getHandler();
						Runnable ab = new Runnable() {
							public void run() {
								try {
									if (practiceTvFail != null) {
										practiceTvFail.setVisibility(View.GONE);
									}
								} catch (Exception e) {
								}
							}
						};
						handler.postDelayed(ab, 3000);
					}
					StaticMethod.showCenterToast(result_show);
					if(total>=4.5){
						best_last=true;
					}else{
						best_last=false;
					}
				}
			}

			@Override
			public void onError(SpeechError error) {
				// The read button is re-enabled on error so the user can retry.
				if (practiceBtnRead != null) {
					practiceBtnRead.setEnabled(true);
				}

				Log.e(PracticePronounce.class.getSimpleName(), "XF_ERROR");
				if(error!=null){
					Log.e(PracticePronounce.class.getSimpleName(),""+error.getMessage());
				}
				showToast("请重新朗读");
				StaticMethod.showToast(error.getErrorDescription());
				if(error!=null){
					Log.e("debug：","发音练习："+error.getErrorCode()+","+error.getMessage());
				}
			}

			@Override
			public void onBeginOfSpeech() {
				Log.e(PracticePronounce.class.getSimpleName(), "XF_BEGIN");
				if (practiceLineRead != null) {
					practiceLineRead.setVisibility(View.VISIBLE);
				}
				if (practiceIvRead != null) {
					practiceIvRead.setVisibility(View.INVISIBLE);
				}
				// The read button is hidden while speech is being captured and shown again in
				// onEndOfSpeech.
				if (practiceBtnRead != null) {
					practiceBtnRead.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

			}

			@Override
			public void onEndOfSpeech() {
				Log.e("EEEE", "XF_END");
				if (practiceLineRead != null) {
					practiceLineRead.setVisibility(View.INVISIBLE);
				}
				if (practiceIvRead != null) {
					practiceIvRead.setVisibility(View.VISIBLE);
				}
				if (practiceBtnRead != null) {
					practiceBtnRead.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void onVolumeChanged(int arg0, byte[] arg1) {
				try {
					if (practiceLineRead != null) {
						// Scales the evaluator's volume level for the voice line, for example 10
						// becomes 33.
						practiceLineRead.setVolume((int) (arg0 * 3.3));
					}
				} catch (Exception e) {
				}
			}
		};
	}

	/**
	 * 发音练习-跟读单词
	 */
	private void voiceWord() {
		if (word_curr == null) {
			return;
		}
		if (!checkNetwork()) {
			return;
		}
		if (practiceBtnRead != null) {
			// Disabled until onResult or onError, which also blocks repeat starts from the headset
			// key.
			practiceBtnRead.setEnabled(false);
		}

		if (is_sentence) {
			mSpeechEvaluator.setParameter("category", "read_sentence");
			mSpeechEvaluator.startEvaluating(word_curr.getEgEN(), null, mEvaluatorListener);
		}else{
			mSpeechEvaluator.setParameter("category", "read_word");
			// Word mode sends the word after a "[word]" line, as read_word text; sentence mode
			// sends the English sentence as is.
			mSpeechEvaluator.startEvaluating("[word]\n"+word_curr.getWord(), null, mEvaluatorListener);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back uploads study time and closes without opening DoBarrier.
			if(start_time!=0){
				long time = System.currentTimeMillis()-start_time;
				DoBarrier.uploadStudyTime(time);
			}
			finish();
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK)) {
			// The headset button starts a reading only when no evaluation is pending.
			if (practiceBtnRead.isEnabled()) {
				voiceWord();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onReadBest(){
		// Counts consecutive readings of at least 4.5: a best after a non-best starts the run at
		// 1, a best after a best extends it.
		if(!best_last){
			best_count=1;
		}else{
			best_count++;
			if(best_count==0){

			}else if(best_count % 3==0){

			}
		}
	}
	private void initGesture() {
		GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				float distance_x = e2.getX() - e1.getX();
				float distance_y = e2.getY() - e1.getY();
				StaticMethod.showLog(distance_x);
				// Only horizontal travel over 200 pixels counts: rightward goes to the previous
				// step, leftward to the next.
				if (distance_x > 200) {
					dealGestureResult(RIGHT);
				} else if (distance_x < -200) {
					dealGestureResult(LEFT);
				}

				return true;
			}
		};
		gestureDetector = new GestureDetector(this, simpleOnGestureListener);
		// The scroll view gets the detector so swipes over the scrolling content are seen too.
		practiceScroll.setGestureDetector(gestureDetector);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);

	}

	// 根据接收到的手势结果做处理
	private void dealGestureResult(int gesture_result) {

		// is_gesture is raised only around the call: a left swipe reaches gotoNextItem with 1,
		// while a right swipe resets it to 1 and then back to 0.
		is_gesture++;
		switch (gesture_result) {
			case LEFT:
				gotoNextItem();
				break;
			case RIGHT:
				is_gesture=1;
				is_click=0;
				gotoLastItem();
				break;
			default:
				break;
		}

		is_gesture--;
	}
}
