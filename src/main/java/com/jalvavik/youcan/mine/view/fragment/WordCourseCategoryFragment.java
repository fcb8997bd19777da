/*
 * Lists the distinct categories of locally stored word textbooks and announces the one the user
 * taps. onViewCreated builds an adapter over categoryList and wires row clicks to post a
 * BookCategoryClickEvent on the default EventBus. It then calls loadCategories, which reads every
 * BookInfo from the database on the io scheduler and refills that same list on the main thread.
 * The adapter and the click handler both read categoryList, and only onNext changes it, always on
 * the main thread and followed by notifyDataSetChanged.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.view.entity.BookCategoryClickEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的教材-单词教材的分类列表：列出本地单词教材（bookStyle 1）的分类，点击分类发出 BookCategoryClickEvent，
 * 由 MyCourseActivity 切换到该分类的教材列表
 */
public class WordCourseCategoryFragment extends BaseFragment {

    private RecyclerView rv_word_course_category_list;
    /**
     * The adapter is built over this exact list object, so it is cleared and refilled in place
     * rather than replaced. Assigning a new list would leave the adapter showing the old one.
     */
    private List<Integer> categoryList = new ArrayList<>();
    private BaseQuickAdapter<Integer, BaseViewHolder> adapter;

    public static WordCourseCategoryFragment newInstance() {
        return new WordCourseCategoryFragment();
    }

    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_word_course_category;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_word_course_category_list = view.findViewById(R.id.rv_word_course_category_list);
        rv_word_course_category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row shows the category number formatted into the string resource; category 3, for
        // example, becomes that string with 3 filled in.
        adapter = new BaseQuickAdapter<Integer, BaseViewHolder>(R.layout.my_item_word_course_category, categoryList) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                helper.setText(R.id.tv_category_name, getString(R.string.j7_word_course_category, item));
            }
        };
        // position indexes categoryList directly, since no header rows are added to this adapter.
        // The event always carries style 1 and the fixed grade string along with the tapped
        // category.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            BookCategoryClickEvent event = new BookCategoryClickEvent();
            event.bookStyle = 1;
            event.bookCategory = categoryList.get(position);
            event.bookGrade = "初中";
            EventBus.getDefault().post(event);
        });
        rv_word_course_category_list.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the list stays empty until onNext
        // fills it.
        loadCategories();
    }

    private void loadCategories() {
        DBDataManager.getAllBookInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<BookInfo>>() {
                    // Completion, server errors and network errors are all ignored, which leaves
                    // the list as it was (empty on the first load).
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onServerError(int code, String msg) {

                    }

                    @Override
                    public void onNetError(String msg) {

                    }

                    @Override
                    public void onNext(List<BookInfo> bookInfos) {
                        // Clearing first means a repeated emission rebuilds the list instead of
                        // appending duplicates. Categories keep first-seen order: books with
                        // categories 2, 1, 2 in that order give the list [2, 1].
                        categoryList.clear();
                        for (BookInfo bookInfo : bookInfos) {
                            Integer category = bookInfo.getBookCategory();
                            // The null checks come first because comparing a null Integer to 1
                            // would unbox it and throw. contains compares Integers with equals, so
                            // duplicate categories are dropped by value.
                            if (bookInfo.getBookStyle() != null && bookInfo.getBookStyle() == 1
                                    && category != null && !categoryList.contains(category)) {
                                categoryList.add(category);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
