/*
 * Shows the word passes of the current textbook in a three-column grid, lets the user open a pass,
 * and totals the diamonds earned. afterCreate settles which textbook is current, from the
 * "userBookId" extra or the stored one, builds the grid and creates the presenter. onResume then
 * asks the presenter for that textbook's passes. The presenter answers through showPassList,
 * onError and the loading callbacks. showPassList refills the list the adapter was built on,
 * scrolls to the pass flagged next and writes the diamond text. Opening a pass starts
 * ChooseWordListActivity with the pass and a fresh WordPassReport.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.contract.UserPassContract;
import com.jalvavik.youcan.breakthrough.presenter.UserPassPresenterImpl;
import com.jalvavik.youcan.breakthrough.view.adapter.PassListAdapter;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.views.GridItemDecoration;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists the word passes of the textbook stored as current (or handed over as "userBookId") and shows diamonds earned against the
 * maximum, counted at 3 per pass.
 */
public class PassListActivity extends BaseActivity implements UserPassContract.UserPassView {
    @BindView(R.id.rv_pass_list)
    RecyclerView rv_pass_list;
    @BindView(R.id.word_tv_curr_book)
    TextView word_tv_curr_book;
    @BindView(R.id.word_tv_diamond)
    TextView tv_dia_data;
    private PassListAdapter passListAdapter;
    /**
     * Shared with the adapter: showPassList clears and refills this same list and then notifies
     * the adapter, so the list is never replaced after initRecyclerView.
     */
    private List<WordPass> userPassInfoList;
    private UserPassContract.UserPassPresenter userPassPresenter;
    private RxDialogLoading rxDialogLoading;
    private TextBook currentTextBook;
    /**
     * Distinct word ids from the questions of every played pass that showPassList reaches. The
     * contains check keeps each id once, and because the list is never cleared, ids from earlier
     * loads stay in it.
     */
    private List<Long> currWordIdList = new ArrayList<>();
    /**
     * Position the grid scrolls to after a load; it stays 0 when no reached pass is flagged next.
     */
    private int nextIndex = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after creation and again on every return to the foreground, so the passes and the
        // diamond count are fetched anew each time, for example after the user comes back from
        // playing a pass.
        userPassPresenter.getPassList(currentTextBook.getTextbookId());
    }


    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_pass_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A title-less, full-screen window has to be requested before any content is added, which
        // is why this comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterCreate() {
        // The old home and tasks hand over the word book they show as "userBookId"; it becomes the
        // current textbook the passes are read and reported for, with the old session's VIP days.
        long userBookId = getIntent().getLongExtra("userBookId", 0L);
        if (userBookId != 0L) {
            // The textbook object and its separate id and type entries are all written, with type
            // 0 in each.
            MMKVUtil.INSTANCE.setCurrentTextbookData(new TextBook(UserSPTool.getUserBookRes(), userBookId, UserSPTool.getUserBookName(), 0));
            MMKVUtil.INSTANCE.setCurrentTextbookId(userBookId);
            MMKVUtil.INSTANCE.setCurrentTextbookType(0);
            MMKVUtil.INSTANCE.setVipDay((int) UserSPTool.getVIPDays());
        }
        //textbook 必须存在，否则不显示
        currentTextBook = MMKVUtil.INSTANCE.getCurrentTextbookData();
        // Without a textbook there is nothing to query, so the screen closes before the grid or
        // the presenter is set up.
        if (currentTextBook == null) {
            finish();
            return;
        }
        findViewById(R.id.iv_pass_back).setOnClickListener(v -> finish());
        word_tv_curr_book.setText(currentTextBook.getTextbookName());

        // The grid and adapter are built before the presenter is created, because the presenter's
        // showPassList callback fills them.
        initRecyclerView();
        userPassPresenter = new UserPassPresenterImpl(this);
        userPassPresenter.onStart();

    }

    private void initRecyclerView() {
        userPassInfoList = new LinkedList<>();
        rv_pass_list.setHasFixedSize(true);
        // Three passes per row, with 10 dp of spacing added between cells by the decoration.
        rv_pass_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_pass_list.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(10)));
        passListAdapter = new PassListAdapter(userPassInfoList);
        passListAdapter.setOnItemClickListener((adapter, view, position) -> {
            WordPass userPassData = passListAdapter.getItem(position);
            // A non-empty message from isPassNext blocks opening any pass that has no report yet,
            // and that message is shown as the error. Passes that have already been played stay
            // open.
            String passNext = UserDataUtil.INSTANCE.isPassNext();
            if (!TextUtils.isEmpty(passNext) && userPassData.getPassLevelReports().size() == 0) {
                StaticMethod.showErrorToast(passNext);
                return;
            }
            if (userPassData != null) {
                // An unplayed pass opens only when it is flagged next; any other unplayed pass
                // shows the not-passed warning.
                if (userPassData.getPassLevelReports().size() == 0 && !userPassData.getNext()) {
                    StaticMethod.showErrorToast(getString(R.string.not_passed_worning_text));
                    return;
                }
                Intent intent = new Intent(PassListActivity.this,
                                            ChooseWordListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userPassData", userPassData);
                // Each opening starts a new WordPassReport for the user id and carries it to
                // ChooseWordListActivity together with the pass.
                bundle.putParcelable("WordPassReport", new WordPassReport(
                        UserDataUtil.INSTANCE.getUserId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rv_pass_list.setAdapter(passListAdapter);
    }

    @Override
    public void onError(String errorMsg) {
        StaticMethod.showErrorToast(errorMsg);
    }


    @Override
    public void showPassList(List<WordPass> wordPassList) {
        // The maximum is three diamonds per pass across the whole list, e.g. 8 passes give 24,
        // even when the loop below stops early.
        int totalDiaNum = 3 * wordPassList.size();
        if (!userPassInfoList.isEmpty()) {
            userPassInfoList.clear();
        }
        userPassInfoList.addAll(wordPassList);
        passListAdapter.notifyDataSetChanged();

        int diaCount = 0;
        int size = wordPassList.size();
        // Walks the passes in order until the first one with no report. Each played pass adds the
        // jewel count of its last report, plus its question word ids. Example: reports ending in 3
        // and 2 jewels, then an unplayed pass at index 2 flagged next, give diaCount 5 and
        // nextIndex 2. Passes after index 2 are not visited.
        for (int index = 0; index < size; index++) {
            WordPass wordPass = wordPassList.get(index);
            // This check runs before the break, so the first unplayed pass can still become the
            // scroll target. If several reached passes are flagged, the last one wins.
            if (wordPass.getNext()) {
                nextIndex = index;
            }

            int passLevelCount = wordPass.getPassLevelReports().size();
            if (passLevelCount == 0) {
                //跳出当前循环
                break;
            } else {
                int jewelNum = wordPass.getPassLevelReports().get(passLevelCount - 1).getJewelNum();
                diaCount += jewelNum;

                List<QuestionInfo> questionInfoList = DBDataManager
                        .selectQuestionInfoByPassId(wordPass.getCourseLevelId());
                for (QuestionInfo questionInfo : questionInfoList) {
                    if (!currWordIdList.contains(questionInfo.getWordId())) {
                        currWordIdList.add(questionInfo.getWordId());
                    }
                }
            }
        }

        Log.i("noodles-pass-index", "---->" + nextIndex);
        rv_pass_list.scrollToPosition(nextIndex);

        //显示钻石数量
        tv_dia_data
                .setText(getString(R.string.pass_dia_data_text, diaCount, totalDiaNum));
    }



    /**
     * 显示进度条
     */
    @Override
    public void showLoadingProgress() {
        // Each call makes a new dialog, and only the latest one is kept for hideLoadingProgress.
        // The dialog cannot be cancelled, so it stays until the presenter hides it.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    /**
     * 隐藏进度条
     */
    @Override
    public void hideLoadingProgress() {
        // Does nothing when no dialog was shown or it is already closed, which lets onDestroy call
        // it without checks.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when afterCreate returned early because no textbook was found.
        if (userPassPresenter != null) {
            userPassPresenter.onStop();
        }
        hideLoadingProgress();
    }
}
