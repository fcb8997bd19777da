/*
 * Extends the presenter contract with paging: refreshAll loads from the first page, and
 * loadNextPage requests the following one.
 */
package com.jalvavik.youcan.base.presenter;

public interface ListPresenter extends Presenter {

    //加载首页
    void refreshAll();

    //加载下一页
    void loadNextPage();

}
