/*
 * Shows the user's textbooks under three top tabs (word, grammar, school) with a fragment
 * container below them. On create, the activity registers on the EventBus and asks
 * UserBookPresenterImpl for all books. showUserBookList then sorts the books by style into
 * per-style lists and opens the first tab. Tab clicks, and BookCategoryClickEvent posts, switch
 * the container between a WordCourseCategoryFragment and a WordCourseFragment by hiding one and
 * showing the other, and each switch posts a BookStyleClickEvent. The presenter is stopped and the
 * bus unregistered in onDestroy.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindViews;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;
import com.jalvavik.youcan.mine.contract.UserBookContract;
import com.jalvavik.youcan.mine.presenter.UserBookPresenterImpl;
import com.jalvavik.youcan.mine.view.entity.BookCategoryClickEvent;
import com.jalvavik.youcan.mine.view.entity.BookStyleClickEvent;
import com.jalvavik.youcan.mine.view.fragment.WordCourseCategoryFragment;
import com.jalvavik.youcan.mine.view.fragment.WordCourseFragment;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的教材
 */
public class MyCourseActivity extends BaseToolbarActivity implements UserBookContract.UserBookView {

    private static final String TAG = "MyCourseActivity";
    /**
     * The binder fills this array in word, grammar, school order, so indices 0 to 2 in setTopItem
     * match those tabs; bookTopIvs below uses the same order.
     */
    @BindViews({R.id.book_top_tv_word, R.id.book_top_tv_grammar, R.id.book_top_tv_school})
    TextView[] bookTopTvs;

    @BindViews({R.id.book_top_iv_word, R.id.book_top_iv_grammar, R.id.book_top_iv_school})
    TextView[] bookTopIvs;

    private RxDialogLoading rxDialogLoading;

    private UserBookContract.UserBookPresenter userBookPresenter;

    /**
     * Filled by showUserBookList from getBookStyleNew: style 1 goes to the word list, 2 to grammar
     * and 3 to experience, and books with any other value are skipped.
     */
    private ArrayList<BookInfo> wordBookInfoList;
    private ArrayList<BookInfo> grammarBookInfoList;
    private ArrayList<BookInfo> experienceBookInfoList;
    private ArrayList<BookInfo> bookInfoList;

    private Long userChooseBookId;

    /**
     * Index of the highlighted tab. It stays -1 until the first setTopItem, which tells setTopItem
     * there is no earlier tab to dim.
     */
    private int last_top_index = -1;


    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_my_course;
    }

    @Override
    protected void onMenuClick(View menu) {

    }

    private BookInfo mSelectedBookInfo;
    private BookInfo mUsedBookInfo;

    @Override
    protected void afterCreate() {
        // The lists are created before the presenter is asked for books, so showUserBookList
        // always has lists to append to.
        this.wordBookInfoList = new ArrayList<BookInfo>();
        this.grammarBookInfoList = new ArrayList<>();
        this.experienceBookInfoList = new ArrayList<>();
        this.bookInfoList = new ArrayList<>();

        EventBus.getDefault().register(this);
        showBack();
        setTitle("我的教材");

        userBookPresenter = new UserBookPresenterImpl(this);
        // onStart is called before getAllBooks; onDestroy makes the matching onStop call.
        userBookPresenter.onStart();
        userBookPresenter.getAllBooks();
    }

    private void setTopItem(int index) {
        // Example: a move from tab 0 to tab 2 sets tab 0's text dark and hides its indicator, then
        // sets tab 2's text light, shows its indicator and stores 2. Asking for the current index
        // again returns at once.
        if (last_top_index == index) return;

        if (last_top_index != -1) {
            bookTopTvs[last_top_index].setTextColor(getResources().getColor(R.color.mine_choose_book_top_dark));
            bookTopIvs[last_top_index].setVisibility(View.INVISIBLE);
        }

        bookTopTvs[index].setTextColor(getResources().getColor(R.color.mine_choose_book_top_light));
        bookTopIvs[index].setVisibility(View.VISIBLE);
        last_top_index = index;
    }

    @OnClick({R.id.book_top_ll_word, R.id.book_top_ll_grammar, R.id.book_top_ll_school})
    public void onTopViewClick(View view) {
        // The event is posted after the switch in every case. The word case sends style 1 and
        // category 1, and the school case sends 3 and 3, the same values passed to the fragment;
        // the grammar case sets none of the event's fields.
        BookStyleClickEvent bookStyleClickEvent = new BookStyleClickEvent();
        switch (view.getId()) {
            case R.id.book_top_ll_word:
                setTopItem(0);
                bookStyleClickEvent.bookStyle = 1;
                bookStyleClickEvent.bookCategory = 1;
                bookStyleClickEvent.bookGrade = "初中";
                switchToWordCourseCategoryFragment();
                break;
            case R.id.book_top_ll_grammar:
                setTopItem(1);
                switchToGrammarCourseFragment();
                break;
            case R.id.book_top_ll_school:
                setTopItem(2);
                bookStyleClickEvent.bookStyle = 3;
                bookStyleClickEvent.bookCategory = 3;
                bookStyleClickEvent.bookGrade = "初中";
                switchToWordCourseFragment(3, 3);
                break;
        }
        EventBus.getDefault().post(bookStyleClickEvent);
    }

    private WordCourseCategoryFragment wordCourseCategoryFragment;
    private WordCourseFragment wordCourseFragment;

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void showUserBookList(List<BookInfo> bookList) {
        // The lists are appended to and never cleared, so each call adds to whatever earlier calls
        // stored.
        for (BookInfo bookInfo : bookList) {
            if (bookInfo.getBookStyleNew() == 1) {
                wordBookInfoList.add(bookInfo);
            } else if (bookInfo.getBookStyleNew() == 3) {
                experienceBookInfoList.add(bookInfo);
            } else if (bookInfo.getBookStyleNew() == 2) {
                grammarBookInfoList.add(bookInfo);
            }
        }

        // Once the books are sorted, the word tab and its category fragment open as the default
        // view.
        setTopItem(0);
        switchToWordCourseCategoryFragment();
    }

    private void switchToWordCourseCategoryFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Only a fragment that exists and is visible gets hidden, so the first switch, made before
        // the other fragment was ever created, just shows the target.
        if (wordCourseFragment != null && !wordCourseFragment.isHidden()) {
            fragmentTransaction.hide(wordCourseFragment);
        }
        if (wordCourseCategoryFragment == null) {
            wordCourseCategoryFragment = WordCourseCategoryFragment.newInstance();
        }
        // Adding happens in a separate transaction committed before the show transaction, so the
        // fragment is placed in fl_course_list_container and tagged with its class's simple name
        // before it is shown.
        if (!wordCourseCategoryFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_course_list_container, wordCourseCategoryFragment, wordCourseCategoryFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
        // commitAllowingStateLoss still runs after the activity's state is saved, but the change
        // may then be lost if the activity is restored.
        fragmentTransaction.show(wordCourseCategoryFragment).commitAllowingStateLoss();
    }

    private void switchToWordCourseFragment(int bookStyle, int bookCategory) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (wordCourseCategoryFragment != null && !wordCourseCategoryFragment.isHidden()) {
            fragmentTransaction.hide(wordCourseCategoryFragment);
        }
        if (wordCourseFragment == null) {
            // The style and category are used only when the fragment is first created; later calls
            // show the same instance.
            wordCourseFragment = WordCourseFragment.newInstance(bookStyle, bookCategory);
        }
        if (!wordCourseFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_course_list_container, wordCourseFragment, wordCourseFragment.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
        fragmentTransaction.show(wordCourseFragment).commitAllowingStateLoss();
    }

    private void switchToGrammarCourseFragment() {

        // The grammar tab hides both list fragments and shows nothing, which leaves the container
        // empty.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (wordCourseFragment != null && !wordCourseFragment.isHidden()) {
            // Both hides are added to the same transaction, which is committed once after them.
            fragmentTransaction.hide(wordCourseFragment);
        }
        if (wordCourseCategoryFragment != null && !wordCourseCategoryFragment.isHidden()) {
            fragmentTransaction.hide(wordCourseCategoryFragment);
        }
        // Plain commit, unlike the other switches, throws if it runs after the activity's state
        // has been saved.
        fragmentTransaction.commit();


    }

    private void switchToExperienceCourseFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (wordCourseFragment != null && !wordCourseFragment.isHidden()) {
            fragmentTransaction.hide(wordCourseFragment).commit();
        }
        if (wordCourseCategoryFragment != null && !wordCourseCategoryFragment.isHidden()) {
            fragmentTransaction.hide(wordCourseCategoryFragment).commit();
        }

    }

    /**
     * EventBus runs this on the main thread for each posted BookCategoryClickEvent. It opens the
     * course list for that style and category, then posts the same values again as a
     * BookStyleClickEvent with the grade fixed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BookCategoryClickEvent event) {
        switchToWordCourseFragment(event.bookStyle, event.bookCategory);
        BookStyleClickEvent bookStyleClickEvent = new BookStyleClickEvent();
        bookStyleClickEvent.bookStyle = event.bookStyle;
        bookStyleClickEvent.bookCategory = event.bookCategory;
        bookStyleClickEvent.bookGrade = "初中";
        EventBus.getDefault().post(bookStyleClickEvent);
    }

    @Override
    public void success() {

    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is created on every call, so hideLoadingProgress dismisses only the most
        // recent one. Setting it not cancelable keeps the user from closing it while loading.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null check lets a hide that comes before any show do nothing.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.userBookPresenter != null) {
            this.userBookPresenter.onStop();
        }
        // The bus holds a reference to each registered subscriber, so without this unregister the
        // destroyed activity would still receive events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showUserPassInfo(UserPassInfoWrapper userPassInfoWrapper) {

    }
}
