/*
 * Shows a study report's wrong words grouped by how often each was answered wrongly, in sections
 * from one wrong answer up to ten or more. initRecycleView builds the adapter over
 * studyReportWrongWordSectionList and wires the clicks. initData reads the words from the intent
 * and sorts them into per-count buckets on an io thread. The flattened list of headers and words
 * then goes to the main thread, which replaces the list contents and refreshes the adapter.
 * Tapping a word row opens WrongWordReportDetailActivity; tapping child views toggles a row's
 * explanation or plays the word's audio.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.adapter.WrongWordReportListAdapter;
import com.jalvavik.youcan.mine.view.entity.StudyReportWrongWord;
import com.jalvavik.youcan.mine.view.entity.StudyReportWrongWordSection;
import com.jalvavik.youcan.utils.media.MediaHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：错词详情
 */
public class WrongWordReportListActivity extends BaseToolbarActivity {
    /**
     * Holds the activity itself; it serves as the Context for the layout manager, the adapter and
     * the detail intent.
     */
    private WrongWordReportListActivity mContext;
    @BindView(R.id.rv_wrong_word_data_list)
    RecyclerView rv_wrong_word_data_list;
    private WrongWordReportListAdapter wrongWordReportListAdapter;
    /**
     * Raw words from the intent, read only in initData.
     */
    private List<StudyReportWrongWord> studyReportWrongWordArrayList;
    /**
     * Flattened rows shown by the adapter: each header followed by its words, in ascending count
     * order.
     */
    private List<StudyReportWrongWordSection> studyReportWrongWordSectionList;
    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_wrong_word_report_list;
    }

    @Override
    protected void afterCreate() {
        setTitle("错词详情");
        showBack();
        mContext = this;
        // Order matters: initData writes its result into the list and adapter that initRecycleView
        // creates.
        initRecycleView();
        initData();
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        // Created before the adapter, so the adapter is constructed with this same list object,
        // which initData later fills in place.
        studyReportWrongWordSectionList = new ArrayList<>();
        rv_wrong_word_data_list.setHasFixedSize(true);  //  固定大小
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_wrong_word_data_list.setLayoutManager(manager);
        wrongWordReportListAdapter = new WrongWordReportListAdapter(mContext,
                R.layout.my_item_wrong_word_report_list,
                R.layout.my_item_wrong_word_report_header,
                studyReportWrongWordSectionList);
        rv_wrong_word_data_list.setAdapter(wrongWordReportListAdapter);

        // 分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_wrong_word_data_list.getContext(),
                manager.getOrientation());
        rv_wrong_word_data_list.addItemDecoration(dividerItemDecoration);

        // Header rows and null items do nothing; only word rows open the detail screen.
        wrongWordReportListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudyReportWrongWordSection studyReportWrongWordSection = wrongWordReportListAdapter.getItem(position);
                if (studyReportWrongWordSection == null || studyReportWrongWordSection.isHeader) {
                } else {
                    StudyReportWrongWord studyReportWrongWord = studyReportWrongWordSection.t;
                    Intent intent = new Intent(mContext, WrongWordReportDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // This key matches the one WrongWordReportDetailActivity reads with
                    // getParcelableExtra.
                    bundle.putParcelable("studyReportWrongWord", studyReportWrongWord);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });

        wrongWordReportListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up once and shared by both child-view cases; clicks on any
                // other id fall through the switch and do nothing.
                StudyReportWrongWordSection studyReportWrongWordSection = wrongWordReportListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_explan: {
                        if (studyReportWrongWordSection == null) {
                            return;
                        }
                        StudyReportWrongWord studyReportWrongWord = studyReportWrongWordSection.t;
                        // Flips the row's explanation flag, then rebinds only that position so the
                        // row is redrawn with its new state.
                        if (studyReportWrongWord.isShowExplan()) {
                            studyReportWrongWord.setShowExplan(false);
                        } else {
                            studyReportWrongWord.setShowExplan(true);
                        }
                        wrongWordReportListAdapter.notifyItemChanged(position);
                    }
                    break;
                    case R.id.iv_read_word: {
                        if (studyReportWrongWordSection == null) {
                            return;
                        }
                        StudyReportWrongWord studyReportWrongWord = studyReportWrongWordSection.t;

                        // The audio address is built from the word's book id and word id, then
                        // handed to MediaHelper for playback.
                        String soundUrl = "https://edu.example/app/resources/book/" + studyReportWrongWord.getBookId() + "/mp3/" + studyReportWrongWord.getWordId() + ".mp3";
                        MediaHelper.playSound(soundUrl, null);
                    }
                    break;
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // May be null if the extra is absent; the filter below then stops the pipeline.
        studyReportWrongWordArrayList = getIntent().getParcelableArrayListExtra("studyReportWrongWordList");


        // 错词列表顺序 -----》 错1次的，错2次的，错3次的，错4次的，错5次的，错六次的，错七次的，错八次的，错九次的，错十次以上的
        List<StudyReportWrongWordSection> wrongs1List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs2List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs3List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs4List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs5List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs6List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs7List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs8List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs9List = new ArrayList<>();
        List<StudyReportWrongWordSection> wrongs10List = new ArrayList<>();


        // Each bucket starts with its own header row, so a bucket of size 1 holds no words; the
        // size checks below rely on this.
        wrongs1List.add(new StudyReportWrongWordSection(true, "答错1次的单词"));
        wrongs2List.add(new StudyReportWrongWordSection(true, "答错2次的单词"));
        wrongs3List.add(new StudyReportWrongWordSection(true, "答错3次的单词"));
        wrongs4List.add(new StudyReportWrongWordSection(true, "答错4次的单词"));
        wrongs5List.add(new StudyReportWrongWordSection(true, "答错5次的单词"));
        wrongs6List.add(new StudyReportWrongWordSection(true, "答错6次的单词"));
        wrongs7List.add(new StudyReportWrongWordSection(true, "答错7次的单词"));
        wrongs8List.add(new StudyReportWrongWordSection(true, "答错8次的单词"));
        wrongs9List.add(new StudyReportWrongWordSection(true, "答错9次的单词"));
        wrongs10List.add(new StudyReportWrongWordSection(true, "答错10次及以上的单词"));

        // With a null list the filter emits nothing, onNext never runs and the screen stays empty.
        // Otherwise the whole list is grouped in one flatMap emission on an io thread. The result
        // is delivered on the main thread, so the adapter is only changed on the UI thread.
        Observable.just(studyReportWrongWordArrayList)
                .filter(list -> list != null)
                .flatMap(countList -> {
                    // Buckets by exact wrong count, 1 to 9. Every other value, 10 and above but
                    // also 0 or below, goes to the last bucket. Within a bucket, words keep their
                    // input order.
                    for (StudyReportWrongWord studyReportWrongWord : countList) {
                        if (studyReportWrongWord.getWrongs() == 1) {
                            wrongs1List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 2) {
                            wrongs2List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 3) {
                            wrongs3List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 4) {
                            wrongs4List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 5) {
                            wrongs5List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 6) {
                            wrongs6List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 7) {
                            wrongs7List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 8) {
                            wrongs8List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else if (studyReportWrongWord.getWrongs() == 9) {
                            wrongs9List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        } else {
                            wrongs10List.add(new StudyReportWrongWordSection(studyReportWrongWord));
                        }
                    }

                    // Example: wrong counts [1, 3, 1, 12] give header 1, word, word, header 3,
                    // word, the header for 10 and more, word. Buckets 2 and 4 to 9 are left out.
                    List<StudyReportWrongWordSection> countListSection = new ArrayList<>();

                    // Only buckets holding at least one word past the header are added, in
                    // ascending count order.
                    if (wrongs1List.size() != 1) countListSection.addAll(wrongs1List);
                    if (wrongs2List.size() != 1) countListSection.addAll(wrongs2List);
                    if (wrongs3List.size() != 1) countListSection.addAll(wrongs3List);
                    if (wrongs4List.size() != 1) countListSection.addAll(wrongs4List);
                    if (wrongs5List.size() != 1) countListSection.addAll(wrongs5List);
                    if (wrongs6List.size() != 1) countListSection.addAll(wrongs6List);
                    if (wrongs7List.size() != 1) countListSection.addAll(wrongs7List);
                    if (wrongs8List.size() != 1) countListSection.addAll(wrongs8List);
                    if (wrongs9List.size() != 1) countListSection.addAll(wrongs9List);
                    if (wrongs10List.size() != 1) countListSection.addAll(wrongs10List);

                    return Observable.just(countListSection);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<StudyReportWrongWordSection>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<StudyReportWrongWordSection> countListSection) {
                        // The contents are replaced in place rather than the field being
                        // reassigned, because the adapter was constructed with this list object.
                        if (studyReportWrongWordSectionList != null && studyReportWrongWordSectionList.size() != 0) {
                            studyReportWrongWordSectionList.clear();
                        }
                        studyReportWrongWordSectionList.addAll(countListSection);
                        // One full refresh, since the number of sections and every row position
                        // can change.
                        wrongWordReportListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
