/*
 * Runs a grammar quiz screen. It walks through a list of question groups, each holding
 * sub-questions, and records one answer per sub-question in a flat answer-card list. The position
 * lives in cur_index and sub_index. gotoNextQues and gotoLastQues move that position, redraw the
 * question through SchoolBarrierView, start a slide through SchoolBarrierAnim, then call
 * showOldAnswer, which maps the pair to a card position with getAnswerIndex. cur_state records
 * whether the user is answering or reviewing, and whether the question or the answer card is
 * shown; option taps, flings and the top menu all check it. Submitting turns the card into a
 * right/wrong review.
 */
package com.jalvavik.youcan.barrier.school;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.EssayTextView;

import java.util.ArrayList;
import java.util.List;

public class SchoolBarrier extends JinyouBaseTActivity implements EssayTextView.TagListener {

    @BindView(R.id.bar_abcd_root)
    LinearLayout barAbcdRoot;

    /**
     * Built in initGesture and shared by onTouchEvent and the scroll view, so a fling on either
     * one navigates.
     */
    private GestureDetector gestureDetector = null;
    private int ques_type = 0;
    /**
     * Wraps barAbcdRoot; btmHolder is the answer-card part taken from it.
     */
    private SchoolBarrierView holder = null;
    private SchoolBarrierAnsView btmHolder = null;
    private SchoolBarrierAnim anim = null;
    private List<SchoolBarrierItem> items = null;
    private int cur_index = -1;//当前大题序号 从0开始
    private int sub_index = -1;//当前小题序号 从0开始
    private int cur_ans = 0;//当前题目的正确答案
    /**
     * 0 = answering with the question shown, 1 = answering with the answer card shown, 2 =
     * submitted with the question shown, 3 = submitted with the answer card shown. Option taps and
     * flings act only in 0 and 1.
     */
    private int cur_state = 0;
    /**
     * One entry per sub-question across all groups, in order, so an entry's list position equals
     * the flat index from getAnswerIndex and its grid cell's label minus one.
     */
    private List<SchoolBarrierAnsItem> ansItems = null;
    private SchoolBarrierAnsAdapter ansAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.bar_school_barrier;
    }

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("语法突破");
        setTopBackground(R.color.top_level);
        showTopMenu("答题卡");
        setTopBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        holder = new SchoolBarrierView(this, barAbcdRoot);
        anim = new SchoolBarrierAnim(this, holder);
        holder.barEssay.setTagListener(this);
        btmHolder = holder.getBottomHolder();
        ansItems = new ArrayList<>();
        ansAdapter = new SchoolBarrierAnsAdapter(this, ansItems);
        btmHolder.barGrid.setAdapter(ansAdapter);
        // Starting at -1 lets the first gotoNextQues reach group 0 through its ordinary
        // cur_index++ path.
        cur_index = -1;
        sub_index = -1;
        cur_state = 0;
        items = SchoolBarrierTest.initTestItems();
        // The card is sized to the total sub-question count before any answer exists, so
        // ansItems.get(getAnswerIndex()) stays in range; groups of sizes 1, 3 and 1 give 5 cells.
        for (SchoolBarrierItem item : items) {
            for (int i = 0; i < item.getSubItems().size(); i++) {
                ansItems.add(new SchoolBarrierAnsItem());
            }
        }
        ansAdapter.notifyDataSetChanged();
        initGesture();
        gotoNextQues();
    }

    //创建手势
    private void initGesture() {
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // After submission (states 2 and 3) flings are swallowed without moving.
                if (cur_state != 0 && cur_state != 1) {
                    return true;
                }
                float x_offset = e2.getX() - e1.getX();
                StaticMethod.showLog(x_offset);
                // Horizontal travel between -200 and 200 pixels counts as no swipe.
                if (x_offset > 200) {//向右滑动
                    gotoLastQues();
                } else if (x_offset < -200) {//向左滑动
                    gotoNextQues();
                }
                return true;
            }
        };
        gestureDetector = new GestureDetector(this, listener);
        holder.barScroll.setGestureDetector(gestureDetector);
    }

    @OnItemClick(R.id.bar_abcd_grid)
    public void onAnswerGridClick(int position) {
        // Positions the pair one step before the tapped cell. onMenuClick then hides the card
        // (state 1 to 0, or 3 to 2), and gotoNextQues lands on the tapped question.
        setAnswerIndex(position);
        onMenuClick(null);
        gotoNextQues();
    }

    @OnClick(R.id.bar_abcd_btn_submit)
    public void onAnswerSubmitClick() {
        // State 3 shows the card in review mode: the menu label is blanked, the submit button is
        // hidden and the adapter marks each cell right or wrong.
        cur_state = 3;
        getTopMenu().setText("");
        btmHolder.barBtnSubmit.setVisibility(View.GONE);
        ansAdapter.setShowAnswer(true);
        ansAdapter.notifyDataSetChanged();
    }

    //设置gridview点击时的序号 ***根据gridview的点击序号，设置当前大题和小题的序号
    private void setAnswerIndex(int position) {
        // Leaves sub_index one below the tapped sub-question because the following gotoNextQues
        // increments it. Example with group sizes 1 and 3: position 2 is reached at i=1, j=1,
        // giving cur_index 1 and sub_index 0, and gotoNextQues then shows group 1, sub-question 1.
        // When the cell is the first of its group, the pair points at the previous group's last
        // sub-question instead, or cur_index -1 for group 0, so the next step enters the group
        // through its cur_index++ path.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            cur_index = i;
            SchoolBarrierItem item = items.get(i);
            for (int j = 0; j < item.getSubItems().size(); j++) {
                sub_index = j - 1;
                index++;
                if (index == position) {
                    if (sub_index == -1) {//第i项的结束 或者为第零项
                        if (i == 0) {
                            cur_index = -1;
                        } else {
                            sub_index = items.get(i - 1).getSubItems().size() - 1;
                            cur_index = i - 1;
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not consumed by child views reach the activity and go to the same detector.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Switches between the question view and the answer card: states 0 and 1 swap while answering,
     * 2 and 3 after submission. The adapter is refreshed whenever the card is shown, so it
     * reflects the latest answers. The menu label names the other view and is blank in state 3.
     */
    @Override
    protected void onMenuClick(View view) {
        switch (cur_state) {
            case 0:
                cur_state = 1;
                getTopMenu().setText("题目");
                holder.barBgLayout.setVisibility(View.GONE);
                btmHolder.rootView.setVisibility(View.VISIBLE);
                ansAdapter.notifyDataSetChanged();
                break;
            case 1:
                cur_state = 0;
                getTopMenu().setText("答题卡");
                holder.barBgLayout.setVisibility(View.VISIBLE);
                btmHolder.rootView.setVisibility(View.GONE);
                break;
            case 2:
                cur_state = 3;
                getTopMenu().setText("");
                holder.barBgLayout.setVisibility(View.GONE);
                btmHolder.rootView.setVisibility(View.VISIBLE);
                ansAdapter.notifyDataSetChanged();
                break;
            case 3:
                cur_state = 2;
                getTopMenu().setText("答题卡");
                holder.barBgLayout.setVisibility(View.VISIBLE);
                btmHolder.rootView.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.bar_abcd_layout_a, R.id.bar_abcd_layout_b, R.id.bar_abcd_layout_c,
            R.id.bar_abcd_layout_d})
    public void onClick(View view) {
        int cur_check = 0; //a=0;b=1;c=2;d=3
        switch (view.getId()) {
            case R.id.bar_abcd_layout_a:
                cur_check = 0;
                break;
            case R.id.bar_abcd_layout_b:
                cur_check = 1;
                break;
            case R.id.bar_abcd_layout_c:
                cur_check = 2;
                break;
            case R.id.bar_abcd_layout_d:
                cur_check = 3;
                break;
        }
        // The tap counts only while answering. Once cur_index == items.size() (moved past the last
        // group), it just repeats the end notice.
        if (cur_state != 0 && cur_state != 1) {
            return;
        }
        if (cur_index >= items.size()) {
            showToast("试卷已结束");
            return;
        }
        // Stores the correct answer next to the choice so that showOldAnswer and the adapter can
        // compare them after submission. setIndex is what lets the adapter find this entry by grid
        // position. Tapping again on a revisited question overwrites the choice.
        int index = getAnswerIndex();
        SchoolBarrierAnsItem ansItem = ansItems.get(index);
        ansItem.setIndex(index);
        ansItem.setAns(cur_ans);
        ansItem.setMyAns(cur_check);
        // The choice is marked and the view moves on at once.
        checkAnswer(cur_check);
        gotoNextQues();
    }

    /**
     * Converts cur_index and sub_index into the flat ansItems position. Each earlier group adds 1
     * if it is single, or its size otherwise, and a current group with several sub-questions adds
     * sub_index. Example with sizes 1, 3 and 1, cur_index 1, sub_index 2: 1 + 2 = 3. For a
     * single-question group sub_index is ignored, and cur_index -1 gives 0.
     */
    private int getAnswerIndex() {
        int index = 0;
        for (int i = 0; i <= cur_index; i++) {
            SchoolBarrierItem item = items.get(i);
            if (item.getSubItems().size() == 1) {
                if (i != cur_index) {
                    index++;
                }
            } else {
                if (i != cur_index) {
                    index += item.getSubItems().size();
                } else {
                    for (int j = 0; j < sub_index; j++) {
                        index++;
                    }
                }
            }
        }
        return index;
    }

    /**
     * Passes the choice as both codes, so only the chosen option is marked.
     */
    private void checkAnswer(int cur_check) {
        checkAnswer(cur_check, cur_check, false);
    }

    /**
     * If the choice matches, that option's enabled flag is cleared. Otherwise the chosen option's
     * activated flag is cleared and, with showRight, the correct option's enabled flag is cleared
     * too. Codes outside 0 to 3 change nothing.
     */
    private void checkAnswer(int myAns, int cur_check, boolean showRight) {
        if (myAns == cur_check) {
            switch (myAns) {
                case 0:
                    holder.barIconA.setEnabled(false);
                    break;
                case 1:
                    holder.barIconB.setEnabled(false);
                    break;
                case 2:
                    holder.barIconC.setEnabled(false);
                    break;
                case 3:
                    holder.barIconD.setEnabled(false);
                    break;
            }
        } else {
            switch (myAns) {
                case 0:
                    holder.barIconA.setActivated(false);
                    break;
                case 1:
                    holder.barIconB.setActivated(false);
                    break;
                case 2:
                    holder.barIconC.setActivated(false);
                    break;
                case 3:
                    holder.barIconD.setActivated(false);
                    break;
            }
            if (showRight) {
                switch (cur_check) {
                    case 0:
                        holder.barIconA.setEnabled(false);
                        break;
                    case 1:
                        holder.barIconB.setEnabled(false);
                        break;
                    case 2:
                        holder.barIconC.setEnabled(false);
                        break;
                    case 3:
                        holder.barIconD.setEnabled(false);
                        break;
                }
            }
        }
    }

    //进入下一个问题
    private void gotoNextQues() {
        // Inside a group of several sub-questions, this steps sub_index and slides only the bottom
        // area. showAnim runs before setQues so that its snapshot holds the outgoing question.
        if (cur_index >= 0 && cur_index < items.size() && items.get(cur_index).getSubItems().size() != 1) {
            final SchoolBarrierItem item = items.get(cur_index);
            sub_index++;
            if (sub_index < item.getSubItems().size()) {
                anim.showAnim(cur_index, sub_index);
                ques_type = item.getType();
                holder.resetView();
                holder.setType(ques_type);
                holder.barEssay.setTag(item.getEssay());
                holder.barProgress.setText((sub_index + 1) + "/" + item.getSubItems().size());
                holder.setQues(item.getSubItems().get(sub_index));
                cur_ans = item.getSubItems().get(sub_index).getAns();
                showOldAnswer();
                return;
            }
        }
        // Otherwise moves to the next group, raising -1 to 0. Past the last group cur_index stays
        // at items.size() and only a notice appears, so the last question stays on screen.
        cur_index++;
        if (cur_index < 0) {
            cur_index = 0;
        }
        if (cur_index >= items.size()) {
            showToast("试卷已结束");
        } else {
            anim.showAnim(cur_index);
            SchoolBarrierItem item = items.get(cur_index);
            ques_type = item.getType();
            holder.resetView();
            holder.setType(ques_type);
            holder.barProgress.setText((cur_index + 1) + "/" + items.size());
            holder.setQues(item.getSubItems().get(0));
            cur_ans = item.getSubItems().get(0).getAns();
            // Types 2 and 3 also show the essay, restart sub_index at 0 and replace the group
            // count in the progress label with a sub-question count.
            if (item.getType() == 2 || item.getType() == 3) {
                sub_index = 0;
                holder.barProgress.setText((sub_index + 1) + "/" + item.getSubItems().size());
                holder.barEssay.setTag(item.getEssay());
            }
            showOldAnswer();
        }
    }

    /**
     * Reapplies the saved choice for the shown question, where myAns -1 means unanswered. After
     * submission a wrong choice also gets the correct option shown.
     */
    private void showOldAnswer() {
        int index = getAnswerIndex();
        int oldChoice = ansItems.get(index).getMyAns();
        if (oldChoice == -1) {
            return;
        }
        if (cur_state == 0 || cur_state == 1) {
            checkAnswer(oldChoice);
        } else {
            checkAnswer(oldChoice, ansItems.get(index).getAns(), true);
        }
    }

    //进入前一个问题
    private void gotoLastQues() {
        // After running past the end, cur_index is items.size() while the last question is still
        // shown. Pulling it back to the last group, and to its last sub-question for types 2 and
        // 3, makes the steps below go back from what is on screen.
        if (cur_index >= items.size()) {
            cur_index = items.size() - 1;
            SchoolBarrierItem item = items.get(cur_index);
            if (item.getType() == 2 || item.getType() == 3) {
                sub_index = item.getSubItems().size() - 1;
            }
        }
        if (cur_index >= 0 && cur_index < items.size() && items.get(cur_index).getSubItems().size() != 1) {
            SchoolBarrierItem item = items.get(cur_index);
            // Steps back within the group first; only when sub_index drops to -1 does it fall
            // through to the previous group.
            sub_index--;
            if (sub_index >= 0) {
                anim.showAnimLast(cur_index, sub_index);
                holder.barProgress.setText((sub_index + 1) + "/" + item.getSubItems().size());
                holder.setQues(item.getSubItems().get(sub_index));
                cur_ans = item.getSubItems().get(sub_index).getAns();
                showOldAnswer();
                return;
            }
        }
        // From the first group cur_index becomes -1 and nothing is redrawn, so the first question
        // stays shown and the next forward step redraws group 0.
        cur_index--;
        if (cur_index < 0) {
            cur_index = -1;
        } else {
            anim.showAnimLast(cur_index);
            SchoolBarrierItem item = items.get(cur_index);
            ques_type = item.getType();
            holder.resetView();
            holder.setType(ques_type);
            holder.barProgress.setText((cur_index + 1) + "/" + items.size());
            // Types 2 and 3 are entered at their last sub-question, so backward travel is
            // continuous; other groups open at sub-question 0.
            if (item.getType() == 2 || item.getType() == 3) {
                sub_index = item.getSubItems().size() - 1;
                holder.barProgress.setText((sub_index + 1) + "/" + item.getSubItems().size());
                holder.barEssay.setTag(item.getEssay());
                holder.setQues(item.getSubItems().get(sub_index));
                cur_ans = item.getSubItems().get(sub_index).getAns();
            } else {
                holder.setQues(item.getSubItems().get(0));
                cur_ans = item.getSubItems().get(0).getAns();
            }
            showOldAnswer();
        }
    }

    /**
     * A tapped essay tag jumps to that sub-question. sub_index is set one lower because
     * gotoNextQues increments it, so tag index 2 shows sub-question 2 of the current group when
     * that group has several.
     */
    @Override
    public void OnTagClick(int index) {
        sub_index = index - 1;
        gotoNextQues();
    }

    /**
     * While answering, leaving needs confirmation in a dialog that cannot be cancelled by back or
     * an outside tap; its cancel button just closes it. After submission the screen closes at
     * once.
     */
    private void exit() {
        if (cur_state == 0 || cur_state == 1) {
            new AlertDialog.Builder(this)
                    .setTitle("确认退出？")
                    .setMessage("你本次的做题记录将不会被保存。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).setCancelable(false)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * The back key goes through exit and is consumed, so it never finishes the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
