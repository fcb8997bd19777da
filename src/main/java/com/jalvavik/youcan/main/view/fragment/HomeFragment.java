/*
 * Drives the home screen: it shows the chosen textbook's level progress and the user's daily study
 * figures, and sends taps on to level play, review, wrong-word notes, courses and ranking. Data
 * arrives three ways: a local database read in onViewCreated, presenter results after a
 * pull-to-refresh, and EventBus events that each update one area of the screen. The fields bookId,
 * isReview and userStudyWordInfoList are shared by the lifecycle callbacks, the event handler and
 * the click handlers. The preference keys isOutReview, canBreakthrough and currentBookId carry
 * state across instances, and onResume recomputes which of the level and review buttons look
 * enabled.
 */
package com.jalvavik.youcan.main.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity;
import com.jalvavik.youcan.breakthrough.view.activity.ReviewBackupActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.review.RealBookInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.main.contract.HomeContract;
import com.jalvavik.youcan.main.presenter.HomePresenterImpl;
import com.jalvavik.youcan.main.view.activity.BookDownloadActivity;
import com.jalvavik.youcan.main.view.activity.BookMultiDownloadActivity;
import com.jalvavik.youcan.mine.view.activity.MyCourseActivity;
import com.jalvavik.youcan.mine.view.activity.WrongNoteActivity;
import com.jalvavik.youcan.pk.view.activity.RankingActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.jalvavik.youcan.utils.views.RxRoundProgress;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView {

    @BindView(R.id.tv_book_name)
    TextView tv_book_name;

    @BindView(R.id.roundProgressBar1)
    RxRoundProgress mRxRoundProgress1;

    @BindView(R.id.tv_total_pass_count)
    TextView tv_total_pass_count;

    @BindView(R.id.tv_user_passed_count)
    TextView tv_user_passed_count;

    @BindView(R.id.tv_study_word_count)
    TextView tv_study_word_count;

    @BindView(R.id.tv_today_study_ranking)
    TextView tv_today_study_ranking;

    @BindView(R.id.tv_today_study_time)
    TextView tv_today_study_time;

    @BindView(R.id.tv_signed_days)
    TextView tv_signed_days;

    @BindView(R.id.tv_study_word_data)
    TextView tv_study_word_data;

    @BindView(R.id.tv_study_word_des)
    TextView tv_study_word_des;

    @BindView(R.id.tv_signed_days_des)
    TextView tv_signed_days_des;

    @BindView(R.id.tv_go_review)
    TextView tv_go_review;

    @BindView(R.id.srl_home)
    SwipeRefreshLayout srl_home;

    //首页切换课本按钮
    @BindView(R.id.fl_change_book)
    FrameLayout fl_change_book;

    //闯关按钮
    @BindView(R.id.ll_go_breakthrough)
    LinearLayout ll_go_breakthrough;

    //复习按钮
    @BindView(R.id.ll_go_review)
    LinearLayout ll_go_review;

    private long bookId;//用户当前选择的book ID


    /**
     * Gate flag that stays -1 until onViewCreated loads it from the isOutReview preference, where
     * a missing value reads as 0. A 10006 event sets it to 0 and a 10004 event sets it to 1. When
     * the study list is non-empty, a value of 0 makes the level click show the popup instead of
     * navigating.
     */
    private int isReview = -1;

    /**
     * Study-word rows reloaded from the database on every onResume; a null or empty list turns the
     * review button off.
     */
    private List<UserStudyWordInfo> userStudyWordInfoList;

    /**
     * Created in onViewCreated and stopped in onDestroy; onRefresh assumes it already exists.
     */
    private HomeContract.HomePresenter homePresenter;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int childLayoutId() {
        return R.layout.main_fragment_home;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A pull-down calls onRefresh, and the presenter reports back through showHomeData or
        // onError.
        srl_home.setOnRefreshListener(this);
        srl_home.setColorSchemeResources(R.color.colorAccent);

        // EventBus throws if the same subscriber registers twice, so the check lets a re-created
        // view pass; onDestroy does the unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        homePresenter = new HomePresenterImpl(this);
        homePresenter.onStart();

        // Reads back the value that onResume stores as 1 when the study list is empty.
        isReview = SPUtils.getInt("isOutReview",0);

        // The list is first loaded in onResume, which runs after this callback, so on a new
        // instance it is still null here and canBreakthrough is stored as true. It is stored as
        // false only when a list kept from an earlier view is non-empty and isReview is 0.
        if(userStudyWordInfoList != null && userStudyWordInfoList.size() != 0 && isReview == 0){
            SPUtils.putBoolean("canBreakthrough",false);
        }else {
            SPUtils.putBoolean("canBreakthrough",true);
        }

        // Fills the screen from the cached user row before any refresh; refreshData accepts a null
        // user and then updates only the book section.
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        refreshData(userInfo);

    }

    @Override
    public void onError(String s) {
        // Stops the spinner on failure and leaves the shown data as they were; the null check
        // tolerates a call while the bound view is absent.
        if (srl_home != null) {
            srl_home.setRefreshing(false);
        }
    }

    @Override
    public void showHomeData(UserInfo userInfo) {
        System.out.println("首页刷新成功");
        srl_home.setRefreshing(false);
        refreshData(userInfo);
    }

    private void refreshData(UserInfo userInfo) {
        // Book values come from preferences, not from userInfo. A book id of 0 means no book is
        // chosen, and both the pass count and the book name then show the placeholder text.
        bookId = UserSPTool.getUserBookId();
        if (bookId != 0) {
            if (mRxRoundProgress1 != null) {
                // The ring shows passed levels out of total levels, for example 12 of 40. Only the
                // progress view is null-checked here; the text views are not.
                mRxRoundProgress1.setProgress(UserSPTool.getPassedCount());
                mRxRoundProgress1.setMax(UserSPTool.getPassesCount());
            }
            tv_total_pass_count.setText(getString(R.string.home_total_pass_count_text, UserSPTool.getPassesCount()));
            tv_user_passed_count.setText(getString(R.string.home_user_passed_count_text, UserSPTool.getPassedCount()));
            tv_book_name.setText(UserSPTool.getUserBookName());

            // Mirrors the current book id into the same preference key that the 10000 event
            // writes.
            SPUtils.putLong("currentBookId", bookId);
        } else {
            tv_total_pass_count.setText("未选择教材");
            tv_book_name.setText("未选择教材");
        }

        if (userInfo != null) {
            tv_study_word_count.setText(userInfo.getWordTodayCount() + "");
            // A rank of -1 or above 999 shows a fixed string instead of the number, so 1000 shows
            // the string and 999 shows 999.
            if (userInfo.getStudyOrder0() == -1 || userInfo.getStudyOrder0() > 999) {
                tv_today_study_ranking.setText(R.string.home_ranking_big_text);
            } else {
                tv_today_study_ranking.setText(userInfo.getStudyOrder0() + "");
            }

            // Integer division by 60 drops the remainder, so a stored 150 displays as 2.
            tv_today_study_time.setText(userInfo.getStudyTime0() / 60 + " ");

            // Builds a spanned line in which only the day count is colored.
            RxTextTool.getBuilder("已连续签到 ")
                    .append(userInfo.getSeriesSignDays() + "")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .append(" 天").into(tv_signed_days);
            // Zero days selects the not-signed text; any other count is passed into the format
            // string.
            if (userInfo.getSeriesSignDays() == 0) {
                tv_signed_days_des.setText(getString(R.string.home_not_sign_des_text));
            } else {
                tv_signed_days_des.setText(getString(R.string.home_sign_days_des_text, userInfo.getSeriesSignDays()));
            }
            // Both numbers, learned and mastered, get the highlight color, while the surrounding
            // words stay plain.
            RxTextTool.getBuilder("已学习 ")
                    .append(userInfo.getWordAllCount() + "")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .append(" 个单词，已掌握 ")
                    .append(userInfo.getCanWordAllCount() + "")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .append(" 个单词").into(tv_study_word_data);

            // The threshold is 100 mastered words: 99 shows the keep-trying message and 100 shows
            // the well-done one.
            if (userInfo.getCanWordAllCount() < 100) {
                tv_study_word_des.setText("单词掌握有点少，再接再厉哦");
            } else {
                tv_study_word_des.setText("已学有所成，继续加油哦");
            }
        }
    }

    //切换去闯关
    @OnClick(2131231169)
    public void switchToBreakthroughMain(View view) {
        // Checks run in this order: the review-gate popup, then the no-book dialog, then the level
        // list or a download prompt. The gate applies when the study list is non-empty, isReview
        // is 0 and the user name matches none of the six listed strings, the same set that
        // onResume exempts. It only shows a popup and leaves the button state untouched.
        if(userStudyWordInfoList != null && userStudyWordInfoList.size() != 0 && isReview == 0 && !UserSPTool.getUserName().equals("18000000002") && !UserSPTool.getUserName().equals("18000000003") && !UserSPTool.getUserName().equals("18000000004") && !UserSPTool.getUserName().equals("18000000005") && !UserSPTool.getUserName().equals("18000000006") && !UserSPTool.getUserName().equals("18000000007")){
            showPopuView();
            return;
        }
        // bookId holds whatever refreshData or the 10000 event set last.
        if (bookId == 0L) {
            //没有选择课本的情况下，点击去闯关
            RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
            rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.icon_warning);
            rxDialogSureCancel.getContentView().setText("您还未选择教材！");
            rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
            rxDialogSureCancel.getSureView().setText("去选择");
            rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
            rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                    startActivity(intent);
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

        } else {
            // Read before the download check and captured by the dialog listeners below, so the
            // download page receives the book as read at this click.
            BookInfo usedBookInfo = DBDataManager.getUsedBookInfo();
            //有选择课本的情况下，点击去闯关
            if (FileTool.isDownload(bookId)) {
                Intent intent = new Intent(getActivity(), PassListActivity.class);
                intent.putExtra("userBookId", bookId);
                startActivity(intent);

            } else {
                //去下载教材资源
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.icon_warning);
                rxDialogSureCancel.getContentView().setText("您还未下载教材资源！");
                rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                rxDialogSureCancel.getSureView().setText("去下载");
                rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // On a mobile connection a second confirmation appears before the
                        // single-book download page opens; on other networks the page opens
                        // directly.
                        if (StaticMethod.isNetworkMobile(getActivity())) {
                            RxDialogSureCancel rxDialogSureCancel2 = new RxDialogSureCancel(getActivity());
                            rxDialogSureCancel2.getTitleView().setText("流量提醒");
                            rxDialogSureCancel2.getLogoView().setVisibility(View.GONE);
                            rxDialogSureCancel2.getContentView().setTextSize(14);
                            rxDialogSureCancel2.getContentView().setText("当前正处于移动网络环境下，下载将产生手机流量,是否继续下载？");
                            rxDialogSureCancel2.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                            rxDialogSureCancel2.getSureView().setText("我是土豪，下载");
                            rxDialogSureCancel2.getSureView().setTextColor(getResources().getColor(R.color.white));
                            rxDialogSureCancel2.getSureView().setOnClickListener(sureView -> {
                                Intent intent = new Intent(getActivity(), BookDownloadActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("bookInfo", usedBookInfo);
                                intent.putExtras(bundle);
                                startActivity(intent);

                                rxDialogSureCancel2.cancel();
                            });
                            rxDialogSureCancel2.getCancelView().setText("取消");
                            rxDialogSureCancel2.getCancelView().setOnClickListener(cancelView -> {
                                rxDialogSureCancel2.cancel();
                            });
                            rxDialogSureCancel2.show();
                        } else {
                            //跳转到课本下载页面
                            Intent intent = new Intent(getActivity(), BookDownloadActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bookInfo", usedBookInfo);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        // Runs in both branches, so the first dialog closes as soon as the second
                        // one appears or the download page opens.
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
            }

        }
    }

    private void showPopuView() {
        // Inflated without a parent, so its size comes from the popup's wrap-content dimensions.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_review, null);

        //设置宽高
        PopupWindow pw = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setContentView(view);

        //设置透明背景
        ColorDrawable dw = new ColorDrawable(0);
        // A color value of 0 is fully transparent, so only the inflated layout is visible.
        pw.setBackgroundDrawable(dw);
        //点击外部可关闭
        pw.setOutsideTouchable(true);
        pw.setClippingEnabled(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Anchored below the review label and shifted 150 pixels to the left.
        pw.showAsDropDown(tv_go_review,-150,0);
    }

    //切换到复习
    @OnClick(2131231170)
    public void switchToReview(View view) {

        // Disabled while the check runs, which blocks repeated taps; onNext enables it again.
        ll_go_review.setEnabled(false);
        // This database query runs on the calling thread, because subscribeOn only moves the later
        // per-book download check to the io scheduler.
        final ArrayList<RealBookInfo> realBookInfoList = new ArrayList<>(DBDataManager.selectRealBookInfoList());
        //需要下载的书
        final ArrayList<RealBookInfo> notDownBookList = new ArrayList<>();
        // Collects the names of missing books, one per line, for the dialog text. It is filled on
        // the io thread and read in onNext after the emission.
        final StringBuilder notDownBookStr = new StringBuilder();

        //筛选出未下载的课本
        Observable.just(realBookInfoList)
                .flatMap(realBooks -> {
                    // Each book whose files are not present goes into both the list and the name
                    // text. For example, two missing books out of five give a two-item list and
                    // two lines.
                    for (RealBookInfo info : realBooks) {
                        if (!FileTool.isDownload(info.getId())) {
                            notDownBookList.add(info);
                            notDownBookStr.append(info.getName());
                            notDownBookStr.append("\n");
                        }
                    }
                    return Observable.just(notDownBookList);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//UI线程
                .subscribe(new Subscriber<ArrayList<RealBookInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingProgress();
                        StaticMethod.showErrorToast("数据错误，请重试！");
                    }

                    @Override
                    public void onNext(final ArrayList<RealBookInfo> downloadRealBookInfoList) {
                        ll_go_review.setEnabled(true);
                        // An empty list means every book is downloaded, so review opens directly.
                        if (downloadRealBookInfoList.isEmpty()) {
                            //已经下载全部教材，跳转到复习页面
                            Intent intent = new Intent(getActivity(), ReviewBackupActivity.class);
                            startActivity(intent);
                        } else {
                            //需要下载课本
                            //提醒去下载
                            final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
                            rxDialogSureCancel.getTitleView().setText("提示");
                            rxDialogSureCancel.getLogoView().setVisibility(View.GONE);
                            rxDialogSureCancel.getContentView().setTextSize(14);
                            // The format string receives the newline-separated names of the
                            // missing books.
                            rxDialogSureCancel.getContentView().setText(getString(R.string.home_book_download_text, notDownBookStr.toString()));

                            rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                            rxDialogSureCancel.getSureView().setText("一键下载");
                            rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
                            rxDialogSureCancel.getSureView().setOnClickListener(sureView -> {


                                // Mobile data goes through showMobileFlowAlert for a second
                                // confirmation. Otherwise the multi-book download page receives
                                // the missing-book list as a parcelable list.
                                if (StaticMethod.isNetworkMobile(getActivity())) {
                                    showMobileFlowAlert(downloadRealBookInfoList);
                                } else {
                                    Intent intent = new Intent(getActivity(), BookMultiDownloadActivity.class);

                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("downloadRealBookInfoList", downloadRealBookInfoList);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                // Closes this prompt in both branches, including right after the
                                // mobile alert is shown.
                                rxDialogSureCancel.cancel();
                            });
                            rxDialogSureCancel.getCancelView().setText("取消");
                            rxDialogSureCancel.getCancelView().setOnClickListener(cancelView -> {
                                rxDialogSureCancel.cancel();
                            });
                            rxDialogSureCancel.show();
                        }
                    }
                });
    }

    /**
     * Second confirmation before downloading several books over mobile data. Confirming passes the
     * same missing-book list to the multi-book download page under the key the other path uses,
     * and cancelling only closes the dialog.
     */
    private void showMobileFlowAlert(ArrayList<RealBookInfo> downloadRealBookInfoList) {
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogSureCancel.getTitleView().setText("流量提醒");
        rxDialogSureCancel.getLogoView().setVisibility(View.GONE);
        rxDialogSureCancel.getContentView().setTextSize(14);
        rxDialogSureCancel.getContentView().setText("当前正处于移动网络环境下，下载将产生手机流量,是否继续下载？");
        rxDialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
        rxDialogSureCancel.getSureView().setText("我是土豪，下载");
        rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
        rxDialogSureCancel.getSureView().setOnClickListener(sureView -> {

            Intent intent = new Intent(getActivity(), BookMultiDownloadActivity.class);

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("downloadRealBookInfoList", downloadRealBookInfoList);
            intent.putExtras(bundle);
            startActivity(intent);

            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.getCancelView().setText("取消");
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
            rxDialogSureCancel.cancel();
        });
        rxDialogSureCancel.show();
    }


    //切换到错词本
    @OnClick(2131231234)
    public void switchToWrongWords(View view) {
        // Opens the wrong-word notes with no gate or book check.
        startActivity(new Intent(getActivity(), WrongNoteActivity.class));
    }

    //切换到我的课程
    @OnClick(2131230970)
    public void switchToMyCourse(View view) {
        startActivity(new Intent(getActivity(), MyCourseActivity.class));
    }

    //切换到排行榜
    @OnClick(2131231171)
    public void switchToRanking(View view) {
        startActivity(new Intent(getActivity(), RankingActivity.class));
    }

    /**
     * Delivered on the main thread, so views are updated directly. Each event type updates a
     * different part of the screen, and unknown types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeSwitchEvent event) {
        switch (event.type) {
            case 10005:
                System.out.println("刷新学习时间成功");
                // Re-reads the user row and updates only today's word count and study time, using
                // the same divide-by-60 rule as refreshData.
                UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
                if(userInfo != null){
                    tv_study_word_count.setText(userInfo.getWordTodayCount() + "");
                    tv_today_study_time.setText(userInfo.getStudyTime0() / 60 + " ");
                }
                break;
            case 10000:
                // The event carries its own book, so progress comes from it rather than from
                // preferences; a null book leaves everything unchanged.
                final BookInfo userBookInfo = event.userBookInfo;
                if (userBookInfo != null) {
                    if (mRxRoundProgress1 != null) {
                        mRxRoundProgress1.setMax(userBookInfo.getPassesCount());
                        mRxRoundProgress1.setProgress(userBookInfo.getPassedCount());
                    }
                    tv_total_pass_count.setText(getString(R.string.home_total_pass_count_text, userBookInfo.getPassesCount()));
                    tv_user_passed_count.setText(getString(R.string.home_user_passed_count_text, userBookInfo.getPassedCount()));
                    tv_book_name.setText(userBookInfo.getBookName());
                    // Changing bookId here changes what the next level click checks.
                    bookId = userBookInfo.getBookId();
                    SPUtils.putLong("currentBookId", bookId);
                }
                break;
            case 10006: {
                System.out.println("到点复习了！");
                // Turns the review look and enabled state on, turns the level button off, and sets
                // the gate flag to 0.
                ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_disable_bg);
                ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_breakthrough.setEnabled(false);
                ll_go_review.setEnabled(true);
                isReview = 0;
                // This local list shadows the field, so userStudyWordInfoList keeps the value
                // loaded by the last onResume.
                List<UserStudyWordInfo> userStudyWordInfoList = DBDataManager.getUserStudyWordInfoList();
                // With no study words the buttons flip back to levels on and review off, while
                // isReview keeps the 0 set above.
                if(userStudyWordInfoList == null || userStudyWordInfoList.size() == 0){
                    ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                    ll_go_breakthrough.setEnabled(true);
                    ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_disable_bg);
                    ll_go_review.setEnabled(false);

                }

                break;
            }
            case 10004: {
                // Both buttons are drawn enabled and the gate flag becomes 1; enabled states
                // change only below, when the study list is empty.
                ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                isReview = 1;
                List<UserStudyWordInfo> userStudyWordInfoList = DBDataManager.getUserStudyWordInfoList();
                if(userStudyWordInfoList != null && userStudyWordInfoList.size() != 0){
                    break;
                }
                ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_disable_bg);
                ll_go_review.setEnabled(false);
                ll_go_breakthrough.setEnabled(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The presenter is null only if the view was never created.
        if (homePresenter != null) {
            homePresenter.onStop();
        }
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void onRefresh() {
        // The result comes back through showHomeData or onError, and both stop the spinner.
        homePresenter.refreshHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume, so the button state follows the current database contents.
        userStudyWordInfoList = DBDataManager.getUserStudyWordInfoList();
        if(userStudyWordInfoList != null && userStudyWordInfoList.size() != 0){
            // With study words present, isReview other than 1 and a name outside the six listed
            // strings, the level button is only drawn disabled. It stays clickable, and its click
            // shows the popup when isReview is 0.
            if(isReview != 1 && !UserSPTool.getUserName().equals("18000000002") && !UserSPTool.getUserName().equals("18000000003") && !UserSPTool.getUserName().equals("18000000004") && !UserSPTool.getUserName().equals("18000000005") && !UserSPTool.getUserName().equals("18000000006") && !UserSPTool.getUserName().equals("18000000007")){
                ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_disable_bg);
                ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_review.setEnabled(true);
            }else {
                // A gate flag of 1 or a listed user name opens both buttons.
                ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
                ll_go_breakthrough.setEnabled(true);
                ll_go_review.setEnabled(true);
            }
        }else {
            ll_go_breakthrough.setBackgroundResource(R.drawable.shape_home_btn_enable_bg);
            ll_go_review.setBackgroundResource(R.drawable.shape_home_btn_disable_bg);
            ll_go_review.setEnabled(false);
            ll_go_breakthrough.setEnabled(true);
            // Stores 1, which the next onViewCreated reads back into isReview.
            SPUtils.putInt("isOutReview",1);
        }
    }
}
