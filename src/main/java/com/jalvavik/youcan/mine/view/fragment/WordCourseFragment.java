/*
 * Shows a user's word textbooks in a list filtered by a grade and version drop-down menu, and lets
 * the user switch, download or delete the files of a book. Each filter change, bus event or
 * successful unlock runs a database query off the main thread and refills one shared list that the
 * adapter displays. Item clicks either post a home-switch event, start BookDownloadActivity, or
 * ask the presenter to change or unlock a book. The presenter answers through the view callbacks
 * at the end, where showUserPassInfo leads to changeBook, which rewrites the used flags and user
 * info in the database and closes the activity.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.book.BookVersion;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.main.view.activity.BookDownloadActivity;
import com.jalvavik.youcan.mine.contract.UserBookContract;
import com.jalvavik.youcan.mine.presenter.UserBookPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.BookStyleClickEvent;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.SwipeItemLayout;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;
import com.zxl.library.DropDownMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WordCourseFragment extends BaseFragment implements UserBookContract.UserBookView {


    /**
     * Found in the fragment's own layout; the list below lives inside a separate content view that
     * this menu hosts.
     */
    DropDownMenu mDropDownMenu;
    RecyclerView rv_my_course_list;

    private String headers[] = {"年级", "版本"};

    private String grades[] = {"小学", "初中", "高中"};
    private String versions[] = {"人教版", "大纲版", "鲁教版", "外研社版", "冀教版", "北师大版", "仁爱版", "译林牛津版", "上海牛津版", "上海新世纪版"};

    /**
     * The defaults of 1 are replaced by the fragment arguments in onViewCreated before the first
     * query runs.
     */
    private int bookStyle = 1, bookCategory = 1;
    private String bookGrade = "初中";
    /**
     * Kept when a BookStyleClickEvent arrives, so only the menu's version column changes it.
     */
    private int bookVersion = 1;

    /**
     * The adapter is built on this same list object, so it must be refilled in place rather than
     * replaced.
     */
    private ArrayList<BookInfo> wordBookInfoList;


    private MyCourseListAdapter adapter;
    private UserBookContract.UserBookPresenter userBookPresenter;


    /**
     * mSelectedBookInfo is set when a switch is confirmed; changeBook later copies it into
     * mUsedBookInfo and uses its id to mark the new book.
     */
    private BookInfo mSelectedBookInfo, mUsedBookInfo;
    private RxDialogLoading rxDialogLoading;


    /**
     * Stores the style and category under the keys that onViewCreated reads back from the
     * arguments.
     */
    public static WordCourseFragment newInstance(int bookStyle, int bookCategory) {
        WordCourseFragment fragment = new WordCourseFragment();
        Bundle args = new Bundle();
        args.putInt("bookStyleType", bookStyle);
        args.putInt("bookCategoryType", bookCategory);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_word_course;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check prevents a second registration if the view is created again, since
        // unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mDropDownMenu = view.findViewById(R.id.dropDownMenu);

        wordBookInfoList = new ArrayList<>();
        userBookPresenter = new UserBookPresenterImpl(this);
        userBookPresenter.onStart();
        // initView must come before initRecyclerView because it is where rv_my_course_list is
        // found, and both must come before initData because the query result calls the adapter.
        initView();
        initRecyclerView();
        // Read after the views are built but before initData, so the first query already uses the
        // passed style and category.
        bookCategory = getArguments().getInt("bookCategoryType");
        bookStyle = getArguments().getInt("bookStyleType");
        initData();

    }


    private void initData() {

        // Query runs on the io scheduler and the result is handled on the main thread, where the
        // adapter may be touched.
        DBDataManager.getBookInfoByCondition(bookStyle, bookCategory, bookGrade, bookVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<BookInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onServerError(final int code, final String msg) {

                    }

                    @Override
                    public void onNetError(String msg) {

                    }

                    @Override
                    public void onNext(List<BookInfo> bookInfos) {
                        // Clearing and refilling keeps the adapter's list reference valid; an
                        // empty result leaves the list empty.
                        if (!wordBookInfoList.isEmpty())
                            wordBookInfoList.clear();
                        wordBookInfoList.addAll(bookInfos);
                        adapter.notifyDataSetChanged();
                    }
                });


    }


    private void initView() {

        // Inflated with no parent because DropDownMenu takes it as the content shown under the
        // menu tabs.
        View content = getLayoutInflater().inflate(R.layout.view_word_course_content, null);

        rv_my_course_list = content.findViewById(R.id.rv_word_course_list);

        // The header titles and the column data list line up by index: column 0 holds the grades
        // and column 1 the versions.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), initViewData(), content);

        mDropDownMenu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickStr) {
                System.out.println("index:" + index + ";pos:" + pos + ";clickstr:" + clickStr);
                switch (index) {
                    case 0:
                        switch (pos) {
                            case 0:
                                bookGrade = "小学";
                                break;
                            case 1:
                                bookGrade = "初中";
                                break;
                            case 2:
                                bookGrade = "高中";
                                break;
                        }
                        break;
                    case 1:
                        // Version row pos maps to bookVersion pos + 1; for example choosing row 3
                        // sets bookVersion to 4, and a row beyond 9 leaves the old value.
                        switch (pos) {
                            case 0:
                                bookVersion = 1;
                                break;
                            case 1:
                                bookVersion = 2;
                                break;
                            case 2:
                                bookVersion = 3;
                                break;
                            case 3:
                                bookVersion = 4;
                                break;
                            case 4:
                                bookVersion = 5;
                                break;
                            case 5:
                                bookVersion = 6;
                                break;
                            case 6:
                                bookVersion = 7;
                                break;
                            case 7:
                                bookVersion = 8;
                                break;
                            case 8:
                                bookVersion = 9;
                                break;
                            case 9:
                                bookVersion = 10;
                                break;
                        }
                        break;
                }
                System.out.println("bookCategory:" + bookCategory + ";bookGrade:" + bookGrade + ";bookVersion:" + bookVersion);
                // Reruns the same query with the updated grade and version and refills the shared
                // list in the same way as initData.
                DBDataManager.getBookInfoByCondition(bookStyle, bookCategory, bookGrade, bookVersion)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new YoucanSubscriber<List<BookInfo>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onServerError(final int code, final String msg) {

                            }

                            @Override
                            public void onNetError(String msg) {

                            }

                            @Override
                            public void onNext(List<BookInfo> bookInfos) {
                                if (!wordBookInfoList.isEmpty())
                                    wordBookInfoList.clear();
                                wordBookInfoList.addAll(bookInfos);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }


    /**
     * Builds one map per menu column in the order of the headers, using the keys the drop-down
     * library reads.
     */
    private List<HashMap<String, Object>> initViewData() {
        List<HashMap<String, Object>> viewdatas = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type_key", 2);
        map.put("type_value", grades);
        map.put("type_position", 1);
        viewdatas.add(map);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("type_key", 2);
        // The version column is filled from the database for the current user, not from the fixed
        // versions array.
        map1.put("type_value", getVersions());
        map1.put("type_position", 0);
        viewdatas.add(map1);

        return viewdatas;
    }

    private String[] getVersions() {

        // Names are collected in query order; with no stored versions the result is an empty array
        // and the column has no rows.
        List<BookVersion> bookVersions = DBDataManager.queryBookVersionListByUserId(UserSPTool.getUserId());

        List<String> stringList = new ArrayList<>();
        for (BookVersion bookVersion : bookVersions) {
            stringList.add(bookVersion.getName());
        }

        String[] stringType = new String[stringList.size()];

        return stringList.toArray(stringType);
    }


    private void initRecyclerView() {
        rv_my_course_list.setHasFixedSize(true);
        rv_my_course_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes wordBookInfoList itself, which is why the query callbacks refill that list and
        // then notify.
        adapter = new MyCourseListAdapter(getActivity(), R.layout.my_item_course_list, wordBookInfoList);
        // Lets list rows react to swipe gestures through SwipeItemLayout.
        rv_my_course_list.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        rv_my_course_list.setAdapter(adapter);

        // Fires only for child views registered with addOnLongClickListener in convert, which is
        // just cl_course_item, so a long press on it offers to delete the book's files.
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                final BookInfo bookInfo = (BookInfo) adapter.getItem(position);
                if (view.getId() == R.id.cl_course_item) {
                    showDeleteDialog(bookInfo.getBookId(), position);
                }
                // Returning true consumes the long press so it does not also count as a click.
                return true;
            }
        });


        // Receives clicks on the three child views registered in convert; the item body and the
        // change-book button share one path.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, final int position) -> {
            final BookInfo bookInfo = (BookInfo) adapter.getItem(position);
            if (bookInfo != null) {
                switch (view.getId()) {
                    case R.id.cl_course_item:
                    case R.id.ll_change_book:
                        // A book that is already in use is not switched again; the home screen is
                        // told about it and the activity closes.
                        if (bookInfo.getIsUsed() == 1) {
                            // Type 10000 with the book attached is the same event changeBook posts
                            // after a successful switch.
                            HomeSwitchEvent switchEvent = new HomeSwitchEvent();
                            switchEvent.type = 10000;
                            switchEvent.userBookInfo = bookInfo;
                            EventBus.getDefault().post(switchEvent);
                            getActivity().finish();
                        } else {
                            // A book flagged 0 here is treated as not bought: a toast is shown and
                            // nothing else happens.
                            if (bookInfo.getIsLocked() == 0) {
                                StaticMethod.showErrorToast("您未购买此课程，请联系管理员。");
                                return;
                            }
                            final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getActivity());
                            dialogSureCancel.getTitleView().setVisibility(View.GONE);
                            String content;
                            content = bookInfo.getIsLocked() == 0 ? "解锁教材需要花费" + bookInfo.getCoins() + "优钻,确定解锁并切换教材？" : "是否将当前学习的教材切换为《" + bookInfo.getBookName() + "》？";
                            dialogSureCancel.getContentView().setText(content);
                            dialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                            dialogSureCancel.getSureView().setText("确定");
                            dialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
                            // Confirming remembers the book so changeBook can use it once the
                            // presenter replies, then closes the dialog whatever branch ran.
                            dialogSureCancel.getSureView().setOnClickListener(sureView -> {
                                mSelectedBookInfo = bookInfo;
                                if (bookInfo.getIsLocked() == 0) {
                                    if (UserSPTool.getUserDiamond() < bookInfo.getCoins()) {
                                        StaticMethod.showErrorToast("您的优钻不足，无法解锁教材");
                                    } else {
                                        // The local copy is flagged before the presenter call;
                                        // success later reloads the list from the database.
                                        bookInfo.setIsLocked(1);
                                        userBookPresenter.unlockBook(bookInfo.getBookId());
                                    }

                                } else {
                                    userBookPresenter.changeChooseBook(bookInfo.getBookId());
                                }
                                dialogSureCancel.cancel();
                            });
                            dialogSureCancel.getCancelView().setText("取消");
                            dialogSureCancel.getCancelView().setOnClickListener(cancelView -> dialogSureCancel.cancel());
                            dialogSureCancel.show();
                        }
                        break;
                    // Downloading needs the same bought check; an already downloaded book does
                    // nothing on tap.
                    case R.id.ll_download_book:
                        System.out.println("下载");
                        if (bookInfo.getIsLocked() == 0) {
                            StaticMethod.showErrorToast("您未购买此课程，请联系管理员。");
                            return;
                        }
                        if (!FileTool.isDownload(bookInfo.getBookId())) {
                            // On a mobile network the download starts only after the user
                            // confirms, otherwise it starts at once; both paths send the BookInfo
                            // as a parcelable under the key bookInfo.
                            if (StaticMethod.isNetworkMobile(getActivity())) {
                                final RxDialogSureCancel dialogSureCancel = new RxDialogSureCancel(getActivity());
                                dialogSureCancel.getTitleView().setText("流量提醒");
                                dialogSureCancel.getLogoView().setVisibility(View.GONE);
                                dialogSureCancel.getContentView().setTextSize(14);
                                dialogSureCancel.getContentView().setText("当前正处于移动网络环境下，下载将产生手机流量,是否继续下载？");
                                dialogSureCancel.getSureView().setBackgroundResource(R.drawable.shape_dialog_sure_bg);
                                dialogSureCancel.getSureView().setText("我是土豪，下载");
                                dialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.white));
                                dialogSureCancel.getSureView().setOnClickListener(sureView -> {
                                    Intent intent = new Intent(getActivity(), BookDownloadActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("bookInfo", bookInfo);
                                    intent.putExtras(bundle);
                                    // Request code 109 is matched in onActivityResult to refresh
                                    // the rows.
                                    startActivityForResult(intent, 109);
                                    dialogSureCancel.cancel();
                                });
                                dialogSureCancel.getCancelView().setText("取消");
                                dialogSureCancel.getCancelView().setOnClickListener(cancelView -> dialogSureCancel.cancel());
                                dialogSureCancel.show();
                            } else {
                                Intent intent = new Intent(getActivity(), BookDownloadActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("bookInfo", bookInfo);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 109);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 109 request with result code 110 refreshes the list, so convert rereads
        // FileTool.isDownload and the row shows its new download state.
        if (requestCode == 109 && resultCode == 110)
            adapter.notifyDataSetChanged();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示删除当前课程的对话框
     *
     * @param bookId 课本 ID
     */
    private void showDeleteDialog(final Long bookId, final int position) {
        // Deleting only removes the local files; the book stays in the list and its row is rebound
        // so its label goes back to the download prompt.
        new AlertDialog.Builder(getActivity())
                .setTitle("确认删除")
                .setMessage("确认删除当前教材的资源文件吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteBookFile(bookId);
                        adapter.notifyItemChanged(position);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * Binds each BookInfo row; the click and long-click targets it registers are what the
     * fragment's child listeners receive.
     */
    class MyCourseListAdapter extends BaseQuickAdapter<BookInfo, BaseViewHolder> {
        private Context context;

        public MyCourseListAdapter(Context context, int layoutId, List<BookInfo> bookInfoList) {
            super(layoutId, bookInfoList);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookInfo item) {
            helper.setText(R.id.tv_book_name, item.getBookName());
            // The progress string is formatted with the passed count first and the total count
            // second.
            helper.setText(R.id.tv_study_progress, context.getString(R.string.my_course_study_process_text,
                    item.getPassedCount(), item.getPassesCount()));
            helper.addOnClickListener(R.id.cl_course_item);
            helper.addOnClickListener(R.id.ll_change_book);
            helper.addOnClickListener(R.id.ll_download_book);
            helper.addOnLongClickListener(R.id.cl_course_item);
            // Only a book whose used flag is 1 shows the in-use badge; any other value hides it.
            if (item.getIsUsed() == 1) {
                helper.setVisible(R.id.tv_book_used_status, true);
            } else {
                helper.setVisible(R.id.tv_book_used_status, false);
            }
            // A flag of 0 shows the unlock prompt instead of any download status; otherwise the
            // icon and text follow whether the files exist on disk.
            if (item.getIsLocked() == 0) {
                helper.setText(R.id.tv_book_des, "未解锁");
                helper.setImageResource(R.id.iv_download_or_locked, R.mipmap.icon_unlock_book);
                helper.setTextColor(R.id.tv_download_or_locked, ContextCompat.getColor(context, R.color.orange_text));
                helper.setText(R.id.tv_download_or_locked, "解锁教材");
            } else {
                helper.setText(R.id.tv_book_des, context.getString(R.string.my_course_des_text));
                if (FileTool.isDownload(item.getBookId())) {
                    helper.setImageResource(R.id.iv_download_or_locked, R.mipmap.icon_already_download);
                    helper.setTextColor(R.id.tv_download_or_locked, ContextCompat.getColor(context, R.color.text_green));
                    helper.setText(R.id.tv_download_or_locked, "已下载");
                } else {
                    helper.setImageResource(R.id.iv_download_or_locked, R.mipmap.icon_download_book);
                    helper.setTextColor(R.id.tv_download_or_locked, ContextCompat.getColor(context, R.color.colorPrimary));
                    helper.setText(R.id.tv_download_or_locked, "下载资源");
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the menu tab and the list can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BookStyleClickEvent event) {
        System.out.println("categoryType:" + event.bookCategory);
        bookStyle = event.bookStyle;
        bookCategory = event.bookCategory;
        bookGrade = event.bookGrade;
        // Only the grade tab text is changed; the version tab keeps its previous selection.
        mDropDownMenu.setTabText(0, event.bookGrade);
        initData();
    }


    /**
     * 删除当前教材的资源文件
     *
     * @param bookId 当前教材ID
     */
    private void deleteBookFile(final Long bookId) {
        //文件地址
        final File book_7z_file = new File(FileTool.getBaseSaveFile("download"), bookId + ".7z");
        // A book's files live in two places: the downloaded archive under download named by id
        // with .7z, and the unpacked folder under books named by id.
        final File book_dir = new File(FileTool.getBaseSaveFile("books"), "" + bookId);
        if (book_dir.exists()) {
            // Each deletion swallows its own exception, so a failure on the folder does not stop
            // the archive from being removed.
            try {
                FileTool.deleteFile(book_dir);
            } catch (Exception e) {
            }
        }
        if (book_7z_file.exists()) {
            try {
                FileTool.deleteFile(book_7z_file);
            } catch (Exception e) {
            }
        }
    }


    // change Book
    private void changeBook(int coins) {
        // When no book was selected in this session, the previously used book is saved again.
        if (mSelectedBookInfo != null)
            mUsedBookInfo = mSelectedBookInfo;
        UserSPTool.saveUserBookInfo(mUsedBookInfo);

        // The stored user record gets the new book id and name plus the coin count handed in from
        // showUserPassInfo.
        UserInfo userInfo = DBDataManager.getUserInfoByUserId(UserSPTool.getUserId());
        userInfo.setBookId(mUsedBookInfo.getBookId());
        userInfo.setBookName(mUsedBookInfo.getBookName());
        userInfo.setCoins(coins);
        DBDataManager.updateUserInfo(userInfo);

        // The old used book is looked up and cleared before the selected book is marked, so the
        // old row is the one reset to 0 and the new row ends up with 1.
        BookInfo oldBookInfo = DBDataManager.getUsedBookInfo();
        if (oldBookInfo != null) {
            oldBookInfo.setIsUsed(0);
            DBDataManager.updateBookInfo(oldBookInfo);
        }
        BookInfo newBookInfo = DBDataManager.getBookInfoById(mSelectedBookInfo.getBookId());
        newBookInfo.setIsUsed(1);
        DBDataManager.updateBookInfo(newBookInfo);

        // Tells the home screen about the new book and closes the hosting activity.
        HomeSwitchEvent switchEvent = new HomeSwitchEvent();
        switchEvent.type = 10000;
        switchEvent.userBookInfo = mUsedBookInfo;
        EventBus.getDefault().post(switchEvent);
        getActivity().finish();
    }


    @Override
    public void onError(String msg) {
        // Every error shows the same network message; the given text is not displayed.
        StaticMethod.showErrorToast("网络连接失败，请检查网络！");
    }

    @Override
    public void success() {
        // Reloads from the database so the unlocked book's row is drawn with its new state.
        initData();
        StaticMethod.showSuccessToast("恭喜，解锁成功！");
    }

    @Override
    public void showUserBookList(List<BookInfo> bookInfoList) {
    }


    @Override
    public void showLoadingProgress() {
        // A new non-cancelable dialog is created on every call and kept in the field so
        // hideLoadingProgress can dismiss it.
        rxDialogLoading = new RxDialogLoading(getActivity());
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The checks let hide run safely before any show or after the dialog has already closed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void showUserPassInfo(UserPassInfoWrapper wrapper) {
        // The user's coin count from the reply is what changeBook writes into the user record.
        changeBook(wrapper.getUserCoins());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter and unregisters from the bus, matching the start and register calls
        // made in onViewCreated.
        userBookPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }
}
