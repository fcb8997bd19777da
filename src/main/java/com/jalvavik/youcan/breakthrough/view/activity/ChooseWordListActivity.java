/*
 * Lets the learner pick which words of a level to study before a pass begins. afterCreate reads
 * the WordPass and WordPassReport from the intent and builds the adapter. initData then loads each
 * level group's words from the database into one WordPassRecord and one list row per distinct
 * word, plus a comma-joined id string and an optional video address per group. Row taps flip a
 * word's checked state under a minimum-count rule and tag its record through changeWordDegree.
 * startLearning splits the rows into selected and unselected ids and hands everything to
 * TransPartOneActivity.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.adapter.ChooseWordListAdapter;
import com.jalvavik.youcan.breakthrough.view.entity.ChooseWordItem;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSure;
import com.lantevio.refactor.data.model.bean.LevelGroup;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChooseWordListActivity extends BaseActivity {


    @BindView(R.id.rv_choose_word_list)
    RecyclerView rv_choose_word_list;
    @BindView(R.id.tv_see_word_count)
    TextView tv_see_word_count;
    @BindView(R.id.btn_start_learning)
    Button btn_start_learning;
    @BindView(R.id.common_toolbar_back)
    FrameLayout common_toolbar_back;
    @BindView(R.id.common_toolbar_title)
    TextView common_toolbar_title;

    private ChooseWordListAdapter chooseWordListAdapter;
    private List<ChooseWordItem> chooseWordItemList;
    private WordPass wordPass;
    /**
     * Ids currently counted as selected. initData seeds it with every distinct word id and also
     * uses it to skip repeats while loading, so the minimum-count checks start from the full word
     * count.
     */
    private List<Long> selectedIdList = new ArrayList<>();
    private WordPassReport wordPassReport;
    /**
     * One record per distinct word, in load order. changeWordDegree later marks these same record
     * objects, and startLearning passes this list on, so each word's type reaches the next screen.
     */
    private ArrayList<WordPassRecord> passRecordList = new ArrayList<>();
    /**
     * Addresses only for groups that have a video, so this list can be shorter than
     * wordPairIdsList and its indexes need not match that list's.
     */
    private ArrayList<String> videoUrlList = new ArrayList<>();
    /**
     * One comma-joined id string per level group, in group order.
     */
    private ArrayList<String> wordPairIdsList = new ArrayList<>();
    /**
     * Set to false only when the user presses the confirm button of the deselect tip; until then
     * the tip appears on every deselect.
     */
    private boolean isShowTips = true;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_choose_word_list;
    }

    @Override
    protected void afterCreate() {
        setWhiteStatusBar();
        wordPass = getIntent().getExtras().getParcelable("userPassData");
        wordPassReport = getIntent().getExtras().getParcelable("WordPassReport");
        if (wordPass != null) {
            common_toolbar_title.setText(wordPass.getLevelName());
        }
        common_toolbar_back.setVisibility(View.VISIBLE);
        common_toolbar_back.setOnClickListener(v->{
            finish();
        });
        // Must run before initData, which appends to chooseWordItemList and notifies
        // chooseWordListAdapter, both of which are created in initRecyclerView.
        initRecyclerView();
        initData();
    }

    private void initData() {

        if (wordPass != null) {
            // A single builder is reused for every group and cleared after each one.
            StringBuilder wordPairIds = new StringBuilder();
            for (LevelGroup item : wordPass.getLevelGroupList()) {

                List<WordInWord> wordInWordList = DBDataManager.selectWordInWordByTextbookAndGroup(wordPass.getTextbookId(), item.getGroupCode());
                Log.i("noodles====>", "===>" + wordInWordList.size());
                for (WordInWord wordInWord : wordInWordList) {

                    // A word that belongs to several groups gets only one record and one row, the
                    // first time it is seen.
                    if (!selectedIdList.contains(wordInWord.getWordId())) {
                        selectedIdList.add(wordInWord.getWordId());
                        WordPassRecord wordPassRecord = new WordPassRecord();
                        wordPassRecord.setWordId(wordInWord.getWordId());
                        wordPassRecord.setBookId(wordInWord.getTextbookId());
                        wordPassRecord.setConfWord1Id(wordInWord
                                .getConfWord1Id()); // 可能容易混淆单词的id
                        wordPassRecord.setConfWord2Id(wordInWord
                                .getConfWord2Id());
                        wordPassRecord.setConfWord3Id(wordInWord
                                .getConfWord3Id());
                        wordPassRecord.setWord(wordInWord.getWordCode());
                        passRecordList.add(wordPassRecord);
                        chooseWordItemList.add(new ChooseWordItem(wordInWord.getWordId(), wordInWord.getWordCode(), wordInWord.getWordExplain()));
                    }

                    // The builder is reset after each group, so each entry in wordPairIdsList
                    // carries only that group's ids. With groups {1,2} and {3} the entries are
                    // "1,2" and "3". Duplicate ids are still appended here.
                    if (!wordPairIds.toString().isEmpty()) {
                        wordPairIds.append(",");
                    }
                    wordPairIds.append(wordInWord.getWordId().toString());
                }

                // This is added even when a group returns no words, which gives an empty string
                // for that group.
                wordPairIdsList.add(wordPairIds.toString());
                wordPairIds.setLength(0);

                if (!TextUtils.isEmpty(item.getGroupVideo())) {
                    // The group's video value is appended to a fixed base address.
                    String videoUrl = "https://video-storage.example/" + item.getGroupVideo();
                    videoUrlList.add(videoUrl);
                }
            }

            chooseWordListAdapter.notifyDataSetChanged();
            // This counts distinct words, because only the first occurrence of each word was added
            // to chooseWordItemList.
            tv_see_word_count.setText(getString(R.string.choose_word_count_text, chooseWordItemList.size()));
        } else {
            // Without pass data nothing is loaded. Disabling the button keeps startLearning, which
            // reads wordPass, from running.
            btn_start_learning.setEnabled(false);
        }
    }

    private void initRecyclerView() {
        chooseWordItemList = new LinkedList<>();
        rv_choose_word_list.setNestedScrollingEnabled(false);
        rv_choose_word_list.setHasFixedSize(true);
        rv_choose_word_list.setLayoutManager(new LinearLayoutManager(this));
        chooseWordListAdapter = new ChooseWordListAdapter(this, chooseWordItemList);
        // A tap on an unchecked row selects it and marks its record with type 0. A tap on a
        // checked row deselects it and marks type 3, unless that would leave too few words
        // selected.
        chooseWordListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChooseWordItem entity = (ChooseWordItem) adapter.getItem(position);
            if (entity != null) {
                if (!entity.isChecked()) {
                    entity.setChecked(true);
                    selectedIdList.add(entity.getWordId());
                    changeWordDegree(entity.getWordId(), 0);
                } else {
                    // Lists of under 5 words need at least 3 selected, and longer lists need at
                    // least 5. The check runs before removal, hence the limits 4 and 6. With 4
                    // words and 3 selected, 3 < 4 blocks the tap; with 4 selected the tap goes
                    // through and leaves 3.
                    if (chooseWordItemList.size() < 5) {
                        if (selectedIdList.size() < 4)
                        {
                            dialogAtLeast3();
                            return;
                        }
                    } else {
                        if (selectedIdList.size() < 6) {
                            dialogAtLeast5();
                            return;
                        }
                    }

                    entity.setChecked(false);
                    selectedIdList.remove(entity.getWordId());
                    changeWordDegree(entity.getWordId(), 3);
                    dialogTips();
                }
            }
            // The blocked cases return above without a redraw because nothing changed; every other
            // tap redraws the row with its new check state.
            chooseWordListAdapter.notifyItemChanged(position);
        });
        // A tap on a child view inside a row only flips that row's isChineseState flag and redraws
        // it; selection is left alone.
        chooseWordListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ChooseWordItem entity = (ChooseWordItem) adapter.getItem(position);
            if (entity != null) {
                if(entity.isChineseState())
                {
                    entity.setChineseState(false);
                }
                else
                {
                    entity.setChineseState(true);
                }
            }
            chooseWordListAdapter.notifyItemChanged(position);
        });
        rv_choose_word_list.setAdapter(chooseWordListAdapter);
    }

    /**
     * Sets the type on the first record with this word id. Ids in passRecordList are unique
     * because of the load-time dedupe, so at most one record changes, and an unknown id changes
     * nothing.
     */
    private void changeWordDegree(Long wordId, int wordType) {
        for (WordPassRecord wordPassRecord : passRecordList) {
            if (wordPassRecord.getWordId().equals(wordId)) {
                wordPassRecord.setWordType(wordType);
                break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick(R.id.btn_start_learning)
    public void startLearning(View view) {
        // Disabled at once so that a second tap cannot open the next screen twice before finish
        // takes effect.
        view.setEnabled(false);
        VideoPairWrapper videoPairWrapper = new VideoPairWrapper();
        videoPairWrapper.setVideoUrlList(videoUrlList);
        videoPairWrapper.setWordPairIdsList(wordPairIdsList);
        // Fresh lists are built on every call from each row's checked flag rather than from
        // selectedIdList, so every distinct word lands in exactly one of the two lists.
        wordPass.setSelectWordIds(new ArrayList<>());
        wordPass.setNoSelectWordIds(new ArrayList<>());
        for(ChooseWordItem item: chooseWordItemList)
        {
            if(item.isChecked())
            {
                wordPass.getSelectWordIds().add(item.getWordId());
            }
            else
            {
                wordPass.getNoSelectWordIds().add(item.getWordId());
            }
        }
        // The next screen receives userPassData and WordPassReport under the same keys this screen
        // read them from. This screen then finishes, so going back does not return here.
        Intent intent = new Intent(this, TransPartOneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoAndPairInfo", videoPairWrapper);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Explains what deselecting a word means for later practice. Only the dialog's confirm button
     * clears isShowTips, so closing the dialog any other way leaves the tip on for the next
     * deselect.
     */
    private void dialogTips() {
        if (isShowTips) {
            final RxDialogSure dialogSure = new RxDialogSure(this);
            dialogSure.getTitleView().setText("提示");
            dialogSure.getLogoView().setVisibility(View.GONE);
            dialogSure.getContentView().setText("取消选择后，发音练习将不出现该单词。闯关中该单词只出现拼写题，如果拼写正确，将不再出现，如果拼写错误，将出现其他题型。");
            dialogSure.getSureView().setText("我知道了");
            dialogSure.getSureView().setOnClickListener(v -> {
                isShowTips = false;
                dialogSure.cancel();
            });
            dialogSure.show();
        }
    }

    /**
     * Warning shown when a deselect would leave fewer than 3 words selected in a list of under 5
     * words; its button only closes it.
     */
    private void dialogAtLeast3() {
        final RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.getTitleView().setVisibility(View.GONE);
        dialogSure.getLogoView().setImageResource(R.mipmap.icon_warning);
        dialogSure.getContentView().setText("至少选择3个单词");
        dialogSure.getSureView().setOnClickListener(v -> {
            dialogSure.cancel();
        });
        dialogSure.show();
    }

    /**
     * The same warning for lists of 5 or more words, where the minimum is 5.
     */
    private void dialogAtLeast5() {
        final RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.getTitleView().setVisibility(View.GONE);
        dialogSure.getLogoView().setImageResource(R.mipmap.icon_warning);
        dialogSure.getContentView().setText("至少选择5个单词");
        dialogSure.getSureView().setOnClickListener(v -> {
            dialogSure.cancel();
        });
        dialogSure.show();
    }
}
