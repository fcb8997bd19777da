/*
 * Pairs a task screen with a presenter that loads the task list into showTaskList and performs a
 * sign action whose result goes to showSignResult. A failure of either arrives through onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.SignResultData;
import com.jalvavik.youcan.mine.view.entity.TaskData;

import java.util.List;

public interface TaskContract {
    interface TaskView extends BaseView {
        void showTaskList(List<TaskData> taskDatas);
        void showSignResult(SignResultData signResultData);
        void onError(String msg);
        void success();
        
    }

    interface TaskPresenter extends Presenter {
        void getTaskList();
        void goSign();
    }
}
