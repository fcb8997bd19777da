/*
 * Shows the details of a study card whose QR code arrives in the launching Intent, and lets the
 * user pick a class and commit authorization of the card's textbooks. afterCreate creates the
 * presenter and asks it for the card details. The presenter answers through showStudyCardDetail,
 * which fills in the school name and book tags, disables the commit button when a check fails, and
 * builds the class popup. Commit sends the chosen class id, and registerBookSuccess then
 * relaunches WelcomeActivity. The registerSuccess flag decides whether leaving closes at once or
 * asks for confirmation first.
 */
package com.lantevio.refactor.ui.start.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.start.view.activity.WelcomeActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.lantevio.refactor.data.model.bean.SchoolClass;
import com.lantevio.refactor.data.model.bean.StudyCardInfo;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.ui.start.contract.StartSettingContract;
import com.lantevio.refactor.ui.start.presenter.StartSettingPresenterImpl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习卡详情界面
 */
public class StudyCardDetailActivity extends BaseActivity implements StartSettingContract.StartSettingView {
    /**
     * Holds this activity so the inflater, the confirm dialog and other callbacks can use it as
     * their Context.
     */
    private StudyCardDetailActivity mContext;
    /**
     * Replaced by a new dialog on every showLoadingProgress call; hideLoadingProgress dismisses
     * whichever instance is current.
     */
    private RxDialogLoading mRxDialogLoading;

    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_content_school_name)
    TextView tv_content_school_name;

    @BindView(R.id.authorize_book_flowlayout)
    TagFlowLayout authorize_book_flowlayout;

    @BindView(R.id.tv_authorize_book_error)
    TextView tv_authorize_book_error;

    @BindView(R.id.tv_register_book_complete)
    TextView tv_register_book_complete;

    @BindView(R.id.tv_content_class_name)
    TextView className;

    /**
     * Created in afterCreate; onStart there and onStop in onDestroy bracket its use.
     */
    private StartSettingContract.StartSettingPresenter mStartSettingPresenter;

    /**
     * Taken from the "studyCardQRCode" extra; when it is null or empty, no detail request is made.
     */
    private String studyCardQRCode;

    /**
     * Stays null until a row in the class popup is tapped; commit is refused while it is null.
     */
    private SchoolClass currentSchoolClass;

    /**
     * Created only by selectClass, so it stays null when the card had no books or no classes, and
     * tapping rl_class then does nothing.
     */
    private ListPopupWindow listPopupWindow;

    /**
     * Set only after a successful commit; while it is false, back and the top button show the exit
     * confirmation instead of closing.
     */
    private boolean registerSuccess = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_study_card_detail;
    }

    @Override
    protected void afterCreate() {
        mContext = this;
        setWhiteStatusBar();
        mRxDialogLoading = new RxDialogLoading(this);
        mRxDialogLoading.setCancelable(false);
        showBack();
        setTitle("学习卡");

        mStartSettingPresenter = new StartSettingPresenterImpl(this);
        mStartSettingPresenter.onStart();

        studyCardQRCode = getIntent().getStringExtra("studyCardQRCode");
        Log.i("noodles-QRCode","StudyCardDetailActivity:"+studyCardQRCode);
        // Without a code the screen keeps its empty fields, and no class can be chosen.
        if(!TextUtils.isEmpty(studyCardQRCode)) {
            mStartSettingPresenter.getStudyCardDetailInfo(studyCardQRCode);
        }
    }

    /**
     * 顶部按钮点击事件
     */
    @OnClick(R.id.fl_left_bt)
    public final void onTopClick(View v) {
        if (v.getId() == R.id.fl_left_bt) {
            //判断是否注册成功
            if(registerSuccess) {
                finish();
            } else {
                showDialog();
            }
        }
    }

    @OnClick({R.id.tv_register_book_complete, R.id.tv_register_book_cancel, R.id.rl_class})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reopens the popup after it was dismissed; it was first shown automatically when the
            // class list loaded.
            case R.id.rl_class:
                if(listPopupWindow != null) {
                    listPopupWindow.show();
                }
                break;
            case R.id.tv_register_book_cancel:
                // Cancel goes back to the welcome screen without committing and without setting
                // registerSuccess.
                restartApp();
                break;
            case R.id.tv_register_book_complete:
                //判断是否选择了班级
                if(currentSchoolClass == null) {
                    StaticMethod.showErrorToast("请选择班级");
                    return;
                }
                // The result comes back through registerBookSuccess; showLoadingProgress and
                // hideLoadingProgress may bracket the request.
                mStartSettingPresenter.registerBookCommit(currentSchoolClass.getClassId());
                break;
            default:
                break;
        }
    }

    /**
     * 设置标题
     */
    protected void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (title != null) {
            tv_title.setText(title);
        }
    }

    /**
     * 显示返回箭头
     */
    protected void showBack() {
        fl_left_bt.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStartSettingPresenter.onStop();
    }

    @Override
    public void success(int result) {
    }

    @Override
    public void onError(String errorMsg) {
        StaticMethod.showErrorToast(errorMsg);
    }

    @Override
    public void showStudyCardDetail(ApiResult<StudyCardInfo> studyCardInfo) {
        // On a failed response, the server message is shown and the screen is left as it was.
        if(!studyCardInfo.isSuccess()) {
            Toast.makeText(this, studyCardInfo.getMsg(), Toast.LENGTH_LONG).show();
            return;
        }

        StudyCardInfo studyCardInfoData = studyCardInfo.getObj();
        tv_content_school_name.setText(studyCardInfoData.getSchool().getSchoolName());

        //判断是否有教材
        if(studyCardInfoData.getTextBookList() == null || studyCardInfoData.getTextBookList().size() == 0) {
            StaticMethod.showWornToast("当前学习卡无教材");
            return;
        }

        //判断是否包含正在学习的教材
        boolean hasErrorBook = false;
        // Any book whose isBeforeGrant is 1 flags the card; with flags 0, 1, 0 the result is true.
        for(int i = 0; i < studyCardInfoData.getTextBookList().size(); i++) {
            if(studyCardInfoData.getTextBookList().get(i).getIsBeforeGrant() == 1) {
                hasErrorBook = true;
            }
        }
        // All checks share one error TextView, so a later failing check overwrites the message
        // while the button stays disabled. For example, a card with a book in study from another
        // school shows only the school message.
        if(hasErrorBook) {
            tv_authorize_book_error.setText("学习卡中包含正在学习的教材,无法完成授权");
            tv_authorize_book_error.setVisibility(View.VISIBLE);
            tv_register_book_complete.setEnabled(false);
        }

        //判断是否是学校的卡
        int schoolId = UserDataUtil.INSTANCE.getUserSchoolId();
        if(schoolId != -1) {
            if(studyCardInfoData.getCardSchoolId() != schoolId) {
                tv_authorize_book_error.setText("这张学习卡不属于您的学校,请联系管理员");
                tv_authorize_book_error.setVisibility(View.VISIBLE);
                tv_register_book_complete.setEnabled(false);
            }
        }

        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        List<TextBook> mList = studyCardInfoData.getTextBookList();
        // Tag labels follow the order of the textbook list.
        String[] mVals = new String[mList.size()];
        for(int i = 0; i < mList.size(); i++) {
            mVals[i] = mList.get(i).getTextbookName();
        }
        authorize_book_flowlayout.setAdapter(new TagAdapter<String>(mVals)
        {

            @Override
            public View getView(FlowLayout parent, int position, String s)
            {
                // Inflated with the flow layout as parent for layout params but not attached,
                // since the adapter returns the view for the layout to add.
                TextView tv = (TextView) mInflater.inflate(R.layout.start_item_register_book_list,
                        authorize_book_flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //判断班级
        if(studyCardInfoData.getSchoolClassList() == null || studyCardInfoData.getSchoolClassList().size() <= 0) {
            tv_authorize_book_error.setText("当前学校无班级,请联系管理员");
            tv_authorize_book_error.setVisibility(View.VISIBLE);
            tv_register_book_complete.setEnabled(false);
        } else {
            //班级选择
            selectClass(studyCardInfoData.getSchoolClassList());
        }
    }

    @Override
    public void registerBookSuccess(ApiResult<Object> result) {
        // On failure the user stays on the screen and can press commit again.
        if(result.isSuccess()) {
            StaticMethod.showSuccessToast("授权成功！");
            registerSuccess = true;
            restartApp();
        } else {
            StaticMethod.showSuccessToast("授权失败，请稍后重试！");
        }
    }

    @Override
    public void showLoadingProgress() {
        // The dialog cannot be cancelled, so the user cannot dismiss it while the commit is
        // running.
        mRxDialogLoading = new RxDialogLoading(this);
        mRxDialogLoading.setCancelable(false);
        mRxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        mRxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Dismisses only a dialog that is showing, so calling this without a prior show does
        // nothing.
        if(mRxDialogLoading != null && mRxDialogLoading.isShowing()) {
            mRxDialogLoading.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // Uses the same rule as the top back button.
        if(registerSuccess) {
            finish();
        } else {
            showDialog();
        }
    }

    /**
     * Confirms leaving before authorization: the sure button finishes the activity and closes the
     * dialog, and cancel only closes the dialog.
     */
    private void showDialog() {
        RxDialogSureCancel dialog = new RxDialogSureCancel(mContext);
        dialog.getTitleView().setVisibility(View.GONE);
        dialog.getLogoView().setVisibility(View.GONE);
        dialog.getContentView().setTextSize(16f);
        dialog.getContentView().setText("您未确认授权教材，确定退出？");
        dialog.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        dialog.getSureView().setText("确定");
        dialog.getSureView().setTextColor(getResources().getColor(R.color.white));
        dialog.getSureView().setOnClickListener(view -> {
            finish();
            dialog.cancel();
        });
        dialog.getCancelView().setText("取消");
        dialog.getCancelView().setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Rows are built in classList order, so a tapped position indexes straight back into
     * classList.
     */
    private void selectClass(List<SchoolClass> classList) {
        List<String> listText = new ArrayList<>();

        for(int i = 0; i < classList.size(); i++) {
            listText.add(classList.get(i).getClassName());
        }

        listPopupWindow = new ListPopupWindow(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                listText);
        listPopupWindow.setAdapter(adapter);
        listPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the second row stores classList.get(1) and shows its name in the class
            // field.
            currentSchoolClass = classList.get(position);
            className.setText(currentSchoolClass.getClassName());
            listPopupWindow.dismiss();
        });
        //setAnchorView决定listPop位置
        listPopupWindow.setAnchorView(className);
        listPopupWindow.setWidth(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.show();
    }

    private void restartApp() {
        Intent myIntent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task before WelcomeActivity
        // starts, so it becomes the root and the screens behind it are removed.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
    }
}
