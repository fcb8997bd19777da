/*
 * Shows the result screen after a word pass level is won, then uploads the pass report.
 * afterCreate reads the pass, the report and the per-word records from the intent extras, totals
 * the right and wrong answers, and fills the statistics views. It then plays a chain of scale
 * animations, one per earned jewel; the last step slides in the data rows and opens a bottom
 * upload popup. Choosing upload, from that popup or from the warning dialog shown on back or
 * navigation, plays a rocket animation, and when it ends commitBreakthrough fills the shared
 * WordPassReport and the presenter sends it. The presenter answers through the view callbacks, and
 * success sets isUpload, which is the only thing that lets back and the navigation buttons leave
 * for PassListActivity.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.contract.BreakthroughContract;
import com.jalvavik.youcan.breakthrough.presenter.BreakthroughPresenterImpl;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.SendTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.PassLevelReport;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordLibrary;
import com.lantevio.refactor.data.model.request.WordPassLevelReport;
import com.lantevio.refactor.data.model.request.WordPassLevelReportWordError;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.ui.home.badge.BadgeData;
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity;
import com.lantevio.refactor.ui.home.badge.BadgeKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

//闯关成功页
public class BreakthroughSuccessActivity extends BaseActivity implements BreakthroughContract.BreakthroughView {

    /**
     * Sum of right answers over every record; it is only added to in afterCreate's loop and is
     * sent again as the correct count in commitBreakthrough.
     */
    private int rightCount;
    /**
     * Right plus wrong answers over every record; the accuracy divides by it, and
     * commitBreakthrough reports totalCount minus rightCount as the error count.
     */
    private int totalCount;
    /**
     * Report object taken from the extras; commitBreakthrough writes the level report into it, and
     * the same instance is then handed to the presenter.
     */
    private WordPassReport wordPassReport;
    /**
     * Pass result from the "userPassData" extra; it supplies the jewel count, scores, use time,
     * word ids and course level id for both the display and the report.
     */
    private WordPass wordPass;

    /**
     * Created and started in afterCreate and stopped in onDestroy; its commitBreakthrough performs
     * the upload and calls back onError, success and the loading methods.
     */
    private BreakthroughContract.BreakthroughPresenter breakthroughPresenter;

    @BindView(R.id.succ_time_textView)
    TextView succTimeTextView;

    @BindView(R.id.succ_accuracy_textView)
    TextView succAccuracyTextView;

    @BindView(R.id.tv_study_words_count)
    TextView succWordsCountTextView;

    /**
     * Three coin text views get the font treatment; only the content one receives the score.
     */
    @BindView(R.id.tv_succ_you_coins_title)
    TextView tv_succ_you_coins_title;

    @BindView(R.id.tv_succ_you_coins_center)
    TextView tv_succ_you_coins_center;

    @BindView(R.id.tv_succ_you_coins_content)
    TextView tv_succ_you_coins_content;

    /**
     * Three jewel slots; afterCreate sets their images and visibility by jewel count, revealing
     * them left to right.
     */
    @BindView(R.id.succ_diamond_left)
    ImageView succ_diamond_left;

    @BindView(R.id.succ_diamond_center)
    ImageView succ_diamond_center;

    @BindView(R.id.succ_diamond_right)
    ImageView succ_diamond_right;

    /**
     * Six text views that only get the font treatment in afterCreate.
     */
    @BindViews({R.id.succ_tv_cen_1, R.id.succ_tv_cen_2, R.id.succ_tv_cen_3, R.id.succ_tv_cen_4, R.id.succ_tv_cen_5,
            R.id.succ_tv_cen_6})
    TextView[] succTvCen;

    /**
     * Rows of pass data; the last jewel step makes the container visible and gives it a staggered
     * slide-in layout animation.
     */
    @BindView(R.id.ll_pass_data_container)
    LinearLayout ll_pass_data_container;

    /**
     * Rocket image that rises and fades during the upload animation.
     */
    @BindView(R.id.iv_rocket)
    ImageView iv_rocket;

    @BindView(R.id.cl_root_view)
    ConstraintLayout cl_root_view;

    /**
     * Per-word records from the "userPassWordInfoList" extra; commitBreakthrough walks it twice,
     * once for the word library list and once for the word error list.
     */
    private ArrayList<WordPassRecord> passRecordList;
    /**
     * Set in afterCreate and used only for the word error entries, while the level report reads
     * the user id afresh from UserDataUtil.
     */
    private int userId;
    /**
     * Created anew each time showLoadingProgress runs; hideLoadingProgress dismisses only the
     * latest one.
     */
    private RxDialogLoading rxDialogLoading;
    /**
     * Like userId, set once in afterCreate and used only in the word error entries; the level
     * report reads MMKV again.
     */
    private long textbookId;

    /**
     * Runs after the layout is set: it sets up the presenter and fonts, then, if extras exist,
     * fills the counts, accuracy, coins and time and starts the jewel animation that leads to the
     * upload popup.
     */
    @Override
    protected void afterCreate() {
        userId = UserDataUtil.INSTANCE.getUserId();
        textbookId = MMKVUtil.INSTANCE.getCurrentTextbookId();

        // The activity is passed as both constructor arguments; the presenter has to exist before
        // any click, since the upload and onDestroy both use it.
        breakthroughPresenter = new BreakthroughPresenterImpl(this, this);
        breakthroughPresenter.onStart();

        //初始化文本
        initTextStyle(succWordsCountTextView, succTimeTextView, succAccuracyTextView,
                tv_succ_you_coins_title, tv_succ_you_coins_center, tv_succ_you_coins_content);
        initTextStyle(succTvCen);

        // With no extras nothing below runs, and the statistics views keep their layout defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wordPass = bundle.getParcelable("userPassData");
            // The key is the class's simple name, so the sender has to use the same key for the
            // report to arrive.
            wordPassReport = bundle.getParcelable(WordPassReport.class.getSimpleName());
            passRecordList = bundle.getParcelableArrayList("userPassWordInfoList");


            //更新学习单词数
            if (passRecordList != null && passRecordList.size() != 0) {
                succWordsCountTextView.setText(getString(R.string.breakthrough_success_word_count_text,
                        passRecordList.size()));

                // Example: records with right/wrong of 3/1 and 2/0 give rightCount 5 and
                // totalCount 6.
                for (WordPassRecord record : passRecordList) {
                    rightCount += record.getRightCount();
                    totalCount += record.getRightCount() + record.getWrongCount();
                }

                // Each earned jewel is revealed by a 1000 ms scale from half to double size around
                // its centre, with the diamond_show sound at its start. The next jewel, or the
                // final step, waits for the previous animation's end, so three jewels take about
                // three seconds before the popup. Values above three match no case.
                int jewelNum = wordPass.getJewelNum();
                switch (jewelNum) {
                    // Zero jewels: all three slots show the normal images, and no animation, data
                    // slide-in or popup follows.
                    case 0:
                        succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_normal_left);
                        succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_normal_center);
                        succ_diamond_right.setImageResource(R.mipmap.barrier_icon_diamondl_normal_right);
                        break;
                    case 1:
                        succ_diamond_left.setVisibility(View.VISIBLE);
                        succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left);
                        ScaleAnimation animation10 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation10.setDuration(1000);
                        succ_diamond_left.startAnimation(animation10);
                        animation10.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // One jewel: once the left jewel finishes, the other two slots
                                // appear with unselected images and the ending sequence runs
                                // directly.
                                succ_diamond_center.setVisibility(View.VISIBLE);
                                succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_normal_center);

                                succ_diamond_right.setVisibility(View.VISIBLE);
                                succ_diamond_right.setImageResource(R.mipmap.barrier_icon_diamondl_normal_right);

                                ll_pass_data_container.setVisibility(View.VISIBLE);
                                // Each ending builds its own controller from slide_in_from_left,
                                // so the three jewel cases share behaviour but not objects.
                                Animation animationx = AnimationUtils.loadAnimation(BreakthroughSuccessActivity.this, R.anim.slide_in_from_left);
                                // 为LayoutAnimationController 创建一个Animation对象和显示时间延迟的比例
                                LayoutAnimationController controller = new LayoutAnimationController(animationx, 0.2f);

                                /**
                                 * 为控制器设置顺序
                                 * 0：normal，1：反序，2：随机
                                 */
                                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

                                // 给容器设置layoutAnimation
                                ll_pass_data_container.setLayoutAnimation(controller);

                                // Opens the upload popup only after the jewel reveal has finished.
                                changeIcon();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        break;
                    case 2:
                        succ_diamond_left.setVisibility(View.VISIBLE);
                        succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left);
                        ScaleAnimation animation11 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation11.setDuration(1000);
                        succ_diamond_left.startAnimation(animation11);
                        animation11.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Two jewels: the centre jewel gets its own scale animation, and
                                // the right slot appears unselected when it ends.
                                succ_diamond_center.setVisibility(View.VISIBLE);
                                succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_selected_center);
                                ScaleAnimation animation12 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation12.setDuration(1000);
                                succ_diamond_center.startAnimation(animation12);
                                animation12.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        succ_diamond_right.setVisibility(View.VISIBLE);
                                        succ_diamond_right.setImageResource(R.mipmap.barrier_icon_diamondl_normal_right);
                                        ll_pass_data_container.setVisibility(View.VISIBLE);
                                        Animation animationx = AnimationUtils.loadAnimation(BreakthroughSuccessActivity.this, R.anim.slide_in_from_left);
                                        // 为LayoutAnimationController 创建一个Animation对象和显示时间延迟的比例
                                        LayoutAnimationController controller = new LayoutAnimationController(animationx, 0.2f);

                                        /**
                                         * 为控制器设置顺序
                                         * 0：normal，1：反序，2：随机
                                         */
                                        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

                                        // 给容器设置layoutAnimation
                                        ll_pass_data_container.setLayoutAnimation(controller);
                                        changeIcon();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        break;
                    case 3:
                        succ_diamond_left.setVisibility(View.VISIBLE);
                        succ_diamond_left.setImageResource(R.mipmap.barrier_icon_diamond_selected_left);
                        ScaleAnimation animation13 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation13.setDuration(1000);
                        succ_diamond_left.startAnimation(animation13);
                        animation13.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Three jewels: left, centre and right scale in one after another,
                                // each starting from the previous one's end.
                                succ_diamond_center.setVisibility(View.VISIBLE);
                                succ_diamond_center.setImageResource(R.mipmap.barrier_icon_diamond_selected_center);
                                ScaleAnimation animation14 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                animation14.setDuration(1000);
                                succ_diamond_center.startAnimation(animation14);
                                animation14.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        succ_diamond_right.setVisibility(View.VISIBLE);
                                        succ_diamond_right.setImageResource(R.mipmap.barrier_icon_diamondl_selected_right);
                                        ScaleAnimation animation15 = new ScaleAnimation(0.5f, 2f, 0.5f, 2f, Animation.RELATIVE_TO_SELF,
                                                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        animation15.setDuration(1000);
                                        succ_diamond_right.startAnimation(animation15);
                                        animation15.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                                MediaHelper.play(BreakthroughSuccessActivity.this, R.raw.diamond_show);
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // Same ending as the other cases, reached only after
                                                // the third jewel.
                                                ll_pass_data_container.setVisibility(View.VISIBLE);
                                                Animation animationx = AnimationUtils.loadAnimation(BreakthroughSuccessActivity.this, R.anim.slide_in_from_left);
                                                // 为LayoutAnimationController 创建一个Animation对象和显示时间延迟的比例
                                                LayoutAnimationController controller = new LayoutAnimationController(animationx, 0.2f);

                                                /**
                                                 * 为控制器设置顺序
                                                 * 0：normal，1：反序，2：随机
                                                 */
                                                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

                                                // 给容器设置layoutAnimation
                                                ll_pass_data_container.setLayoutAnimation(controller);

                                                changeIcon();
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                        break;
                }

                //更新正确率
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 不保留小数
                numberFormat.setMaximumFractionDigits(0);
                // The float casts keep the fraction, whereas integer division would give 0 for
                // 5/6. With no fraction digits kept, 5 right of 6 gives 83.33, shown as "83%", and
                // the default locale decides the digits used.
                String result = numberFormat.format((float) rightCount / (float) totalCount * 100);
                succAccuracyTextView.setText(result + "%");

                //金币数量
                tv_succ_you_coins_content.setText(wordPass.getScores() + "");
            }

            //更新闯关时间
            succTimeTextView.setText(getString(R.string.breakthrough_success_pass_time_text,
                    DateTool.secondToTime(wordPass.getUseTime() / 1000)));
        }

    }

    //设置字体
    private void initTextStyle(TextView... view) {
        // Applies StaticMethod.fontFz to each view given; the varargs form lets afterCreate pass
        // single views and the bound array alike.
        for (TextView textView : view) {
            StaticMethod.fontFz(this, textView);
        }
    }

    /**
     * Super runs first, then the presenter is stopped; it was started in afterCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        breakthroughPresenter.onStop();
    }

    /**
     * Set only by success; until then, back and the navigation buttons show the upload warning
     * instead of leaving.
     */
    boolean isUpload = false;

    /**
     * Back never simply closes the page: it either opens PassListActivity and finishes, or shows
     * the upload warning.
     */
    @Override
    public void onBackPressed() {
        if (isUpload) {
            startActivity(new Intent(this, PassListActivity.class));
            this.finish();
        } else {
            showUploadDialog("警告", "您的闯关数据还未上传，是否立即上传？");
        }
    }

    /**
     * Builds the sure/cancel dialog: sure starts the rocket animation, which ends in the upload,
     * and cancel only closes the dialog, leaving isUpload false.
     */
    private void showUploadDialog(String title, String content) {
        final RxDialogSureCancel uploadDialog = new RxDialogSureCancel(this);

        uploadDialog.getTitleView().setText(title);
        uploadDialog.getContentView().setText(content);
        final TextView sure = uploadDialog.getSureView();
        sure.setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        sure.setText("上传");
        sure.setTextColor(getResources().getColor(R.color.white));
        // The animation starts before the dialog is cancelled; the upload itself follows only when
        // the rocket's disappearance animation ends.
        sure.setOnClickListener(view -> {
            displayWholeAnimation();
            uploadDialog.cancel();
        });

        final TextView cancel = uploadDialog.getCancelView();
        cancel.setText("取消");
        cancel.setOnClickListener(view -> {
            uploadDialog.cancel();
        });

        uploadDialog.show();
    }

    /**
     * Builds the bottom popup whose only button starts the upload animation; it is opened at the
     * end of the jewel animations for one to three jewels.
     */
    private void changeIcon() {

        // A fresh dialog is created on every call.
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pass_popup_upload_pass_data, null);
        bottomDialog.setContentView(contentView);
        View view = contentView.findViewById(R.id.tv_upload_pass_data);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayWholeAnimation();
                bottomDialog.dismiss();
            }
        });
        // The content view's params are read after setContentView. The width becomes the screen
        // width less 16 dp, for example 1080 px minus 48 px at density 3 gives 1032 px, and the
        // popup sits 32 dp above the bottom.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16);
        layoutParams.bottomMargin = SizeUtils.dp2px(32);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Neither back nor a touch outside closes it, so the upload button is the only way out.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.setCancelable(false);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Layout the base class installs for this page.
     */
    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pass_success;
    }

    /**
     * Back, again and next all behave like the back key; each share item calls
     * SendTool.shareActivity with its own code.
     */
    @OnClick({R.id.iv_pass_btn_back, R.id.succ_again_imageView, R.id.succ_next_imageView
            , R.id.ll_share_wx, R.id.ll_share_zone, R.id.ll_share_friend, R.id.ll_share_other})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pass_btn_back:
            case R.id.succ_again_imageView:
            case R.id.succ_next_imageView:
                if (isUpload) {
                    startActivity(new Intent(this, PassListActivity.class));
                    this.finish();
                } else {
                    showUploadDialog("警告", "您的闯关数据还未上传，是否立即上传？");
                }
                break;
            case R.id.ll_share_wx:
                SendTool.shareActivity(this, 2);
                break;
            case R.id.ll_share_zone:
                SendTool.shareActivity(this, 1);
                break;
            case R.id.ll_share_friend:
                SendTool.shareActivity(this, 3);
                break;
            case R.id.ll_share_other:
                SendTool.shareActivity(this, 0);
                break;
        }
    }

    /**
     * Shows the failure message; isUpload stays false, so the upload can be started again from the
     * back or navigation buttons.
     */
    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast("数据上传失败!" + msg);
    }

    /**
     * Called by the presenter after the upload. firstVictoryLevel is checked first, so when both
     * values are positive only the first victory badge is shown.
     */
    @Override
    public void success(Integer masterWordLevel, Integer firstVictoryLevel) {
        isUpload = true;

        StaticMethod.showSuccessToast("提交成功");
        // Null or non-positive values for both show no badge, only the toast.
        if (firstVictoryLevel != null && firstVictoryLevel > 0) {
            // Stores the level in MMKV before opening the badge page.
            MMKVUtil.INSTANCE.setFirstVictoryLevel(firstVictoryLevel);
            Intent intent = new Intent(BreakthroughSuccessActivity.this, BadgeDetailsActivity.class);
            // A first victory always shows badge index 0.
            BadgeData badgeData = new BadgeData(
                    BadgeKt.getWordPassBadge()[0],
                    BadgeKt.getWordPassBadgeDes()[0],
                    BadgeKt.getWordPassBadgeTitle()[0],
                    true);
            intent.putExtra(BadgeData.class.getSimpleName(), badgeData);
            intent.putExtra("New_Badge", true);
            startActivity(intent);

        } else if (masterWordLevel != null && masterWordLevel > 0) {
            MMKVUtil.INSTANCE.setMasterWordLevel(masterWordLevel);
            Intent intent = new Intent(BreakthroughSuccessActivity.this, BadgeDetailsActivity.class);
            // masterWordLevel is used directly as the index into all three badge arrays, so it has
            // to stay below their length.
            BadgeData badgeData = new BadgeData(
                    BadgeKt.getWordPassBadge()[masterWordLevel],
                    BadgeKt.getWordPassBadgeDes()[masterWordLevel],
                    BadgeKt.getWordPassBadgeTitle()[masterWordLevel],
                    true);
            intent.putExtra(BadgeData.class.getSimpleName(), badgeData);
            intent.putExtra("New_Badge", true);
            startActivity(intent);
        }
    }

    /**
     * Creates a new non-cancelable loading dialog each time, paired with hideLoadingProgress.
     */
    @Override
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.submit_prompt_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Does nothing when no dialog was created or it is already hidden.
        if (rxDialogLoading != null && rxDialogLoading.isShowing())
            rxDialogLoading.dismiss();
    }

    /**
     * Rocket sequence: the appearance set starts at once, and after 500 ms, halfway through its
     * 1000 ms, the disappearance set replaces it on the same view. The upload runs when that
     * second set ends.
     */
    private void displayWholeAnimation() {
        iv_rocket.setVisibility(View.VISIBLE);
        startAppearanceAnimation();
        // Handler() binds to the calling thread's looper, here the main thread, since this runs
        // from click handlers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startDisappearanceAnimation();
            }
        }, 500);
    }

    /**
     * Moves the rocket up 200 px from its place while fading in over 1000 ms; fillAfter keeps the
     * end state.
     */
    private void startAppearanceAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -200);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        iv_rocket.startAnimation(animationSet);
    }

    /**
     * Continues from 200 px up to 400 px up while fading out over 1000 ms; fillAfter keeps the
     * rocket invisible afterwards.
     */
    private void startDisappearanceAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -200, Animation.ABSOLUTE, -400);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.setDuration(1000);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        iv_rocket.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Order matters: the report has to be filled before the presenter sends
                // wordPassReport.
                commitBreakthrough();
                breakthroughPresenter.commitBreakthrough(wordPassReport);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Fills wordPassReport from wordPass and passRecordList: a level report with counts, times and
     * jewel change, a word library entry per record, word error entries, and the pass flag copied
     * into the optional sub-reports.
     */
    private void commitBreakthrough() {
        int lastJewelNum;

        // The jewel number of the first earlier level report is the baseline, or 0 without earlier
        // reports. Example: 3 now against 1 before gives a difference of 2.
        List<PassLevelReport> passLevelReports = wordPass.getPassLevelReports();
        if (passLevelReports != null && wordPass.getPassLevelReports().size() > 0) {
            lastJewelNum = wordPass.getPassLevelReports().get(0).getJewelNum();
        } else {
            lastJewelNum = 0;
        }
        Log.i("noodles-commitPass", "--->" + lastJewelNum);
        int isPass;
        // 一颗宝石算过关
        int jewelNum = wordPass.getJewelNum();

        // One jewel or more counts as a pass.
        if (jewelNum > 0) {
            isPass = 1;
        } else {
            isPass = 0;
        }

        // Joins ids with commas, adding a comma only once the builder is non-empty, so ids 12 and
        // 7 become "12,7" and an empty list gives "".
        StringBuilder selectedWords = new StringBuilder();
        for (Long word : wordPass.getSelectWordIds()) {
            if (!TextUtils.isEmpty(selectedWords.toString())) {
                selectedWords.append(",");
            }
            selectedWords.append(word.toString());
        }

        StringBuilder noselectedWords = new StringBuilder();
        for (Long word : wordPass.getNoSelectWordIds()) {
            if (!TextUtils.isEmpty(noselectedWords.toString())) {
                noselectedWords.append(",");
            }
            noselectedWords.append(word.toString());
        }
        List<WordLibrary> wordLibraryList = new ArrayList<>();
        // One WordLibrary per record, flagged 1 when the record was used wrong and 0 otherwise.
        for (WordPassRecord record : passRecordList) {
            boolean wrong = false;
            if (record.isUsedWrong()) {
                wrong = true;
            }
            WordLibrary wordLibrary = new WordLibrary(
                    record.getWordType(),
                    UserDataUtil.INSTANCE.getUserId(),
                    UserDataUtil.INSTANCE.getUserSchoolId(),
                    record.getBookId(),
                    record.getWordId(),
                    record.getWord(),
                    wrong ? 1 : 0,
                    1,
                    wordPass.getLevelCode(),
                    record.getLastErrorType());
            if (selectedWords.toString().contains(record.getWordId().toString())) {
            }
            wordLibraryList.add(wordLibrary);
        }

        Log.i("noodles-commitPass", "--->" + new Gson().toJson(wordLibraryList));
        WordPassLevelReport wordPassLevelReport = new WordPassLevelReport();
        // The correct and error counts come from afterCreate's totals, for example 5 and 1 for 5
        // right of 6.
        wordPassLevelReport
                .setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setTextbookId(MMKVUtil.INSTANCE.getCurrentTextbookId())
                .setCourseLevelId(wordPass.getCourseLevelId())
                .setJewelNum(jewelNum)
                .setJewelDifferenceNum(jewelNum - lastJewelNum)
                .setCoins(wordPass.getScores())
                .setLevelType(1)
                .setSubjectCorrectCount(rightCount)
                .setSubjectErrorCount(totalCount - rightCount)
                .setPassLevelBeginTime(wordPass.getStartTime())
                .setPassLevelUseTime(wordPass.getUseTime())
                .setPass(isPass)
                .setTickWordIds(selectedWords.toString())
                .setNoTickWordIds(noselectedWords.toString())
                .setWordLibraryList(wordLibraryList);


        List<WordPassLevelReportWordError> wordPassLevelReportWordErrors = new ArrayList<>();
        // A record is skipped only when its error subject type is present and empty; every other
        // record yields an entry with its wrong count and continuity flag.
        for (WordPassRecord record : passRecordList) {

            if (record.getErrorSubjectType() != null && record.getErrorSubjectType().isEmpty()) {
                continue;
            }
            WordPassLevelReportWordError reportWordError = new WordPassLevelReportWordError();
            wordPassLevelReportWordErrors.add(reportWordError.setStudentId(userId)
                    .setTextbookId(textbookId)
                    .setCourseLevelId(Long.valueOf(wordPass.getCourseLevelId()))
                    .setWordId(record.getWordId())
                    .setWordCode(record.getWord())
                    .setQuestionType(record.getErrorSubjectType())
                    .setWrongCount(record.getWrongCount())
                    .setFourTimes(record.isContinuityRight()));
        }

        wordPassLevelReport.setWordInfoReport(wordPassLevelReportWordErrors);

        // Attaches the level report to the same object that onAnimationEnd then passes to the
        // presenter.
        wordPassReport.setPassLevelReport(wordPassLevelReport);

        // Sub-reports are optional; when present, they get the same pass flag as the level report.
        if (wordPassReport.getSoundAndSpokenReport() != null) {
            wordPassReport.getSoundAndSpokenReport().setIsPass(isPass);
        }
        if (wordPassReport.getVideoAndWordPairReport() != null) {
            wordPassReport.getVideoAndWordPairReport().setIsPass(isPass);
        }
    }
}
