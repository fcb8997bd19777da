// Working replacement for the flowlayout library's TagAdapter: the data of a TagFlowLayout and the view of each tag.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** Rebuilds the tags of the layout that shows this adapter. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when a tag becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when a selected tag is clicked again. */
    public void unSelected(int position, View view) {
    }
}
