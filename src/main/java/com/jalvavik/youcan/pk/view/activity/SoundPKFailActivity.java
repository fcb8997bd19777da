/*
 * Shows the result screen after a sound PK between two users, built from the word lists, scores,
 * photos and elapsed times passed in the launching Intent. initData fills a summary header and a
 * per-word detail list that starts hidden, and initAnima spins a decoration image. The
 * isShowDetail flag is flipped by the back button and the see-detail button, together with three
 * container visibilities. Replaying opens another activity or, for non-random PKs, asks the
 * presenter for a new challenge; its startNowPkSuccess callback connects the TCP center and moves
 * to the friend PK screen once connected. EventBus registration in afterCreate is paired with
 * unregistration in onDestroy.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.msg.entity.FriendInfo;
import com.jalvavik.youcan.pk.contract.PkContract;
import com.jalvavik.youcan.pk.entity.PKAgreeData;
import com.jalvavik.youcan.pk.entity.SoundPkDetailWordInfo;
import com.jalvavik.youcan.pk.presenter.PkPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.SoundPKDetailWordListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tcp.TcpTaskCenter;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.weixin.WechatShareManager;
import com.lantevio.refactor.data.model.bean.PkBadgeCommit;
import com.lantevio.refactor.data.model.request.PKReport;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundPKFailActivity extends BaseActivity implements PkContract.PkView {

    /**
     * Its icon follows isShowDetail: an up arrow while the detail view is open, the back icon
     * otherwise.
     */
    @BindView(R.id.iv_pass_btn_back) ImageView iv_pass_btn_back;

    @BindView(R.id.iv_user_a_head) RoundImageView iv_user_a_head;
    @BindView(R.id.tv_user_a_name) TextView tv_user_a_name;
    @BindView(R.id.tv_user_a_score) TextView tv_user_a_score;
    @BindView(R.id.iv_user_b_head) RoundImageView iv_user_b_head;
    @BindView(R.id.tv_user_b_name) TextView tv_user_b_name;
    @BindView(R.id.tv_user_b_score) TextView tv_user_b_score;
    /**
     * Spun without end by initAnima.
     */
    @BindView(R.id.iv_winer_rotate) ImageView iv_winer_rotate;

    /**
     * This background, the head container below and ll_pk_detail_container are shown and hidden
     * together in onClick.
     */
    @BindView(R.id.fl_pk_detail_user_head_bg) FrameLayout fl_pk_detail_user_head_bg;
    @BindView(R.id.ll_pk_detail_user_head_container) LinearLayout ll_pk_detail_user_head_container;
    @BindView(R.id.iv_detail_user_a_head) RoundImageView iv_detail_user_a_head;
    @BindView(R.id.tv_detail_user_a_name) TextView tv_detail_user_a_name;
    @BindView(R.id.tv_detail_user_a_score) TextView tv_detail_user_a_score;
    @BindView(R.id.iv_detail_user_b_head) RoundImageView iv_detail_user_b_head;
    @BindView(R.id.tv_detail_user_b_name) TextView tv_detail_user_b_name;
    @BindView(R.id.tv_detail_user_b_score) TextView tv_detail_user_b_score;

    @BindView(R.id.ll_pk_detail_container) LinearLayout ll_pk_detail_container;
    @BindView(R.id.rv_pk_detail_word_list) RecyclerView rv_pk_detail_word_list;

    private Context mContext;

    private PkContract.PkPresenter pkPresenter;

    private RxDialogLoading rxDialogLoading;

    private WechatShareManager mShareManager;

    /**
     * Read from the "PKType" extra; the value 100 selects the random-PK path when replaying.
     */
    private int pkType;
    /**
     * Used as a path segment in every recording address built in initData.
     */
    private long pkId;
    /**
     * User A's list defines the detail rows; user B's list is merged into those rows by position.
     */
    private ArrayList<PronounceWordInfo> pkUserAWordInfoList;
    private ArrayList<PronounceWordInfo> pkUserBWordInfoList;
    /**
     * The adapter receives this same list, so rows added in initData before initRecyclerview are
     * the ones shown.
     */
    private List<SoundPkDetailWordInfo> pkDetailWordInfoList;
    private UserInfo userAInfo;
    private UserInfo userBInfo;
    private long userAScore;
    private long userBScore;
    /**
     * Passed to DateTool.secondToTime, and the resulting strings are shown in the list footer.
     */
    private long pkUserAUseTime;
    private long pkUserBUseTime;
    private String pkUserAUseTimeStr;
    private String pkUserBUseTimeStr;

    private SoundPKDetailWordListAdapter pkDetailWordListAdapter;

    /**
     * Starts false, so the detail view is collapsed until the see-detail button is tapped.
     */
    private boolean isShowDetail;

    /**
     * Built from user B in initData and passed as the "pkFriendInfo" extra when a new PK connects.
     */
    private FriendInfo info;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_fail;
    }

    @Override
    protected void afterCreate() {
        // Registered first; onDestroy unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);
        mContext = this;
        mShareManager = WechatShareManager.getInstance(this);
        // The presenter gets this activity as its view, so results such as startNowPkSuccess come
        // back here.
        pkPresenter = new PkPresenterImpl(this);
        pkPresenter.onStart();

        // Must exist before initData adds rows and before initRecyclerview hands it to the
        // adapter.
        pkDetailWordInfoList = new ArrayList<>();
        // initData must run before initRecyclerview, because the footer reads the time strings
        // computed here.
        initData();
        initAnima();
        initRecyclerview();
    }

    private void initData() {
        // Missing number extras fall back to 0, but the user and list extras are used below
        // without checks, so callers must supply all of them.
        pkType = getIntent().getIntExtra("PKType", 0);
        pkId = getIntent().getLongExtra("pkId", 0);
        pkUserAWordInfoList = getIntent().getParcelableArrayListExtra("pkUserAWordInfoList");
        pkUserBWordInfoList = getIntent().getParcelableArrayListExtra("pkUserBWordInfoList");
        userAInfo = getIntent().getParcelableExtra("pkUserAInfo");
        userBInfo = getIntent().getParcelableExtra("pkUserBInfo");
        userAScore = getIntent().getLongExtra("pkUserAScore",0);
        userBScore = getIntent().getLongExtra("pkUserBScore",0);

        pkUserAUseTime = getIntent().getLongExtra("pkUserAUseTime",0);
        pkUserBUseTime = getIntent().getLongExtra("pkUserBUseTime",0);

        pkUserAUseTimeStr = DateTool.secondToTime(pkUserAUseTime);
        pkUserBUseTimeStr = DateTool.secondToTime(pkUserBUseTime);

        if (isShowDetail) {
            iv_pass_btn_back.setImageResource(R.mipmap.icon_arrow_up_white);
        } else {
            iv_pass_btn_back.setImageResource(R.mipmap.barrier_icon_back_2);
        }

        // Each player's photo is loaded twice, once for the summary header and once for the detail
        // header.
        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_user_a_head);
        ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_user_b_head);

        ImageLoader.loadHeadImage(mContext, userAInfo.getSignPhoto(), iv_detail_user_a_head);
        ImageLoader.loadHeadImage(mContext, userBInfo.getSignPhoto(), iv_detail_user_b_head);

        // The nickname is preferred; when it is null or empty the plain name is shown, e.g.
        // nickname "" and name "Amy" shows "Amy".
        if (TextUtils.isEmpty(userAInfo.getNickName())) {
            if(tv_user_a_name != null) {
                tv_user_a_name.setText(userAInfo.getName());
            }
            if(tv_detail_user_a_name != null) {
                tv_detail_user_a_name.setText(userAInfo.getName());
            }

        } else {
            if(tv_user_a_name != null) {
                tv_user_a_name.setText(userAInfo.getNickName());
            }
            if(tv_detail_user_a_name != null) {
                tv_detail_user_a_name.setText(userAInfo.getNickName());
            }
        }

        if (TextUtils.isEmpty(userBInfo.getNickName())) {
            if(tv_user_b_name != null) {
                tv_user_b_name.setText(userBInfo.getName());
            }
            if(tv_detail_user_b_name != null) {
                tv_detail_user_b_name.setText(userBInfo.getName());
            }
        } else {
            if(tv_user_b_name != null) {
                tv_user_b_name.setText(userBInfo.getNickName());
            }
            if(tv_detail_user_b_name != null) {
                tv_detail_user_b_name.setText(userBInfo.getNickName());
            }
        }

        // Concatenating with an empty string turns the long into text, e.g. 85 becomes "85".
        tv_user_a_score.setText(""+userAScore);
        tv_user_b_score.setText(""+userBScore);

        tv_detail_user_a_score.setText(""+userAScore);
        tv_detail_user_b_score.setText(""+userBScore);

        if (userBInfo != null) {
            //used to start pk
            info = new FriendInfo();
            info.setUsername(userBInfo.getUsername());
            info.setName(userBInfo.getName());
            info.setSignPhoto(userBInfo.getSignPhoto());
        }

        NumberFormat percentFormat =NumberFormat.getInstance();
        percentFormat.setMaximumFractionDigits(0);
        // One detail row per word of user A, holding the word, its explanation, the reference
        // audio and A's recording address and rate.
        for (int i = 0; i < pkUserAWordInfoList.size(); i++) {
            PronounceWordInfo pronounceWordInfo = pkUserAWordInfoList.get(i);
            SoundPkDetailWordInfo soundPkDetailWordInfo = new SoundPkDetailWordInfo();
            soundPkDetailWordInfo.setWord(pronounceWordInfo.getWord());
            soundPkDetailWordInfo.setExplains(pronounceWordInfo.getExplain());
            soundPkDetailWordInfo.setAudioUrl(pronounceWordInfo.getAudioUrl());

            // The recording address is the audio base followed by pkId, username and wordId, with
            // suffix _1 for a sentence and _0 for a word; e.g. pkId 42, user "amy", word 7 gives
            // .../42/amy/7_0.mp3.
            if (pronounceWordInfo.isSentence()) {
                soundPkDetailWordInfo.setUserARecordPath("https://audio.example/app/sound_pk/"+pkId+File.separator+userAInfo.getUsername()+File.separator+pronounceWordInfo.getWordId ()+"_1.mp3");
            }else {
                soundPkDetailWordInfo.setUserARecordPath("https://audio.example/app/sound_pk/"+pkId+File.separator+userAInfo.getUsername()+File.separator+pronounceWordInfo.getWordId ()+"_0.mp3");
            }
            soundPkDetailWordInfo.setUserASoundRate(pronounceWordInfo.getSoundRate());

            pkDetailWordInfoList.add(soundPkDetailWordInfo);
        }

        // B's entries are written into row i, so B's list must follow the same word order as A's
        // and be no longer than it.
        for (int i = 0; i < pkUserBWordInfoList.size(); i++) {
            PronounceWordInfo pronounceWordInfo = pkUserBWordInfoList.get(i);
            if (pronounceWordInfo.isSentence()) {
                pkDetailWordInfoList.get(i).setUserBRecordPath("https://audio.example/app/sound_pk/"+pkId+File.separator+userBInfo.getUsername()+File.separator+pronounceWordInfo.getWordId ()+"_1.mp3");
            }else {
                pkDetailWordInfoList.get(i).setUserBRecordPath("https://audio.example/app/sound_pk/"+pkId+File.separator+userBInfo.getUsername()+File.separator+pronounceWordInfo.getWordId ()+"_0.mp3");
            }
            pkDetailWordInfoList.get(i).setUserBSoundRate(pronounceWordInfo.getSoundRate());
        }
    }

    private void initAnima() {
        // One full turn about the view's own center, every 300 ms, at constant speed.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        // Keeps the view at the end angle when the animation stops.
        rotateAnimation.setFillAfter(true);
        //对动画进行设置
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);//一直执行
        // Skipped when the layout has no such view.
        if(iv_winer_rotate != null) {
            iv_winer_rotate.startAnimation(rotateAnimation);
        }
    }

    private void initRecyclerview() {
        rv_pk_detail_word_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(mContext);
        rv_pk_detail_word_list.setLayoutManager(linearLayoutManagers);
        // The adapter shares pkDetailWordInfoList rather than taking a copy built here.
        pkDetailWordListAdapter = new SoundPKDetailWordListAdapter(mContext,R.layout.pk_item_sound_detail_word_list, pkDetailWordInfoList);
        rv_pk_detail_word_list.setAdapter(pkDetailWordListAdapter);
        // Index 0 makes the elapsed-time row the first footer below the word rows.
        pkDetailWordListAdapter.addFooterView(getUseTimeFooterView(),0);

        // Child taps on a row play user A's recording, user B's recording, or the word's reference
        // audio.
        pkDetailWordListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SoundPkDetailWordInfo info = pkDetailWordListAdapter.getItem(position);
                // Nothing is played when the adapter has no item at the tapped position.
                if (info == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_user_a_sound_container:
                        MediaHelper.playSound(info.getUserARecordPath(), null);
                        break;
                    case R.id.ll_user_b_sound_container:
                        MediaHelper.playSound(info.getUserBRecordPath(), null);
                        break;
                    case R.id.tv_word :
                        // The reference audio address is the book resource base followed by the
                        // word's audio path.
                        MediaHelper.playSound("https://audio.example/app/resources/book/"+info.getAudioUrl(), null);
                        break;
                }
            }
        });
    }

    private View getUseTimeFooterView(){
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // adapter attaches the footer itself.
        View footerView = getLayoutInflater().inflate(R.layout.pk_detail_word_list_foot, (ViewGroup)rv_pk_detail_word_list.getParent(), false);
        TextView tv_title = footerView.findViewById(R.id.tv_title);
        TextView tv_user_a_content = footerView.findViewById(R.id.tv_user_a_content);
        TextView tv_user_b_content = footerView.findViewById(R.id.tv_user_b_content);
        // The title is the label for the time row, and the two cells show each player's formatted
        // elapsed time.
        tv_title.setText("时间");
        tv_user_a_content.setText(pkUserAUseTimeStr);
        tv_user_b_content.setText(pkUserBUseTimeStr);
        return footerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ll_pk_see_detail, R.id.pk_result_change_user, R.id.tv_pk_result_again, R.id.fl_pass_btn_back_container})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back container first collapses an open detail view; only when it is already
            // collapsed does it close the screen.
            case R.id.fl_pass_btn_back_container:
                if(isShowDetail) {
                    ll_pk_detail_container.setVisibility(View.GONE);
                    ll_pk_detail_user_head_container.setVisibility(View.GONE);
                    fl_pk_detail_user_head_bg.setVisibility(View.GONE);

                    isShowDetail = false;
                    iv_pass_btn_back.setImageResource(R.mipmap.barrier_icon_back_2);
                } else {
                    finish();
                }
                break;
            // Only expands when collapsed, so repeated taps while it is open do nothing.
            case R.id.ll_pk_see_detail:
                if(!isShowDetail) {
                    ll_pk_detail_container.setVisibility(View.VISIBLE);
                    ll_pk_detail_user_head_container.setVisibility(View.VISIBLE);
                    fl_pk_detail_user_head_bg.setVisibility(View.VISIBLE);
                    this.isShowDetail = true;
                    iv_pass_btn_back.setImageResource(R.mipmap.icon_arrow_up_white);
                }
                break;
            // Lets the user pick another opponent and closes this result screen.
            case R.id.pk_result_change_user:
                Intent intents = new Intent(this, FriendPkActivity.class);
                startActivity(intents);
                finish();
                break;
            case R.id.tv_pk_result_again:
                // 100: random PK
                if(pkType == 100) {
                    Intent intent = new Intent(mContext, RandomWordPKActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Other PK types challenge the same opponent again through the presenter.
                    startPk(userBInfo.getUsername());
                }
                break;
        }
    }

    private void pkAgain(final long pkId) {
        // Both callbacks are set before connect is called, so they are in place when the
        // connection events arrive.
        TcpTaskCenter.sharedCenter().setConnectedCallback(new TcpTaskCenter.OnServerConnectedCallbackBlock() {
            @Override
            public void callback() {
                // The connect callback is not assumed to run on the main thread, so the toast and
                // navigation are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                StaticMethod.showSuccessToast("连接成功");

                                // The new PK screen receives the opponent, the new pkId, and a
                                // flag marking this user as the one who started it.
                                Intent intent = new Intent(SoundPKFailActivity.this,FriendPKMainActivity.class);
                                intent.putExtra("pkFriendInfo",info);
                                intent.putExtra("pkId",pkId);
                                intent.putExtra("isStartUser",true);
                                startActivity(intent);

                                finish();
                            }
                        });

                    }
                });
            }
        });

        TcpTaskCenter.sharedCenter().setDisconnectedCallback(new TcpTaskCenter.OnServerDisconnectedCallbackBlock() {
            @Override
            public void callback(IOException e) {
                // A disconnect is only logged; the user stays on this screen.
                StaticMethod.showLog(e.getMessage());
            }
        });

        // Connects with the stored user name to a fixed server host and port.
        TcpTaskCenter.sharedCenter().connect(UserSPTool.getUserName(), "203.0.113.10", 6789);
    }

    private void startPk(String username) {
        // Every value is sent as a string: beChallenger is the opponent's username, scores is 5,
        // and the custom reward is off with an empty id and description.
        Map<String, String> params = new HashMap<>();
        params.put("chanType",8+"");
        params.put("beChallenger",username);
        params.put("scores","5");
        params.put("rewardIsCustom","0");
        params.put("rewardCustomId","");
        params.put("rewardOtherDesc","");
        pkPresenter.startRightNowPk(params);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void startNowPkSuccess(long pkId) {
        StaticMethod.showSuccessToast("邀请成功，等待对方接受");
        pkAgain(pkId);
    }

    @Override
    public void agreeSuccess(PKAgreeData data) {

    }

    @Override
    public void success() {

    }

    /**
     * Required by PkContract.PkView; like the other empty callbacks here it has no effect.
     */
    @Override
    public void success(PKReport pkReport, PkBadgeCommit pkBadgeCommit) {
        // This screen submits no PK report.
    }

    @Override
    public void dealSuccess(boolean isSuccess) {

    }

    @Override
    public void showLoadingProgress() {
        this.rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**************************EventBus Start **********************************/
    @Subscribe(threadMode = ThreadMode.MAIN) public void Event(QuestionEvent questionEvent){
    }
    /**************************EventBus End  **********************************/
}
