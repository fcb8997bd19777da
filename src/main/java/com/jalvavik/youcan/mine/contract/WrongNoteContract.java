/*
 * Pairs a wrong-word notebook screen with a presenter that makes two requests. getWrongListOption
 * loads the selectable books into showWrongListOption. getWrongWordsList loads the words for one
 * word book id into showWrongNoteList.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.WrongBook;
import com.jalvavik.youcan.mine.view.entity.WrongWord;

import java.util.List;

public interface WrongNoteContract {
    interface WrongNoteView extends BaseView {
        void showWrongListOption(List<WrongBook> wrongBookList);

        void showWrongNoteList(List<WrongWord> wrongWordList);

        void onError(String msg);

        void success();

    }

    interface WrongNotePresenter extends Presenter {
        void getWrongListOption();
        void getWrongWordsList(Long wordBookId);
    }
}
