/*
 * Runs the school lottery wheel. afterCreate shows the draw count and the stored coin balance,
 * gathers the eight prize slots into arrays, starts the presenter, hooks a confirmation dialog
 * before each spin and requests the school's lottery info. showLotteryInfo either fills the prize
 * slots and configures an eight-slice wheel, or hides the wheel when there is no lottery. After a
 * draw, showDrawnPrizeInfo spins the wheel to the returned angle and, once the animation ends,
 * updates the counts and writes the new coin total to both the database and shared preferences.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.mine.contract.LotteryContract;
import com.jalvavik.youcan.mine.presenter.LotteryPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.DrawnPrizeInfo;
import com.jalvavik.youcan.mine.view.entity.LotteryInfo;
import com.jalvavik.youcan.mine.view.entity.LotteryWrapper;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.lottery.listener.RotateListener;
import com.jalvavik.youcan.utils.views.lottery.view.WheelSurfView;

import java.util.List;
import java.util.Random;

public class DrawAwardActivity extends BaseFullScreenActivity
  implements LotteryContract.LotteryView {
  
  private DrawAwardActivity mContext;
  private LotteryContract.LotteryPresenter lotteryPresenter;
  private RxDialogLoading rxDialogLoading;

  @BindView(R.id.tv_title) TextView tv_title;
  @BindView(R.id.fl_left_bt) FrameLayout fl_left_bt;
  @BindView(R.id.ll_award_des) LinearLayout ll_award_des;
  @BindView(R.id.iv_award_1) ImageView iv_award_1;
  @BindView(R.id.tv_award_1) TextView tv_award_1;
  @BindView(R.id.iv_award_2) ImageView iv_award_2;
  @BindView(R.id.tv_award_2) TextView tv_award_2;
  @BindView(R.id.iv_award_3) ImageView iv_award_3;
  @BindView(R.id.tv_award_3) TextView tv_award_3;
  @BindView(R.id.iv_award_4) ImageView iv_award_4;
  @BindView(R.id.tv_award_4) TextView tv_award_4;
  @BindView(R.id.iv_award_5) ImageView iv_award_5;
  @BindView(R.id.tv_award_5) TextView tv_award_5;
  @BindView(R.id.iv_award_6) ImageView iv_award_6;
  @BindView(R.id.tv_award_6) TextView tv_award_6;
  @BindView(R.id.iv_award_7) ImageView iv_award_7;
  @BindView(R.id.tv_award_7) TextView tv_award_7;
  @BindView(R.id.iv_award_8) ImageView iv_award_8;
  @BindView(R.id.tv_award_8) TextView tv_award_8;
  @BindView(R.id.fl_award_container) FrameLayout fl_award_container;
  @BindView(R.id.wheelSurfView2) WheelSurfView wheelSurfView;
  @BindView(R.id.tv_award_coins_count) TextView tv_award_coins_count;
  @BindView(R.id.tv_award_times) TextView tv_award_times;
  /**
   * Built in afterCreate from slots 1 to 8 in order; index i receives the i-th entry of the
   * lottery list.
   */
  ImageView[] iv_award;
  TextView[] tv_award;

  @Override protected int getChildContentViewId() {
    return R.layout.my_activity_draw_award;
  }
  
  @Override protected void afterCreate() {
    mContext = this;
    setTitle("抽奖");

    // Starts with the fixed value 6; after the first draw, the animation end replaces it with
    // getPrizeCount.
    tv_award_times.setText(getString(R.string.my_award_times, 6));
    // If no stored user exists, the coin text keeps its layout default.
    UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
    if (userInfo != null) {
      tv_award_coins_count.setText(getString(R.string.my_award_you_coins_count, userInfo.getScores()));
    }

    iv_award = new ImageView[]{ iv_award_1, iv_award_2, iv_award_3, iv_award_4,
      iv_award_5, iv_award_6, iv_award_7, iv_award_8 };
    tv_award = new TextView[]{ tv_award_1, tv_award_2, tv_award_3, tv_award_4,
      tv_award_5, tv_award_6, tv_award_7, tv_award_8 };

    lotteryPresenter = new LotteryPresenterImpl(this);
    lotteryPresenter.onStart();

    // Only rotateBefore does anything: it asks for confirmation, and only the positive button
    // calls drawLottery. The final position comes from showDrawnPrizeInfo, not rotateEnd.
    wheelSurfView.setRotateListener(new RotateListener() {
      @Override
      public void rotating(ValueAnimator valueAnimator) {
      }

      @Override
      public void rotateBefore(ImageView goImg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要花费10优币抽奖？");
        builder.setPositiveButton("确定", (dialog, which) -> {
          lotteryPresenter.drawLottery();
        });
        builder.setNegativeButton("取消", (dialog, which) -> { });
        builder.show();
      }
      
      @Override
      public void rotateEnd(int position, String des) {
      }
    });

    // 获取个人学校抽奖信息
    lotteryPresenter.getLotteryInfo(UserSPTool.getUserSchoolId());
  }

  /**
   * A null title is ignored and leaves the current text.
   */
  protected void setTitle(String title) {
    if (title != null) {
      this.tv_title.setText(title);
    }
  }
  
  @Override public void onError(String errorMsg) {
    StaticMethod.showErrorToast(errorMsg);
  }
  
  @Override public void success() {
  
  }
  
  @Override public void showLotteryInfo(LotteryWrapper lotteryInfo) {
    // 抽奖信息不为null，说明有抽奖, 设置抽奖类容
    if (lotteryInfo != null) {
      // Even indices take one color and odd indices the other, so neighbouring slices alternate.
      Integer[] mColors = new Integer[8]; // 设置转盘的颜色，两种颜色间隔
      mColors[0] = Color.parseColor("#ffdecc");
      mColors[1] = Color.parseColor("#fbc6a9");
      mColors[2] = Color.parseColor("#ffdecc");
      mColors[3] = Color.parseColor("#fbc6a9");
      mColors[4] = Color.parseColor("#ffdecc");
      mColors[5] = Color.parseColor("#fbc6a9");
      mColors[6] = Color.parseColor("#ffdecc");
      mColors[7] = Color.parseColor("#fbc6a9");

      List<LotteryInfo> lotteryInfoList = lotteryInfo.getList();
      // Entries fill slots by position, so the list may hold at most eight items; with fewer, the
      // remaining slots keep their layout content.
      if (lotteryInfoList != null && lotteryInfoList.size() != 0) {
        for (int i = 0; i < lotteryInfoList.size(); i++) {
          LotteryInfo lotteryInfo1 = lotteryInfoList.get(i);
          ImageLoader.loadImage(mContext, lotteryInfo1.getImageUrl(), iv_award[i]);
          tv_award[i].setText(lotteryInfo1.getName());
        }
      }

      // The slice count of 8 matches the color array and the eight prize slots.
      WheelSurfView.Builder builder = new WheelSurfView.Builder()
        .setmColors(mColors)  //设置模块颜色
        .setmType(1)          //设置模块类型（0：纯色；1：图文）
        .setmTypeNum(8);      //如果是图文设置模块个数
      WheelSurfView.Builder config = builder.build();
      wheelSurfView.setConfig(config);
    } else {
      // 抽奖信息为null，说明没有抽奖, 将抽奖内容都隐藏了
      fl_award_container.setVisibility(View.GONE);
      ll_award_des.setVisibility(View.GONE);
      tv_award_coins_count.setText("您所在学校未开启抽奖功能");
    }
  }
  
  @Override public void showDrawnPrizeInfo(DrawnPrizeInfo drawnPrizeInfo) {
    // Math.random() is in [0,1), so randCount is 10 to 19; for example 0.37 gives 13.7, truncated
    // to 13 turns, which is 4680 degrees.
    int randCount = (int) (Math.random() * 10 + 10);//10到19的随机数
    int rotateNum = randCount * 360;//点击开始之后，转盘自身先转10到19圈
    //根据中奖角度和有东走的圈数，最后转到对应的位置
    float angle = drawnPrizeInfo.getAngle();
    System.out.println("奖品：" + drawnPrizeInfo.getNote() + ";角度：" + angle);

    //第一个参数:第一次旋转时开始的角度
    //第二个参数:旋转结束时的角度
    //第三个参数:x轴中心点的坐标类型
    //第四个参数:x轴中心点坐标
    //第五个参数:y轴中心点的坐标类型
    //第六个参数:y轴中心点坐标
    //设置一个动画
    RotateAnimation rotateAnimation = new RotateAnimation(0, rotateNum - angle,
      Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
    // Continuing the example, 4680 minus a prize angle of 45 ends at 4635 degrees, reached over 3
    // seconds from angle 0.
    rotateAnimation.setDuration(3000);
    // Keeps the wheel at its final angle after the animation instead of snapping back to 0.
    rotateAnimation.setFillAfter(true);
    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }
      
      // Counts and balance are updated only after the spin, so the result is not shown before the
      // wheel stops.
      @Override
      public void onAnimationEnd(Animation animation) {
        //转动结束的逻辑
        tv_award_times.setText(getString(R.string.my_award_times, drawnPrizeInfo.getPrizeCount()));
        tv_award_coins_count.setText(getString(R.string.my_award_you_coins_count, drawnPrizeInfo.getUserCoins()));
        refreshUserCoins((int) drawnPrizeInfo.getUserCoins());
      }
      
      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    // Each draw builds a new animation starting from 0, so the wheel restarts from 0 rather than
    // from the previous result.
    rotateAnimation.reset();
    wheelSurfView.startAnimation(rotateAnimation);
  }

  /**
   * Writes the same coin value to the database and to shared preferences so the two stores agree;
   * does nothing when no user is stored.
   */
  private void refreshUserCoins(int coins) {
    UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
    if (userInfo != null) {
      userInfo.setScores(coins);
      DBDataManager.updateUserInfo(userInfo);
      UserSPTool.saveUserInfo(userInfo);
    }
  }
  
  /**
   * Tapping iv_start calls drawLottery directly, without the confirmation dialog that the
   * rotateBefore path shows.
   */
  @OnClick({ R.id.fl_left_bt, R.id.iv_start }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_left_bt:
        this.finish();
        break;
      case R.id.iv_start:
        lotteryPresenter.drawLottery();
        break;
    }
  }
  
  /**
   * Replaces any earlier dialog reference on every call, like the coin history screen.
   */
  @Override public void showLoadingProgress() {
    rxDialogLoading = new RxDialogLoading(this);
    rxDialogLoading.setCancelable(false);
    rxDialogLoading.setLoadingText(getString(R.string.submit_prompt_text));
    rxDialogLoading.show();
  }
  
  @Override public void hideLoadingProgress() {
    if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
      rxDialogLoading.dismiss();
    }
  }

  /**
   * Stops the presenter started in afterCreate; the null check covers the case where it was never
   * created.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (lotteryPresenter != null) {
      lotteryPresenter.onStop();
    }
  }
}
