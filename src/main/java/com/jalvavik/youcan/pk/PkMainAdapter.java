/*
 * Fills each row of a PK challenge list from a PkMainJson.PkData. getView binds a fresh ViewHolder
 * to the row view and checks whether the signed-in user issued the PK by comparing the username
 * field with the row's challenger. It then puts the user's own side on the "mine" views and the
 * other party on the "opponent" views. For agreed or finished PKs (status 3 or 9), what the
 * progress bar and labels show depends on chanType; for any other status they are hidden and the
 * bar is reset to 0. getPkStatus turns the status code into the state label, and doubleTrans
 * formats the raw values shown under each side.
 */
package com.jalvavik.youcan.pk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;

public class PkMainAdapter extends EasyListAdapter<PkMainJson.PkData> {
    /**
     * Signed-in user's record, read only by getPkStatus; when it is null the other-party prefix is
     * never added.
     */
    private Myself loginJson;
    /**
     * Compared without regard to case against each row's challenger to decide which side counts as
     * "mine".
     */
    private String username;
    public PkMainAdapter(Context context, ArrayList<PkMainJson.PkData> items, Myself loginJson, String username) {
        super(context, items);
        this.loginJson = loginJson;
        this.username=username;
    }

    @Override
    protected Object getNewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected View getView(View v, int i) {
        // A new holder is bound on every call, so all fourteen view lookups run again for each
        // row.
        ViewHolder holder = (ViewHolder) getNewHolder(v);
        // The branches below only ever turn these labels white or invisible, so they are reset to
        // visible and gray first; otherwise a view v that kept state from an earlier call would
        // keep it.
        holder.tv_main_mine_score.setVisibility(View.VISIBLE);
        holder.tv_main_mine_score.setTextColor(context.getResources().getColor(R.color.gray_999));
        holder.tv_main_opponent_score.setTextColor(context.getResources().getColor(R.color.gray_999));
        holder.tv_main_opponent_score.setVisibility(View.VISIBLE);
        PkMainJson.PkData data = items.get(i);
        // False when either name is empty, so a row with no challenger is shown from the
        // challenged side.
        boolean isIssuedPK=!TextUtils.isEmpty(username) && !TextUtils.isEmpty(data.getChallenger())&& username.equalsIgnoreCase(data.getChallenger());

        // In both branches number1 and rate1 hold the signed-in user's side and number2 and rate2
        // the other side, whichever role each played.
        Double number1 =0.00,number2=0.00;
        int rate1, rate2;
        if (isIssuedPK) {
            holder.pkMainMineName.setText("我  发起");
            Glide.with(context)
                    .load(data.getChallengerImageUrl())
                    .error(R.drawable.icon_userdef)
                    .into(holder.pkMainMineAvatar);
            holder.pkMainOpponentName.setText(data.getBeChallengerName());
            Glide.with(context)
                    .load(data.getBeChallengerImageUrl())
                    .error(R.drawable.icon_userdef)
                    .into(holder.pkMainOpponentAvatar);
             // Issued case: the challenger is mine, so its value and its c-prefixed counts go to
             // the first slot and the challenged side's b-prefixed counts go to the second.
             number1 = data.getChallengerValue();
             number2 = data.getBeChallengerValue();
            rate1 = formatRateInt(data.getCrightCount(), data.getCwrongCount());
            rate2 = formatRateInt(data.getBrightCount(), data.getBwrongCount());
        } else {
            holder.pkMainMineName.setText("我");
            Glide.with(context)
                    .load(data.getBeChallengerImageUrl())
                    .error(R.drawable.icon_userdef)
                    .into(holder.pkMainMineAvatar);
            holder.pkMainOpponentName.setText(data.getChallengerName()+ "  发起");
            Glide.with(context)
                    .load(data.getChallengerImageUrl())
                    .error(R.drawable.icon_userdef)
                    .into(holder.pkMainOpponentAvatar);
            // Mirror of the branch above, with the challenged side as mine.
            number1 = data.getBeChallengerValue();
            number2 = data.getChallengerValue();
            rate1 = formatRateInt(data.getBrightCount(), data.getBwrongCount());
            rate2 = formatRateInt(data.getCrightCount(), data.getCwrongCount());
        }
        holder.pkMainCount.setText("× " + data.getCoins());
        holder.pkMainTime.setText(StaticMethod.getCountDownTimeNoDay(data.getDeadline()));
        holder.pkMainDate.setText(StaticMethod.formatTime(data.getCreateTim(), "MM月dd日"));
        // The row's challenger is passed so getPkStatus can decide whether to add the other-party
        // prefix.
        holder.pkMainState.setText(getPkStatus(data.getStatus(), data.getChallenger()));
        //动态赋值进度条
        if (data.getStatus()==3||data.getStatus()==9){
            String progress1="", progress2="";
            int score=0;
            // chanType picks the metric: 1 compares the two raw values, 3 compares accuracy
            // percentages, and any other value hides the bar's content.
            switch (data.getChanType()) {
                case 1:
                    holder.pkMainMineValue.setVisibility(View.GONE);
                    holder.pkMainOpponentValue.setVisibility(View.GONE);
                     // Mine's share of the combined value as a truncated whole percent, so 1 and 3
                     // give 25; if both are 0 the division yields NaN, and the int cast turns that
                     // into 0.
                     score = (int) (number1 / (number1 + number2) * 100);
                    holder.do_progress_bar.setProgress(score);
                    holder.pk_type.setText("PK时长");
                    // Mine's score text turns white once its share passes 30 and the opponent's
                    // once it passes 70; below those it keeps the gray set at the top.
                    if (score>30){
                        holder.tv_main_mine_score.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    if (score>70){
                        holder.tv_main_opponent_score.setTextColor(context.getResources().getColor(R.color.white));
                    }
                    holder.pk_type.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // Accuracy mode hides the raw score labels and shows the percentage labels
                    // built just below in their place.
                    holder.tv_main_mine_score.setVisibility(View.INVISIBLE);
                    holder.tv_main_opponent_score.setVisibility(View.INVISIBLE);
                    holder.pkMainMineValue.setVisibility(View.VISIBLE);
                    holder.pkMainOpponentValue.setVisibility(View.VISIBLE);
                    progress1 = "准确率：" + rate1 + "%";
                    progress2 = "准确率：" + rate2 + "%";
                    holder.pk_type.setText("PK准确率");
                    holder.pk_type.setVisibility(View.VISIBLE);
                    // When rate2 is below 1 the bar shows rate1 itself, so 80 and 0 give 80, where
                    // the share formula would give 100; otherwise it shows mine's share of the two
                    // rates.
                    if (rate2 < 1) {
                        holder.do_progress_bar.setProgress(rate1);
                    } else {
                        holder.do_progress_bar.setProgress(formatProgress(rate1, rate2));
                    }
                    break;
                default:
                    holder.pk_type.setText("");
                    holder.pk_type.setVisibility(View.GONE);
                    holder.pkMainMineValue.setVisibility(View.GONE);
                    holder.pkMainOpponentValue.setVisibility(View.GONE);
                    holder.do_progress_bar.setProgress(0);
                    break;
            }
            // progress1 and progress2 stay empty except in chanType 3, so in the other modes these
            // lines clear any accuracy text.
            holder.pkMainMineValue.setText(progress1);
            holder.pkMainOpponentValue.setText(progress2);

        }else {
            // Non-scored statuses hide the value labels and the type label but leave the raw score
            // labels visible.
            holder.pkMainMineValue.setVisibility(View.GONE);
            holder.pkMainOpponentValue.setVisibility(View.GONE);
            holder.pk_type.setVisibility(View.GONE);
            holder.do_progress_bar.setProgress(0);
        }
        // Raw values are written in every case, even when their labels were made invisible above.
        holder.tv_main_mine_score.setText(doubleTrans(number1));
        holder.tv_main_opponent_score.setText(doubleTrans(number2));
        return v;
    }

    private String formatRate(int right, int wrong) {
        int num = right * 100 / (right + (right + wrong == 0 ? 1 : wrong));
        return "准确率：" + num + "%";
    }

    //返回正确率
    private int formatRateInt(int right, int wrong) {
        // Accuracy as a truncated whole percent: 3 right and 1 wrong give 300 / 4 = 75, and 2
        // right and 1 wrong give 66; when both counts are 0 the divisor becomes 1 and the result
        // is 0.
        return right * 100 / (right + (right + wrong == 0 ? 1 : wrong));
    }

    // 显示进度条占比
    private int formatProgress(int mine, int opponent) {
        // Mine's share of two rates as a truncated percent, so 60 and 20 give 6000 / 80 = 75; a
        // zero sum uses 1 as the divisor.
        return mine * 100 / (mine + (mine + opponent == 0 ? 1 : opponent));
    }
    private int formatProgress(int aRight, int aWrong,int bRight, int bWrong) {
    int left = aRight + aWrong == 0 ? 0 : (aRight / (aRight + aWrong));
    int leftReal = bRight + bWrong == 0 ? 0 : (bRight / (bRight + bWrong));
    int score =left + leftReal;
    if (score == 0) {
        left = 1;
    }
    if(left==0){
        left=1;
    }
    return left / (leftReal + left);
}

    //根据status状态，返回不同的当前PK状态
    public String getPkStatus(int status, String challenger) {
        String pkStatus = "";
        String opponent = "";
        // The prefix is added only when loginJson's username equals challenger exactly, which is
        // case-sensitive, unlike the username check in getView.
        if (loginJson != null && loginJson.getInfo().getUsername().equals(challenger)) {
            opponent = "对方";
        }
        // Only -1, 0, 1, 3 and 9 get a label; any other status returns an empty string, and 9
        // ignores the prefix.
        switch (status) {
            case -1:
                pkStatus = opponent + "已拒绝";
                break;
            case 0:
                pkStatus = opponent + "已取消";
                break;
            case 1:
                pkStatus = "等待" + opponent + "处理";
                break;
            case 3:
                pkStatus = opponent + "已同意";
                break;
            case 9:
                pkStatus = "PK完成";
                break;
        }
        return pkStatus;
    }
    public static String doubleTrans(double pNum) {
        // Whole numbers lose their fraction, so 12.0 becomes "12", while 12.5 stays "12.5".
        if (pNum % 1.0 == 0) {
            return String.valueOf((long) pNum);
        }
        return String.valueOf(pNum);
    }

    /**
     * Fields are filled through PkMainAdapter$ViewHolder_ViewBinding when the constructor calls
     * ButterKnife.bind; getView relies on every one of them being set.
     */
    static class ViewHolder {
        @BindView(R.id.pk_main_date)
        TextView pkMainDate;
        @BindView(R.id.pk_main_time)
        TextView pkMainTime;
        @BindView(R.id.pk_main_mine_avatar)
        ImageView pkMainMineAvatar;
        @BindView(R.id.pk_main_mine_name)
        TextView pkMainMineName;
        @BindView(R.id.pk_main_mine_value)
        TextView pkMainMineValue;
        @BindView(R.id.pk_main_state)
        TextView pkMainState;
        @BindView(R.id.pk_main_count)
        TextView pkMainCount;
        @BindView(R.id.pk_main_opponent_avatar)
        ImageView pkMainOpponentAvatar;
        @BindView(R.id.pk_main_opponent_name)
        TextView pkMainOpponentName;
        @BindView(R.id.pk_main_opponent_value)
        TextView pkMainOpponentValue;
        @BindView(R.id.tv_main_mine_score)
        TextView tv_main_mine_score;
        @BindView(R.id.tv_main_opponent_score)
        TextView tv_main_opponent_score;
        @BindView(R.id.do_progress_bar)
        ProgressBar do_progress_bar;
        @BindView(R.id.pk_type)
        TextView pk_type;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutRes() {
        // Row layout id; it must contain every id the ViewHolder binds, or binding fails.
        return R.layout.pk_main_item;
    }
}
