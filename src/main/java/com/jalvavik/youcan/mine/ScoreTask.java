/*
 * Shows a points screen with three tabs sharing one ListView: tab 0 lists point tasks, tab 1 the
 * points gained and tab 2 the points spent. setTopItem highlights the chosen tab, swaps the list's
 * adapter and calls getScoreTaskList or getScoreLogList. Those methods post token-signed requests
 * through StaticMethod.POST and fill each adapter's backing list from the parsed ScoreTaskJson.
 * Tapping a task's button calls OnItemBtnClick, which maps the task's mark to a sign-in request or
 * to another activity. A successful sign-in clears the first-use-today flag, stores the new coins
 * and sign-in days, broadcasts a HomeSwitchEvent and opens LoginReward, and onResume re-reads the
 * flag so the task list shows the new state.
 */
package com.jalvavik.youcan.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.mine.view.activity.MyCourseActivity;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.NewUserTool;
import com.jalvavik.youcan.utils.tools.UserTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分任务
 */

public class ScoreTask extends JinyouBaseTActivity implements ScoreTaskAdapter.ScoreTaskListener {

    /**
     * TOP
     */
    @BindViews({R.id.task_top_iv_score, R.id.task_top_iv_get, R.id.task_top_iv_msg})
    TextView[] taskTopIvs;

    /**
     * Tab labels, indexed like taskTopIvs (0 tasks, 1 gains, 2 spending); the selected tab gets
     * the light colour and the one it replaces gets the dark colour again.
     */
    @BindViews({R.id.task_top_tv_score, R.id.task_top_tv_get, R.id.task_top_tv_msg})
    TextView[] taskTopTvs;

    /**
     * 积分任务
     */
    @BindView(R.id.task_top_list)
    ListView taskTopList;

    /**
     * Tab currently highlighted; -1 means no tab has been highlighted yet, so setTopItem has
     * nothing to restore on its first call.
     */
    private int last_top_index = -1;
    /**
     * Tab the user last chose. Request callbacks compare against it to decide whether their
     * results may still be shown.
     */
    private int curr_index = -1;

    /**
     * Backing list of adapter_get, shared by tabs 1 and 2; it is cleared and refilled on every
     * switch between them.
     */
    private List<ScoreTaskJson.TaskData> items_get = new ArrayList<>();
    /**
     * Cached gains records for tab 1; null until the first successful response, so a failed load
     * is retried on the next visit.
     */
    private List<ScoreTaskJson.TaskData> items_get_get = null;
    /**
     * Cached spending records for tab 2, kept the same way as items_get_get.
     */
    private List<ScoreTaskJson.TaskData> items_get_buy = null;
    private ScoreTaskGetAdapter adapter_get = null;


    /**
     * Backing list of adapter_task, filled once by getScoreTaskList and kept across tab switches.
     */
    private List<ScoreTaskJson.ScoreTaskDataJson.ScoreTaskData> items_task = new ArrayList<>();
    private ScoreTaskAdapter adapter_task = null;
    /**
     * Whether today's sign-in is still open; the adapter receives it and todaySign refuses to post
     * when it is false.
     */
    private boolean is_today_first = false;

    /**
     * 用来标记 item 方法名
     */
    public static final String marks[] = new String[]{"userSign","userPass","userPK","userPrize","referralCode"};

    /**
     * 购买钻石
     */
    @BindView(R.id.task_layout_buy)
    LinearLayout taskLayoutBuy;

    /**
     * The adapters are built before setTopItem(0) runs, because setTopItem and the load methods
     * call their notifyDataSetChanged.
     */
    @Override
    protected void afterCreate() {
        showTopBack();
        setTopText("积分任务");

        // Read before the task adapter is built so its first drawing already knows whether sign-in
        // is available.
        is_today_first = NewUserTool.isTodayFirstUse();

        items_task.clear();
        adapter_task = new ScoreTaskAdapter(this, items_task);
        adapter_task.setListener(this);
        adapter_task.setTodayFirst(is_today_first);

        items_get.clear();
        adapter_get = new ScoreTaskGetAdapter(this, items_get);

        taskTopList.setAdapter(adapter_task);

        setTopItem(0);
    }

    /**===========================================TOP=========================================================================================*/

    private void setTopItem(int index) {
        curr_index = index;
        // Tapping the tab already shown does nothing further, so no repeat request is sent;
        // curr_index is still set first.
        if (last_top_index == index) return;

        // Restores the previous tab to its unselected look; skipped on the first call, where
        // last_top_index is -1.
        if (last_top_index != -1) {
            taskTopTvs[last_top_index].setTextColor(getResources().getColor(R.color.mine_choose_book_top_dark));
            taskTopIvs[last_top_index].setVisibility(View.INVISIBLE);
        }

        taskTopTvs[index].setTextColor(getResources().getColor(R.color.mine_choose_book_top_light));
        taskTopIvs[index].setVisibility(View.VISIBLE);
        last_top_index = index;

        // Tabs 1 and 2 both use adapter_get; getScoreLogList reads curr_index to pick which
        // records to load.
        if (index == 0) {
            taskTopList.setAdapter(adapter_task);
            getScoreTaskList();
        } else {
            taskTopList.setAdapter(adapter_get);

            getScoreLogList();
        }
    }

    @OnClick({R.id.task_top_ll_score, R.id.task_top_ll_get, R.id.task_top_ll_msg})
    public void onTopViewClick(View view) {
        switch (view.getId()) {
            case R.id.task_top_ll_score:    //积分任务
                setTopItem(0);
                break;
            case R.id.task_top_ll_get:      //获取历史
                setTopItem(1);
                break;
            case R.id.task_top_ll_msg:
                setTopItem(2);
                break;
        }
    }

    /**===========================================购买积分按钮=========================================================================================*/

    @OnClick({R.id.task_btn_buy_10, R.id.task_btn_buy_50, R.id.task_btn_buy_100})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_btn_buy_10:
                showToast("10");
                break;
            case R.id.task_btn_buy_50:
                showToast("50");
                break;
            case R.id.task_btn_buy_100:
                showToast("100");
                break;
        }
    }

    /**===========================================COMMON=========================================================================================*/

    @Override
    public void OnItemBtnClick(int pos) {
        // Finds the task's mark in marks by linear search; the index k then picks the switch case,
        // e.g. "userPK" gives k = 2 and opens FriendPkActivity.
        String mark = items_task.get(pos).getTaskMark();
        int k = 0;
        for(k=0;k<marks.length;k++) {
            if(marks[k].equals(mark)) {
                break;
            }
        }

        // A mark that matches no entry leaves k equal to marks.length (5), and the tap is ignored.
        if(k==marks.length) return;

        /* 方法名 */
        switch (k) {
            case 0 :{   /* 签到 */
                todaySign();
                break;
            }
            case 1 : {  /* 闯关 */
                // The review task must be finished first; the flag is read from shared preferences
                // under "canBreakthrough".
                boolean isFinishDifficulty = SPUtils.getBoolean("canBreakthrough");
                if(!isFinishDifficulty) {
                    StaticMethod.showWornToast("必须先完成复习任务，才可以闯关哦！");
                    return;
                } else {
                    long bookid = UserSPTool.getUserBookId();
                    // Opens the level list only when a book is selected (id not 0) and its files
                    // are on the device; otherwise a dialog offers to open MyCourseActivity to
                    // download it.
                    if(bookid!=0 && FileTool.isDownload(bookid)) {
                        Intent intent = new Intent(this, PassListActivity.class);
                        intent.putExtra("userBookId", bookid);
                        startActivity(intent);
                    } else {
                        final  RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                        rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.icon_warning);
                        rxDialogSureCancel.getContentView().setText("您还未下载教材资源！");
                        rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                        rxDialogSureCancel.getSureView().setText("去下载");
                        rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
                        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ScoreTask.this, MyCourseActivity.class);
                                startActivity(intent);
                                rxDialogSureCancel.cancel();
                            }
                        });
                        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rxDialogSureCancel.cancel();
                            }
                        });
                        rxDialogSureCancel.show();
                    }
                }
                break;
            }
            case 2: { /*跳转 友人对战*/
                jumpTo(FriendPkActivity.class);
                break;
            }
            case 3: { /*跳转 抽奖*/
                jumpTo(DrawAward.class);
                break;
            }
            case 4: { /*我的邀请码*/
                jumpTo(MyCode.class);
                break;
            }
        }
    }



    @Override
    protected void onMenuClick(View view) {

    }

    /**
     * ===========================================积分任务=========================================================================================
     */
    /**
     * 今日签到
     */
    private void todaySign() {
        // Sign-in is allowed once a day; after a success the flag is false and a second tap sends
        // nothing.
        if (!is_today_first) return;

        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/sign", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int time) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String result, int time) {
                ScoreTaskJson.SignResultJson json = ScoreTaskJson.SignResultJson.getJsonObject(result);
                // Only status 1 counts as success; a null parse result or any other status shows a
                // failure toast and leaves the flag unchanged, so the user can try again.
                if (json != null && json.getStatus() == 1) {
                    NewUserTool.endTodayFirstUse();
                    // Writes the returned coin total into the user result object obtained from
                    // UserTool so other screens read the new balance.
                    UserTool.getUserResult(false).getInfo().setCoins(json.getUserCoins());

                    // The stored sign-in days are updated before LoginReward starts, and that
                    // screen also receives the count as the "seriesSignDays" extra.
                    refreshStudyTime(json.getSeriesSignDays());
                    Intent intent = new Intent(ScoreTask.this, LoginReward.class);
                    intent.putExtra("seriesSignDays",json.getSeriesSignDays());
                    startActivity(intent);
                } else {
                    showToast("签到失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 刷新用户信息
     *
     * @param lostIdle 连续签到天数
     */
    private void refreshStudyTime(int lostIdle) {
        // Loads the current user's record by name, sets the sign-in days and saves it both to the
        // database and to shared preferences.
        String name = UserSPTool.getUserName();
        UserInfo userInfo = DBDataManager.getUserInfoByUserName(name);
        userInfo.setSeriesSignDays(lostIdle);
        DBDataManager.updateUserInfo(userInfo);
        UserSPTool.saveUserInfo(userInfo);

        HomeSwitchEvent event = new HomeSwitchEvent();
        // Event type 10005 is posted on the default EventBus so subscribers elsewhere can refresh
        // after the sign-in.
        event.type = 10005;
        EventBus.getDefault().post(event);
    }

    private void getScoreLogList() {
        // Tab 0 uses getScoreTaskList instead; this method serves only tabs 1 and 2.
        if (curr_index == 0) return;

        items_get.clear();
        // A tab already loaded is refilled from its cache with no new request.
        if (curr_index == 1 && items_get_get != null) {
            items_get.addAll(items_get_get);

            adapter_get.notifyDataSetChanged();
            return;
        }
        if (curr_index == 2 && items_get_buy != null) {
            items_get.addAll(items_get_buy);
            adapter_get.notifyDataSetChanged();
            return;
        }

        // With no cache the list is shown empty while the request is in flight, instead of showing
        // the other tab's records.
        adapter_get.notifyDataSetChanged();

        String url = curr_index == 2 ?
                "https://203.0.113.10:1854/yc/action/user/coins/consume/list" :
                "https://203.0.113.10:1854/yc/action/user/coins/gains/list";

        // Remembers which tab sent the request. If the user moves from tab 1 to tab 2 before the
        // reply, the tab 1 data is still cached in items_get_get but is not added to the list now
        // showing tab 2.
        final int req_index = curr_index;
        StaticMethod.POST(url, new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int time) {
                params.putToken();
                params.put("page", 0L);
                params.put("size", 40L);
                return params;
            }

            @Override
            public void onResponse(String result, int time) {
                ScoreTaskJson json = ScoreTaskJson.getJsonObject(result);
                if (json != null && json.getStatus() == 1) {
                    // Records are cached by the tab that asked, whatever tab is current when the
                    // reply arrives.
                    if(req_index==1) {
                        items_get_get = json.getData();
                    } else if(req_index==2) {
                        items_get_buy = json.getData();
                    }

                    if (curr_index != req_index) return;
                    items_get.addAll(json.getData());
                    adapter_get.notifyDataSetChanged();
                } else {
                    showToast("暂无记录");
                }
            }
        });
    }

    private void getScoreTaskList() {
        // Loads only while the task tab is shown and only once: a filled list returns early, while
        // an empty list (first visit or earlier failure) sends a new request.
        if (curr_index != 0) return;
        if (items_task.size() != 0) return;
        items_task.clear();
        adapter_task.notifyDataSetChanged();

        StaticMethod.POST("https://203.0.113.10:1854/yc/action/user/task/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int time) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String result, int time) {
                ScoreTaskJson.ScoreTaskDataJson json = ScoreTaskJson.ScoreTaskDataJson.getJsonObject(result);
                if (json != null && json.getStatus() == 1) {
                    items_task.addAll(json.getData());
                    adapter_task.notifyDataSetChanged();
                } else {
                    // A null parse result or a status other than 1 leaves items_task empty, so the
                    // next return to tab 0 requests again.
                    showToast("暂无任务");
                }
            }
        });
    }

    /**
     * ====================================================购买积分页面【钻石】=========================================================
     */
    private void getDList() {
        // Posts a token-signed request for the diamond purchase list and parses the reply into
        // DiamondBuyListJson.
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/coins/buy/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int time) {
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String result, int time) {
                System.out.println("优钻:"+result.toString());
                DiamondBuyListJson json = DiamondBuyListJson.getJsonObject(result);
                if (json != null) {
                    json.getStatus();
                }
            }
        });
    }

    /**===========================================OTHER=========================================================================================*/


    @Override
    protected int getLayoutId() {
        // Layout resource the base activity uses for this screen.
        return R.layout.mine_score_task;
    }

    /**
     * Starts the given activity with no extras; used for the PK, prize draw and invite-code tasks.
     */
    private void jumpTo(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onResume() {
        // Re-reads the first-use flag on return to this screen, e.g. after LoginReward closes, so
        // the sign-in task shows its new state; this is done only when the task tab is current.
        if (curr_index == 0) {
            is_today_first = NewUserTool.isTodayFirstUse();
            adapter_task.setTodayFirst(is_today_first);
            adapter_task.notifyDataSetChanged();
        }

        super.onResume();
    }


}
