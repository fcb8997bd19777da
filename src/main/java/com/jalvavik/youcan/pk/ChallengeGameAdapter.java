/*
 * Renders each contest as a row with its name, start time, organizer, first qualification, reward
 * summary, sign-up count and a join button, and passes join taps to a listener. The base adapter
 * caches a ViewHolder for each row view, and getView resets every value and state on each call
 * because row views are reused. The qualification and reward links open a drop-down popup with the
 * full entries. The join button carries its row position as a tag, which onClick reads to report
 * the tapped contest.
 */
package com.jalvavik.youcan.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.pk.view.adapter.ChallengePopuListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;
import java.util.List;

public class ChallengeGameAdapter extends EasyListAdapter<ChallengeGameJson.ChallData> implements View.OnClickListener {

    public ChallengeGameAdapter(Context context, ArrayList<ChallengeGameJson.ChallData> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pk_challenge_game_item;
    }

    @Override
    protected Object getNewHolder(View v) {
        return new ViewHolder(v);
    }

    @SuppressLint("NewApi")
    @Override
    protected View getView(final View v, int position) {
        ViewHolder vh = (ViewHolder) getViewHolder(v);
        ChallengeGameJson.ChallData item = items.get(position);
        vh.gameItemTitle.setText(item.getName());
        // The start time is shown as month, day, hour and minute.
        vh.gameItemTime.setText(StaticMethod.formatTime(item.getStartTime(), "MM月dd日 HH:mm"));
        vh.gameItemOrganization.setText("组织机构: " + item.getFromSourceName());
        // Only the first qualification is shown inline; a null or empty list leaves the text after
        // the label blank, and the full list opens from the more link.
        vh.gameItemQualifications.setText("参赛资格: " + (item.getSchNameList() != null && !item.getSchNameList().isEmpty() ? item.getSchNameList().get(0) : ""));
        vh.tv_challenge_qualifications_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(item.getSchNameList(),v,view);
            }
        });
        String msg_reward = "";
        final List<String> rewards = new ArrayList<>();
        // lineRadio selects the reward scheme. 0 uses prize descriptions, 1 uses diamond amounts
        // (优钻), and any other value leaves both the summary and the popup list empty.
        switch (item.getLineRadio()) {
            case 0:
                // A top-three choice of 9 takes the prize text from the note; other values are
                // turned into text by StaticMethod.
                if (item.getOneToThreeRadio() == 9){
                    // In scheme 0 the summary shows only the top-three prize, followed by a
                    // newline.
                    msg_reward = "前三名奖励" + item.getNote() + "\n";
                    rewards.add("前三名奖励" + item.getNote());
                }
                else {
                    msg_reward = "前三名奖励" + StaticMethod.getOneToThreeRedioText(item.getOneToThreeRadio()) + "\n";
                    rewards.add("前三名奖励" + StaticMethod.getOneToThreeRedioText(item.getOneToThreeRadio()));
                }
                // A 4-10 choice of 13 takes its text from fourToTenOther; other values are
                // converted by StaticMethod.
                if (item.getFourToTenRadio() == 13){
                    rewards.add("4-10名奖励" + item.getFourToTenOther());
                }else {
                    rewards.add("4-10名奖励" + StaticMethod.getFourToTenRedioText(item.getFourToTenRadio()));
                }
                break;
            case 1:
                // In scheme 1 only the top-three amount appears in the summary; for example, a
                // firstNum of 100 shows 前三名奖励100优钻. Positions 4-10 and the others appear only in
                // the popup.
                msg_reward = "前三名奖励" + item.getFirstNum() + "优钻";
                rewards.add("前三名奖励" + item.getFirstNum() + "优钻");
                rewards.add("4-10名奖励" + item.getFourthToTen() + "优钻");
                rewards.add("其他奖励" + item.getOtherNum() + "优钻");
                break;
            default:
                break;
        }
        vh.tv_challenge_reward.setText(msg_reward);
        vh.tv_challenge_reward_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(rewards,v,view);
            }
        });
        vh.gameItemApplied.setText("已有" + item.getCurrSignNum() + "人报名");

        // The button carries its row position so one shared click handler can tell the rows apart.
        vh.gameItemBtnJoin.setTag(position);
        vh.gameItemBtnJoin.setOnClickListener(this);
        // The button is reset to the enabled sign-up state first, because a reused row may still
        // show another contest's disabled or entered state.
        vh.gameItemBtnJoin.setEnabled(true);
        vh.gameItemBtnJoin.setText("报名");
        // The checks run in order: being signed up wins over both time checks, and a passed
        // sign-up deadline is reported before the end time is compared.
        if(item.getIsSign() == 1){
            vh.gameItemBtnJoin.setText("进入赛场");
            vh.gameItemBtnJoin.setBackground(context.getResources().getDrawable(R.drawable.bar_blue_round_btn));
        }else if(System.currentTimeMillis() > item.getSignUpDeadline()){
            vh.gameItemBtnJoin.setEnabled(false);
            vh.gameItemBtnJoin.setText("报名已截止");
        }else if(System.currentTimeMillis() > item.getEndTime()){
            vh.gameItemBtnJoin.setEnabled(false);
            vh.gameItemBtnJoin.setText("已结束");
        }

        return v;
    }

    /**
     * 显示参赛资格和奖励
     * @param list 弹窗中显示的条目
     * @param view 所在行的视图
     * @param view_show 弹窗的锚点视图
     */
    private void showPopupWindow(List<String> list,View view,View view_show){
        // Inflated without a parent because the popup takes it as its content view.
        final View vInflate = LayoutInflater.from(context).inflate(R.layout.popup_challenge_list, null);

        RecyclerView mRecyclerView = vInflate.findViewById(R.id.rv_challenge_popup);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置适配器
        ChallengePopuListAdapter mAdapter = new ChallengePopuListAdapter(R.layout.popup_challenge_list_item, list);

        //设置自定义分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(vInflate);
        // The popup is made focusable and then placed directly below the tapped link.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view_show);
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the row position in getView; the cast fails if a view without that
        // tag is routed here.
        int index = (int) v.getTag();
        // Taps are dropped when no listener has been set.
        if(listener != null){
            listener.OnButtonClick(index);
        }
    }

    public void setListener(ChallengeGameListener listener) {
        this.listener = listener;
    }

    private ChallengeGameListener listener;

    public interface ChallengeGameListener{
        void OnButtonClick(int index);
    }

    /**
     * getNewHolder creates one of these for each row view, and ButterKnife fills its fields from
     * that view.
     */
    static class ViewHolder {
        @BindView(R.id.game_item_title)
        TextView gameItemTitle;
        @BindView(R.id.game_item_time)
        TextView gameItemTime;
        @BindView(R.id.game_item_organization)
        TextView gameItemOrganization;
        @BindView(R.id.game_item_qualifications)
        TextView gameItemQualifications;
        // 参赛资格 more
        @BindView(R.id.tv_challenge_qualifications_more)
        TextView tv_challenge_qualifications_more;
        @BindView(R.id.game_item_reward)
        TextView gameItemReward;
        @BindView(R.id.tv_challenge_reward)
        TextView tv_challenge_reward;
        @BindView(R.id.tv_challenge_reward_more)
        TextView tv_challenge_reward_more;
        @BindView(R.id.game_item_btn_join)
        Button gameItemBtnJoin;
        @BindView(R.id.game_item_applied)
        TextView gameItemApplied;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
