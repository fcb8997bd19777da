/*
 * Shows the user's task list and routes each row's "go complete" button by its task mark: signing
 * goes through the presenter, and other marks open the pass list, friend PK, prize draw or share
 * code screens. afterCreate builds the list and adapter before it creates the presenter and
 * requests tasks, because showTaskList fills taskDataList, the same list the adapter holds. The
 * presenter drives the TaskView callbacks for the list, the sign result, errors and a loading
 * dialog. A successful sign marks the first row complete, saves the new streak to the database and
 * preferences, posts an event and opens the reward screen.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.mine.contract.TaskContract;
import com.jalvavik.youcan.mine.presenter.TaskPresenterImpl;
import com.jalvavik.youcan.mine.view.adapter.TaskListAdapter;
import com.jalvavik.youcan.mine.view.entity.SignResultData;
import com.jalvavik.youcan.mine.view.entity.TaskData;
import com.jalvavik.youcan.pk.view.activity.FriendPkActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.MyItemDecoration;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyTaskActivity extends BaseFullScreenActivity implements TaskContract.TaskView {

    /**
     * Holds this activity, used as the Context for intents, dialogs, the layout manager and the
     * presenter.
     */
    private MyTaskActivity mContext;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rv_my_task_list)
    RecyclerView rv_my_task_list;

    private TaskListAdapter taskListAdapter;
    /**
     * Backs the adapter: showTaskList changes it in place and then notifies the adapter, so it
     * must not be swapped for a new list after initRecycleView.
     */
    private List<TaskData> taskDataList;
    private TaskContract.TaskPresenter taskPresenter;
    private RxDialogLoading rxDialogLoading;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_task;
    }

    @Override
    protected void afterCreate() {
        mContext = this;

        fl_left_bt.setVisibility(View.VISIBLE);
        tv_title.setText("我的任务");

        initRecycleView();

        //实例化Presenter层
        taskPresenter = new TaskPresenterImpl(mContext);
        // The presenter is started before the task list is requested; showTaskList is the view
        // callback that takes the resulting list.
        taskPresenter.onStart();

        taskPresenter.getTaskList();
    }

    @OnClick({R.id.fl_left_bt})
    public final void onTopClick(View view) {
        if (view.getId() == R.id.fl_left_bt) {
            finish();
        }
    }

    private void initRecycleView() {
        taskDataList = new ArrayList<>();
        // Lets RecyclerView skip re-measuring itself when items change, since the list's own size
        // does not depend on its contents.
        rv_my_task_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_my_task_list.setLayoutManager(linearLayoutManager);

        taskListAdapter = new TaskListAdapter(R.layout.my_item_task_list, taskDataList);
        rv_my_task_list.setAdapter(taskListAdapter);

        MyItemDecoration myItemDecoration = new MyItemDecoration(rv_my_task_list.getContext(), DividerItemDecoration.VERTICAL);
        rv_my_task_list.addItemDecoration(myItemDecoration);

        // Only clicks on the tv_go_complete child act; the row is looked up by position and the
        // click is ignored if getItem returns null.
        taskListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskData taskData = taskListAdapter.getItem(position);
                if (view.getId() == R.id.tv_go_complete) {
                    if (taskData == null) {
                        return;
                    }
                    String taskMark = taskData.getTaskMark();
                    // Unknown marks fall to default and do nothing. The PK, prize and share code
                    // screens each receive isFamily = 1 as an extra.
                    switch (taskMark) {
                        case "userSign":
                            taskPresenter.goSign();
                            break;
                        case "userPass":
                            goPass();
                            break;
                        case "userPK":
                            Intent pkIntent = new Intent(mContext, FriendPkActivity.class);
                            pkIntent.putExtra("isFamily", 1);
                            startActivity(pkIntent);
                            break;
                        case "userPrize":
                            Intent prizeIntent = new Intent(mContext, DrawAwardActivity.class);
                            prizeIntent.putExtra("isFamily", 1);
                            startActivity(prizeIntent);
                            break;
                        case "referralCode":
                            Intent labelIntent = new Intent(mContext, MyShareCodeActivity.class);
                            labelIntent.putExtra("isFamily", 1);
                            startActivity(labelIntent);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void goPass() {
        // Passing needs the canBreakthrough flag in preferences; when it is false a warning toast
        // is shown and nothing opens.
        if (!SPUtils.getBoolean("canBreakthrough")) {
            StaticMethod.showWornToast("必须先完成复习任务，才可以闯关哦！");
            return;
        }
        long userBookId = UserSPTool.getUserBookId();
        // A book id of 0 counts as no book chosen; either that or a book whose files are not
        // downloaded shows a dialog that can open MyCourseActivity instead of the pass list.
        if (userBookId == 0 || !FileTool.isDownload(userBookId)) {
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
            rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.icon_warning);
            rxDialogSureCancel.getContentView().setText("您还未下载教材资源！");
            rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
            rxDialogSureCancel.getSureView().setText("去下载");
            rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyCourseActivity.class);
                    startActivity(intent);
                    // The dialog is cancelled after the course screen starts, so it is not still
                    // showing over this activity when the user returns.
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rxDialogSureCancel.cancel();
                }
            });
            rxDialogSureCancel.show();
            return;
        }
        // Reached only when the flag is set and the book is downloaded; the chosen book id goes
        // along as the userBookId extra.
        Intent intent = new Intent(mContext, PassListActivity.class);
        intent.putExtra("userBookId", userBookId);
        startActivity(intent);
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void success() {

    }

    @Override
    public void showTaskList(List<TaskData> taskList) {
        // Clears old rows so that a repeated load replaces the list rather than appending to it.
        if (taskDataList != null && taskDataList.size() != 0) {
            taskDataList.clear();
        }
        // The sign row's completion is overwritten from the locally stored sign state in
        // UserSPTool.isSign(), replacing the value the row arrived with; other rows keep theirs.
        for (TaskData task : taskList) {
            if (task.getTaskMark().equals("userSign")) {
                if (UserSPTool.isSign()) {
                    task.setComplete(true);
                } else {
                    task.setComplete(false);
                }
            }
        }

        taskDataList.addAll(taskList);
        taskListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSignResult(SignResultData signResultData) {
        // Row 0 is the row marked complete and redrawn with notifyItemChanged(0). If getItem(0)
        // returns null, nothing happens, and the reward screen does not open either.
        TaskData taskData = taskListAdapter.getItem(0);
        if (taskData != null) {
            taskData.setComplete(true);
            taskListAdapter.notifyItemChanged(0);
            // refreshStudyTime runs before the reward screen starts, so the stored user data
            // already holds the new streak.
            refreshStudyTime(signResultData.getSeriesSignDays());

            Intent intent = new Intent(mContext, LoginRewardActivity.class);
            intent.putExtra("seriesSignDays", signResultData.getSeriesSignDays());            //连续签到天数
            intent.putExtra("seriesSignScores", signResultData.getScores());               //签到获得的积分
            startActivity(intent);
        }
    }

    private void refreshStudyTime(long seriesSignDays) {
        // Reads the current user's record from the database, sets the new streak and a sign status
        // of 1, then writes it to both the database and the preferences copy so the two agree.
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        userInfo.setSeriesSignDays(seriesSignDays);
        userInfo.setSignStatus(1);
        DBDataManager.updateUserInfo(userInfo);
        UserSPTool.saveUserInfo(userInfo);

        //更新大厅学习时长
        HomeSwitchEvent homeSwitchEvent = new HomeSwitchEvent();
        // The event carries type 10005 and is posted on the default EventBus to every subscriber
        // of HomeSwitchEvent.
        homeSwitchEvent.type = 10005;
        EventBus.getDefault().post(homeSwitchEvent);
    }

    @Override
    public void showLoadingProgress() {
        // Builds a new dialog on each call and stores it in rxDialogLoading. setCancelable(false)
        // stops the back key from closing it, so only hideLoadingProgress removes it.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_init_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Does nothing if no dialog was ever created or if it is already hidden.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still showing, so its window is not left attached to
        // a destroyed activity.
        hideLoadingProgress();
    }
}
