/*
 * Looks up each WordLibrary entry's word in the local database on the IO thread and copies the
 * entry's error count onto it. Results are delivered on the main thread into wrongWordList. The
 * adapter redraws once the stream ends, whether it completes or fails. Tapping a row calls
 * changeDr on that word and redraws only that row. The subscription is kept so onDestroy can
 * dispose it.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.mine.view.adapter.WrongNoteListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.MyItemDecoration;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.request.WordLibrary;
import com.lantevio.refactor.data.network.HttpRequestManger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wrong words passed in by intent (or, without them, those of the account's report), each
 * looked up in the local database with its error count attached.
 */
public class WrongNoteActivity extends BaseToolbarActivity {

    //RecyclerView
    @BindView(R.id.rv_wrong_word_data_list)
    RecyclerView rv_wrong_word_data_list;

    //列表
    private List<WordInWord> wrongWordList;
    /**
     * This is set later in afterCreate than the subscribe call. The callbacks that use it are
     * posted to the main thread, so they run after afterCreate has assigned it.
     */
    private WrongNoteListAdapter wrongNoteListAdapter = null;
    /**
     * Taken in onSubscribe and disposed in onDestroy.
     */
    private Disposable subscribe;

    protected int getChildContentViewId() {
        return R.layout.my_activity_wrong_note;
    }

    @Override
    protected void onMenuClick(View menuIcon) {

    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("错题本");

        // The study report passes its wrong words; opened from the home page or Mine, they come
        // from the account's report on the current textbook, as the study report reads it.
        ArrayList<WordLibrary> studyReportWrongWordList = getIntent().getParcelableArrayListExtra("studyReportWrongWordList");
        wrongWordList = new ArrayList<>();
        // Both branches yield a single ArrayList: either the intent's list directly, or the
        // wordErrorLibraryList from the response's obj. flatMapIterable then splits that list into
        // single entries.
        Observable<ArrayList<WordLibrary>> wrongWords = studyReportWrongWordList != null ? Observable.just(studyReportWrongWordList)
                : HttpRequestManger.Companion.getRxApiService().queryStudentAPPReport(MMKVUtil.INSTANCE.getReportUserId(), MMKVUtil.INSTANCE.getCurrentTextbookId())
                .map(result -> result.getObj().getWordErrorLibraryList());

        // 错词处理
        wrongWords.flatMapIterable(list -> list)
                .flatMap(wordLibrary -> {
                    // Runs on the IO thread chosen by subscribeOn, once per entry.
                    WordInWord wordInWordById = DBDataManager.getWordInWordById(wordLibrary.getWordId());
                    // A single missing word ends the whole stream with that error, so entries
                    // after it are never looked up or shown.
                    if (wordInWordById == null) {
                        // The word is not on the phone: the current book has not been downloaded.
                        return Observable.<WordInWord>error(new IllegalStateException("请先到教材管理页面下载当前教材"));
                    }
                    // The count shown comes from the report entry and is copied onto the word
                    // taken from the database.
                    wordInWordById.setSubjectErrorCount(wordLibrary.getErrorCount());
                    return Observable.just(wordInWordById);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WordInWord>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribe = d;
                    }

                    @Override
                    public void onNext(WordInWord wordInWord) {
                        // Each lookup emits at once, so words are added in the order of the source
                        // list.
                        wrongWordList.add(wordInWord);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The words found so far are shown, with what stopped the rest.
                        StaticMethod.showErrorToast(e.getMessage());
                        wrongNoteListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // The list is redrawn once at the end, not once per word.
                        wrongNoteListAdapter.notifyDataSetChanged();
                    }
                });

        //列表展示初始化
        rv_wrong_word_data_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_wrong_word_data_list.setLayoutManager(linearLayoutManager);
        wrongNoteListAdapter = new WrongNoteListAdapter(wrongWordList);
        rv_wrong_word_data_list.setAdapter(wrongNoteListAdapter);
        MyItemDecoration myItemDecoration = new MyItemDecoration(rv_wrong_word_data_list.getContext(), 1);
        rv_wrong_word_data_list.addItemDecoration(myItemDecoration);


        //列表点击事件
        wrongNoteListAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Only the tapped row is rebound after changeDr, not the whole list.
            WordInWord wordInWord = wrongNoteListAdapter.getItem(i);
            if (wordInWord != null) {
                wordInWord.changeDr();
                wrongNoteListAdapter.notifyItemChanged(i);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending lookups and keeps callbacks from reaching the adapter after the
        // activity is gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
