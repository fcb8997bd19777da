/*
 * Fills one arena row of a challenge list with the title, start time, organizer, sign-up deadline,
 * a reward line and a join button. The button's label and enabled state follow the arena's status
 * for the user. Clicks on the join button and on the more-rewards label are registered as child
 * clicks, so whoever owns the adapter handles them through its child-click listener.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.content.Context;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.data.model.bean.Arena;

import java.util.List;

public class ChallengeListAdapter extends BaseQuickAdapter<Arena, BaseViewHolder> {

    private Context context;

    public ChallengeListAdapter(Context context, int layoutResId, List<Arena> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final Arena item) {

        helper.setText(R.id.game_item_title, item.getArenaName()); //标题
        helper.setText(R.id.game_item_time, item.getBeginArenaTime() + "开战");
        helper.setText(R.id.game_item_organization, "组织机构: " + item.getSchoolName());
        helper.setText(R.id.game_item_end_time, "参赛截止时间: " + item.getComeInArenaEndTime());

        // Reward type 0 shows the top-three offline reward text and type 1 a fixed first-place
        // coin text. Any other type leaves the builder empty, so the reward label is cleared.
        StringBuilder builder = new StringBuilder();
        switch (item.getRewardType()) {
            case 0:
                builder.append("前三名奖励" + item.getOfflineReward13() + "\n");
                break;
            case 1:
                builder.append("第 1 名奖励100优币");
                break;
        }
        helper.setText(R.id.tv_challenge_reward, builder.toString());

        helper.addOnClickListener(R.id.tv_challenge_reward_more);   //更多奖励点击事件
        helper.addOnClickListener(R.id.game_item_btn_join);

        Button btnJoin = helper.getView(R.id.game_item_btn_join);
        // Rows are recycled, so the button is enabled again first, and only statuses 0, 11 and 13
        // disable it.
        btnJoin.setEnabled(true);
        switch (item.getArenaForMe()) {
            case 0:
                btnJoin.setEnabled(false);
                btnJoin.setText("等待竞技场开始");
                break;
            case 2:
                btnJoin.setText("查看比赛结果");
                break;
            case 11:
                btnJoin.setEnabled(false);
                btnJoin.setText("报名已截止");
                break;
            case 12:
                btnJoin.setText("进入赛场");
                break;
            case 13:
                btnJoin.setEnabled(false);
                btnJoin.setText("等待竞技场结束");
                break;
            case 14:
                btnJoin.setText("查看答题结果");
                break;
        }
    }
}
