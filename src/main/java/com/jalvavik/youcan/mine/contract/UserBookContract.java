/*
 * Pairs a word book screen with a presenter that loads all books, and that either changes the
 * chosen book or unlocks one by its word book id. The view can show the book list, the user pass
 * information, or an error.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;

import java.util.List;

public interface UserBookContract {
    interface UserBookView extends BaseView {
        void showUserBookList(List<BookInfo> bookInfoList);
        void onError(String msg);
        void success();
        void showUserPassInfo(UserPassInfoWrapper userPassInfoWrapper);
        
    }

    interface UserBookPresenter extends Presenter {
        void getAllBooks();
        void changeChooseBook(long wordBookId);
        void unlockBook(long wordBookId);
    }
}
