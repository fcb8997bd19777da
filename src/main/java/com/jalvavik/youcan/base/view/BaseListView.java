/*
 * Lists the display states a list screen must support: an empty placeholder, and showing or hiding
 * a loading indicator.
 */
package com.jalvavik.youcan.base.view;

public interface BaseListView {

    //显示空数据缺省图和按钮
    void showEmptyView();

    //显示加载数据的Loading小菊花进度条
    void showLoadingProgress();

    //隐藏加载数据的Loading小菊花进度条
    void hideLoadingProgress();




}
