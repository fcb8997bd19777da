/*
 * Shows the result screen after a pronunciation PK between two users, A and B, and lets the user
 * compare, replay and share the match. On creation, intent extras are read into fields. Each A
 * word and the matching B word are merged by position into one row list, and that list feeds a
 * RecyclerView whose footer shows both use times. A collapsible detail panel is toggled by the
 * back and "see detail" buttons, with isShowDetail as the shared flag. Sharing builds a share-page
 * URL from the same fields and hands it to WechatShareManager from a bottom dialog. EventBus
 * registration in afterCreate is paired with unregistration in onDestroy.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.pk.entity.SoundPkDetailWordInfo;
import com.jalvavik.youcan.pk.view.adapter.SoundPKDetailWordListAdapter;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.weixin.WechatShareManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundPKSuccessActivity extends BaseActivity {
    @BindView(R.id.fl_pass_btn_back_container)
    FrameLayout fl_pass_btn_back_container;
    @BindView(R.id.iv_pass_btn_back)
    ImageView iv_pass_btn_back;
    @BindView(R.id.iv_user_a_head)
    RoundImageView iv_user_a_head;
    @BindView(R.id.iv_user_b_head)
    RoundImageView iv_user_b_head;
    @BindView(R.id.tv_user_a_name)
    TextView tv_user_a_name;
    @BindView(R.id.tv_user_b_name)
    TextView tv_user_b_name;
    @BindView(R.id.tv_user_a_score)
    TextView tv_user_a_score;
    @BindView(R.id.tv_user_b_score)
    TextView tv_user_b_score;
    @BindView(R.id.iv_winer_rotate)
    ImageView iv_winer_rotate;
    @BindView(R.id.tv_pk_result_des)//胜出结果描述
    TextView tv_pk_result_des;
    @BindView(R.id.fl_pk_detail_user_head_bg)//头像背景
    FrameLayout fl_pk_detail_user_head_bg;
    @BindView(R.id.ll_pk_detail_user_head_container)//头像容器
    LinearLayout ll_pk_detail_user_head_container;
    @BindView(R.id.iv_detail_user_a_head)
    RoundImageView iv_detail_user_a_head;
    @BindView(R.id.iv_detail_user_b_head)
    RoundImageView iv_detail_user_b_head;
    @BindView(R.id.tv_detail_user_a_name)
    TextView tv_detail_user_a_name;
    @BindView(R.id.tv_detail_user_b_name)
    TextView tv_detail_user_b_name;
    @BindView(R.id.tv_detail_user_a_score)
    TextView tv_detail_user_a_score;
    @BindView(R.id.tv_detail_user_b_score)
    TextView tv_detail_user_b_score;
    @BindView(R.id.rv_pk_detail_word_list)
    RecyclerView rv_pk_detail_word_list;
    /**
     * Adapter over pkDetailWordInfoList; created in initRecyclerview after initData has filled
     * that list, so the rows exist when it is attached.
     */
    private SoundPKDetailWordListAdapter pkDetailWordListAdapter;

    private long pkUserAUseTime;//考试上传的用时
    private long pkUserBUseTime;//考试上传的用时
    /**
     * Formatted from the matching long by DateTool.secondToTime, so the long is read as seconds;
     * shown in the list footer and sent in the share URL.
     */
    private String pkUserAUseTimeStr;//考试上传的用时
    private String pkUserBUseTimeStr;//考试上传的用时

    private ArrayList<PronounceWordInfo> pkUserAWordInfoList;
    private ArrayList<PronounceWordInfo> pkUserBWordInfoList;
    /**
     * One row per word of user A, later filled with user B's recording path and rate at the same
     * index.
     */
    private  List<SoundPkDetailWordInfo> pkDetailWordInfoList;
    @BindView(R.id.ll_pk_detail_container)//展示的具体内容
    LinearLayout ll_pk_detail_container;
    /**
     * Shared by initData and onClick; true while the detail panel and its avatar header are
     * visible, and it also picks the back-button icon.
     */
    private boolean isShowDetail;

    private UserInfo userAInfo;
    private UserInfo userBInfo;
    private long pkId;//PK后台id
    private long userAScore;//成绩
    private long userBScore;//成绩
    private String userAName;
    /**
     * Set from user B's plain name in initData; share() overwrites both names with their
     * URL-encoded form before building the share link.
     */
    private String userBName;

    private int pkType;//100随机PK
    private int isFamily;

    private  Context mContext;
    private WechatShareManager mShareManager;
    private String userARightRate;
    private String userBRightRate;
    /**
     * URL-encoded prize text, set each time share() runs and appended as win_prize.
     */
    private String winPrize;

    @Override
    protected void afterCreate() {
        EventBus.getDefault().register(this);
        mContext = this;
        mShareManager = WechatShareManager.getInstance(this);
        pkDetailWordInfoList = new ArrayList<>();
        initData();
        initAnima();
        initRecyclerview();
    }

    private void initData() {
        // With no "PKType" extra, pkType is 0, so "换个对手" opens FriendPkActivity; only 100 goes to
        // RandomWordPKActivity.
        pkType = getIntent().getIntExtra("PKType", 0);
        // isFamily defaults to 1 and is passed to the share page unchanged as isFriend.
        isFamily = getIntent().getIntExtra("isFamily", 1);
        pkId = getIntent().getLongExtra("pkId", 0L);
        // Both word lists and both UserInfo extras are needed; the loops and name lookups below
        // use them directly without a null check.
        pkUserAWordInfoList = getIntent().getParcelableArrayListExtra("pkUserAWordInfoList");
        pkUserBWordInfoList = getIntent().getParcelableArrayListExtra("pkUserBWordInfoList");
        userAInfo  =  getIntent().getParcelableExtra("pkUserAInfo");
        userBInfo  =  getIntent().getParcelableExtra("pkUserBInfo");
        userAScore = getIntent().getLongExtra("pkUserAScore", 0L);
        userBScore= getIntent().getLongExtra("pkUserBScore", 0L);

        pkUserAUseTime= getIntent().getLongExtra("pkUserAUseTime", 0L);
        pkUserBUseTime= getIntent().getLongExtra("pkUserBUseTime", 0L);
        pkUserAUseTimeStr= DateTool.secondToTime(pkUserAUseTime);
        pkUserBUseTimeStr= DateTool.secondToTime(pkUserBUseTime);

        // On first creation isShowDetail still has its default false, so the plain back icon is
        // chosen; the up arrow matches the open-detail state set in onClick.
        if (isShowDetail) {
            iv_pass_btn_back.setImageResource(R.mipmap.icon_arrow_up_white);
        } else {
            iv_pass_btn_back.setImageResource(R.mipmap.barrier_icon_back_2);
        }

        //加载头像
        ImageLoader.loadHeadImage(mContext,userAInfo.getSignPhoto(),iv_user_a_head);
        ImageLoader.loadHeadImage(mContext,userBInfo.getSignPhoto(),iv_user_b_head);
        ImageLoader.loadHeadImage(mContext,userAInfo.getSignPhoto(),iv_detail_user_a_head);
        ImageLoader.loadHeadImage(mContext,userBInfo.getSignPhoto(),iv_detail_user_b_head);

        // A nickname, when not empty, wins over the plain name; the same choice fills both the
        // summary and detail name views.
        if (TextUtils.isEmpty(userAInfo.getNickName())){
            if(tv_user_a_name!=null) tv_user_a_name.setText(userAInfo.getName());
            if(tv_detail_user_a_name!=null) tv_detail_user_a_name.setText(userAInfo.getName());

        }else {
            if(tv_user_a_name!=null) tv_user_a_name.setText(userAInfo.getNickName());
            if(tv_detail_user_a_name!=null) tv_detail_user_a_name.setText(userAInfo.getNickName());
        }
        this.userBName = userBInfo.getName();
        if (TextUtils.isEmpty(userBInfo.getNickName())){
            if(tv_user_b_name !=null) tv_user_b_name.setText(userBInfo.getName());
            if(tv_detail_user_b_name!=null) tv_detail_user_b_name.setText(userBInfo.getName());

        }else {
            if(tv_user_b_name!=null) tv_user_b_name.setText(userBInfo.getNickName());
            if(tv_detail_user_b_name!=null) tv_detail_user_b_name.setText(userBInfo.getNickName());
        }

        // Concatenating with "" turns the long score into text, e.g. 85 becomes "85".
        tv_user_a_score.setText(""+userAScore);
        tv_user_b_score.setText(""+userBScore);
        tv_detail_user_a_score.setText(""+userAScore);
        tv_detail_user_b_score.setText(""+userBScore);
        NumberFormat defaultFormat = NumberFormat.getInstance();
        defaultFormat.setMaximumFractionDigits(0);

        // Builds one detail row per A word. The recording URL is the PK id, A's username and the
        // word id joined by File.separator, with suffix _1 for sentences and _0 for single words;
        // pkId 42, user "u1", word 7, sentence gives .../sound_pk/42/u1/7_1.mp3.
        for (PronounceWordInfo wordInfo:pkUserAWordInfoList){
            SoundPkDetailWordInfo info =new SoundPkDetailWordInfo();
            info.setWord(wordInfo.getWord());
            info.setExplains(wordInfo.getExplain());
            info.setAudioUrl(wordInfo.getAudioUrl());//播放单词读音
            if(wordInfo.isSentence())
            info.setUserARecordPath("https://media.example/app/sound_pk/"+pkId+ File.separator+userAInfo.getUsername()+File.separator+wordInfo.getWordId()+"_1.mp3");//录音存储路径
            else
            info.setUserARecordPath("https://media.example/app/sound_pk/"+pkId+ File.separator+userAInfo.getUsername()+File.separator+wordInfo.getWordId()+"_0.mp3");//录音存储路径
            info.setUserASoundRate(wordInfo.getSoundRate());
            pkDetailWordInfoList.add(info);
        }
        // Pairs B's words with A's rows by index, not by word id, so B's list must be in the same
        // order and no longer than A's list; a longer list makes get(i) throw.
        for (int i=0;i<pkUserBWordInfoList.size();i++){
            PronounceWordInfo wordInfo=pkUserBWordInfoList.get(i);
            if(wordInfo.isSentence())
            pkDetailWordInfoList.get(i).setUserBRecordPath("https://media.example/app/sound_pk/"+pkId+ File.separator+userBInfo.getUsername()+File.separator+wordInfo.getWordId()+"_1.mp3");//录音存储路径
            else
            pkDetailWordInfoList.get(i).setUserBRecordPath("https://media.example/app/sound_pk/"+pkId+ File.separator+userBInfo.getUsername()+File.separator+wordInfo.getWordId()+"_0.mp3");//录音存储路径
            pkDetailWordInfoList.get(i).setUserBSoundRate(wordInfo.getSoundRate());
        }

    }

    private void initAnima() {
        // One full 0 to 360 degree turn about the view's centre; with 300 ms, linear speed and
        // infinite repeat, the winner glow spins steadily at one turn every 300 ms until the
        // activity is gone.
        RotateAnimation rotate   =   new   RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,
                0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        if(iv_winer_rotate!=null)
        iv_winer_rotate.startAnimation(rotate);
    }

    private void initRecyclerview() {
        // The footer row with both use times is added at footer index 0, below all word rows.
        rv_pk_detail_word_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_pk_detail_word_list.setLayoutManager(layoutManager);
        pkDetailWordListAdapter = new SoundPKDetailWordListAdapter(mContext,R.layout.pk_item_sound_detail_word_list, pkDetailWordInfoList);
        rv_pk_detail_word_list.setAdapter(pkDetailWordListAdapter);
        pkDetailWordListAdapter.addFooterView(getUseTimeFooterView(),0);
        pkDetailWordListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield null for a position without a backing row, so the click is
                // dropped then.
                SoundPkDetailWordInfo item =  pkDetailWordListAdapter.getItem(position);
                if (item == null) return;
                switch (view.getId()) {
                    case R.id.ll_user_a_sound_container:
                        // Each user's sound area plays the recording URL built in initData;
                        // tapping the word plays the standard audio by prefixing its audioUrl with
                        // the book resource path.
                        MediaHelper.playSound(item.getUserARecordPath(), null);//用户A录音
                        break;
                    case R.id.ll_user_b_sound_container:
                        MediaHelper.playSound(item.getUserBRecordPath(), null);//用户b录音
                        break;
                    case R.id.tv_word:
                        MediaHelper.playSound("https://media.example/app/resources/book/" + item.getAudioUrl(), null);
                        break;
                }
            }
        });
    }

    private View getUseTimeFooterView() {
        // Inflates with the RecyclerView's parent only to get layout params; attachToRoot is false
        // because the adapter attaches the footer itself.
        View footerView = getLayoutInflater().inflate(R.layout.pk_detail_word_list_foot, (ViewGroup) rv_pk_detail_word_list.getParent(), false);
        TextView tv_title = footerView.findViewById(R.id.tv_title);
        tv_title.setText("时间");
        TextView tv_user_a_content = footerView.findViewById(R.id.tv_user_a_content);
        tv_user_a_content.setText(pkUserAUseTimeStr);
        TextView tv_user_b_content = footerView.findViewById(R.id.tv_user_b_content);
        tv_user_b_content.setText(pkUserBUseTimeStr);
        return footerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(QuestionEvent event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.fl_pass_btn_back_container, R.id.ll_pk_see_detail, R.id.pk_result_change_user,R.id.tv_share})
    public void onClick(View view) {
        // The back button first collapses an open detail panel and only finishes the activity when
        // the panel is already closed; "see detail" opens the panel only if it is closed.
        switch (view.getId()) {
            case R.id.fl_pass_btn_back_container:
                if (isShowDetail) {
                    // The panel, its avatar row and the avatar background are always hidden or
                    // shown together, and isShowDetail and the back icon change with them.
                    ll_pk_detail_container.setVisibility(View.GONE);
                    ll_pk_detail_user_head_container.setVisibility(View.GONE);
                    fl_pk_detail_user_head_bg.setVisibility(View.GONE);
                    isShowDetail = false;
                    iv_pass_btn_back.setImageResource(R.mipmap.barrier_icon_back_2);
                } else {
                    finish();
                }
                break;
            case R.id.ll_pk_see_detail:
                if (!isShowDetail) {
                    ll_pk_detail_container.setVisibility(View.VISIBLE);
                    ll_pk_detail_user_head_container.setVisibility(View.VISIBLE);
                    fl_pk_detail_user_head_bg.setVisibility(View.VISIBLE);
                    isShowDetail = true;
                    iv_pass_btn_back.setImageResource(R.mipmap.icon_arrow_up_white);
                }
                break;
            case R.id.pk_result_change_user://换个对手
                // Only a random PK (type 100) goes back to random matching; every other type opens
                // the friend PK screen. finish() then removes this result screen from the back
                // stack.
                if (pkType==100){
                    startActivity(new Intent(mContext,RandomWordPKActivity.class));
                }else {
                    startActivity(new Intent(this,FriendPkActivity.class));
                }
                finish();
                break;
            case R.id.tv_share://分享,显示对话框，用户点击后时行分享
                share();
                break;
        }
    }
    private void share(){
        String signPhoto="";//当前用户的头像
        String signPhoto2="";//对手的头像
        // Encodes both plain names and the prize text as UTF-8 URL parameters; if encoding fails,
        // the field keeps its earlier value.
        try {
            userAName = URLEncoder.encode(userAInfo.getName(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            userBName = URLEncoder.encode(userBInfo.getName(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            winPrize= URLEncoder.encode("5优币","UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        signPhoto =  userAInfo.getSignPhoto();
        signPhoto2=  userBInfo.getSignPhoto();
        String finalSignPhoto;//a头像
        // An empty avatar falls back to the default head image, and a non-empty one has its
        // share-host prefix swapped for the media host; the same steps are repeated for B.
        if (TextUtils.isEmpty(signPhoto)) {
            signPhoto = "https://media.example/app/pics/faces/defaulthead.png";
            System.out.println("a头像为空");
        } else {
            signPhoto = signPhoto.replace("http://share.example/app/", "https://media.example/app/");
        }
        // The result is copied into a variable assigned once, so the anonymous click listeners
        // below can capture it.
        finalSignPhoto = signPhoto;
        String finalSignPhoto2;
        if (TextUtils.isEmpty(signPhoto2)) {
            signPhoto2 = "https://media.example/app/pics/faces/defaulthead.png";
            System.out.println("b头像为空");
        } else {
            signPhoto2 = signPhoto2.replace("http://share.example/app/", "https://media.example/app/");
        }
        finalSignPhoto2=signPhoto2;
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pass_popup_share, null);
        bottomDialog.setContentView(contentView);
        // The two share targets build almost the same URL: the row list as JSON, both avatars and
        // use times (each passed through encodeParam), both scores and the encoded names and
        // prize. The first passes 1 to shareByWebchat, the second passes 0 and also appends
        // usePercent1 and usePercent2.
        contentView.findViewById(R.id.ll_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///朋友圈
                String pkDetailWordInfoListJson = new Gson().toJson(pkDetailWordInfoList);
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("我和"+userBInfo.getName()+"在优行英语展开了激烈的PK，最终……", "快来加入优行英语大家庭吧", "http://share.example/app/sound/pk.html?isFriend="+isFamily+"&sign1="+encodeParam(finalSignPhoto)+"&sign2="+encodeParam(finalSignPhoto2)+"&score1="+userAScore+"&score2="+userBScore+"&signName1="+userAName+"&signName2="+userBName+"&wordsjson="+encodeParam(pkDetailWordInfoListJson)+"&win_prize="+winPrize+"&useTime1="+encodeParam(pkUserAUseTimeStr)+"&useTime2="+encodeParam(pkUserBUseTimeStr), R.mipmap.icon_share_pk);
                mShareManager.shareByWebchat(SoundPKSuccessActivity.this, shareContentWebpag, 1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///微信
                String pkDetailWordInfoListJson = new Gson().toJson(pkDetailWordInfoList);
                WechatShareManager.ShareContentWebpage shareContentWebpag = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag("我和"+userBInfo.getName()+"在优行英语展开了激烈的PK，最终……", "快来加入优行英语大家庭吧", "http://share.example/app/sound/pk.html?isFriend="+isFamily+"&sign1="+encodeParam(finalSignPhoto)+"&sign2="+encodeParam(finalSignPhoto2)+"&score1="+userAScore+"&score2="+userBScore+"&signName1="+userAName+"&signName2="+userBName+"&wordsjson="+encodeParam(pkDetailWordInfoListJson)+"&win_prize="+winPrize+"&useTime1="+encodeParam(pkUserAUseTimeStr)+"&useTime2="+encodeParam(pkUserBUseTimeStr)+"&usePercent1="+userARightRate+"&usePercent2="+userBRightRate, R.mipmap.icon_share_pk);
                mShareManager.shareByWebchat(SoundPKSuccessActivity.this, shareContentWebpag, 0);
                bottomDialog.dismiss();
            }
        });
        // The zone, weibo and cancel entries each just dismiss the dialog.
        contentView.findViewById(R.id.ll_share_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///空间
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ///微博
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // Sizes the dialog to the screen width minus 16 dp and lifts it 32 dp from the bottom; if
        // dp2px(16) gives 48 px on a 1080 px screen, the dialog is 1032 px wide.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16);
        layoutParams.bottomMargin = SizeUtils.dp2px(32);
        contentView.setLayoutParams(layoutParams);
        // Together with the BottomDialog style and animation, gravity BOTTOM makes the dialog
        // slide in as a bottom sheet; tapping outside or pressing back closes it.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Percent-encodes a value for a query string as UTF-8, so spaces become "+", and "/" and ":"
     * are encoded; if encoding throws, the value is returned unchanged.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return value;
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_success;
    }

}
