/*
 * A ListView that listens to its own scrolling and fires the load callback when the last item
 * comes into view. The loading and loadEnd flags gate the callback, so it fires once per load
 * until the caller clears loading.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 上拉加载更多的列表：滑到最后一项且没有正在加载、也没有加载完时，回调 OnListLoad；
 * 放在 SwipeRefreshLayout 里时，下拉刷新回调 OnListRefresh。
 * 调用者在数据回来后 finishLoad，没有更多数据时 setLoadEnd(true)。
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadListener {
        void OnListRefresh();

        void OnListLoad();
    }

    private LoadListener loadListener;
    private boolean loading = false;
    private boolean loadEnd = false;

    public LoadListView(Context context) {
        this(context, null);
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        // The parent is read at call time, so pull-to-refresh is wired only if the list is already
        // inside the SwipeRefreshLayout.
        if (getParent() instanceof SwipeRefreshLayout) ((SwipeRefreshLayout) getParent()).setOnRefreshListener(loadListener::OnListRefresh);
    }

    //标记为正在加载（例如第一次加载）
    public void doingLoad() {
        loading = true;
    }

    public void finishLoad() {
        loading = false;
    }

    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items, 15 as the first visible and 5 visible, 15 + 5 reaches 20 and a load
        // starts; an empty list never triggers one.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && !loadEnd && loadListener != null) {
            // Set before the callback so the scroll events that keep arriving cannot start a
            // second load before finishLoad.
            loading = true;
            loadListener.OnListLoad();
        }
    }
}
